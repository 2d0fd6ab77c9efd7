/*
 * Binds a calendar screen: a scroll view around a linear layout that holds a calendar, a header
 * text, an included empty-state layout and a recycler view, and styles the calendar and header
 * from a ColorViewModel's palette LiveData. Setting the view model, a palette emission or a full
 * invalidation raises a bit in mDirtyFlags and asks for a rebind. executeBindings later copies and
 * clears those bits under a lock and picks which views to touch. The included empty-state binding
 * gets the same view model and lifecycle owner, and it is invalidated and run together with this
 * one.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class CalendarioFragmentBindingImpl extends CalendarioFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view at binding index 1 holds one layout_empty_view include, and that include's
        // binding fills index 4 of the six-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_view"},
            new int[] {4},
            new int[] {R.layout.layout_empty_view});
        // The recycler view has no binding tag, so it is found by its id and placed at index 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewActividades, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CalendarioFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CalendarioFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local fields: slot 0 for the palette LiveData and slot 1 for
        // the included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CalendarView) bindings[2]
            , (es.seldatro.android.asistencia.databinding.LayoutEmptyViewBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.calendarViewTopics.setTag(null);
        // Links the included binding to local field 1, so its changes reach onChangeLayoutEmpty.
        setContainedBinding(this.layoutEmpty);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewEncabezadoTopics.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-invalidation bit 0x8, so the first
        // pass registers the palette observer and styles every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colorViewModel == variableId) {
            setColorViewModel((es.seldatro.android.commons.ui.ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorViewModel(@Nullable es.seldatro.android.commons.ui.ColorViewModel ColorViewModel) {
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            // Bit 0x4 passes both the 0xd and 0xc masks in executeBindings, so the styles are
            // redone and layoutEmpty receives the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
            case 1 :
                return onChangeLayoutEmpty((es.seldatro.android.asistencia.databinding.LayoutEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // LiveData emissions arrive as BR._all; any other field id returns false and leaves the
        // flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(es.seldatro.android.asistencia.databinding.LayoutEmptyViewBinding LayoutEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No mask in executeBindings tests 0x2 on its own; such a change only leads to
                    // the executeBindingsOn call at the end, which runs on every pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under the lock, so a change raised while this pass runs
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        // read colorViewModel.colorPalette != null ? colorViewModel.colorPalette.value : null
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteValue = null;

        // Mask 0xd joins palette change 0x1, view model change 0x4 and full invalidation 0x8.
        // Example: a palette emission leaves dirtyFlags at 0x1; 0x1 & 0xd is 1, so the value is
        // read again and both views are restyled.
        if ((dirtyFlags & 0xdL) != 0) {

                // read colorViewModel.colorPalette
                androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;

                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Points slot 0 at the current LiveData, or at null when there is no view model,
                // so only emissions from the current source reach onFieldChange.
                updateLiveDataRegistration(0, colorViewModelColorPalette);

                if (colorViewModelColorPalette != null) {
                    // read colorViewModel.colorPalette.value
                    colorViewModelColorPaletteValue = colorViewModelColorPalette.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.calendarViewTopics, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textViewEncabezadoTopics, colorViewModelColorPaletteValue);
        }
        // Mask 0xc holds only 0x4 and 0x8; in the palette-only case 0x1 & 0xc is 0, so layoutEmpty
        // keeps the view model it already has.
        if ((dirtyFlags & 0xcL) != 0) {
            this.layoutEmpty.setColorViewModel(colorViewModel);
        }
        executeBindingsOn(layoutEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorViewModel.colorPalette
        flag 1 (0x2L): layoutEmpty
        flag 2 (0x4L): colorViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
