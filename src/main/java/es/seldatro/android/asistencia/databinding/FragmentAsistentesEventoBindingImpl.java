/*
 * Keeps the attendee screen's root layout, its TextView and the included empty-state binding
 * coloured from the ColorViewModel's palette. Setters and LiveData callbacks only set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later copies and clears those
 * bits and does only the work that their masks select. The palette LiveData is observed as local
 * field 0 and the included binding as local field 1. The view model and the lifecycle owner are
 * both forwarded to the included binding, so both layouts follow the same palette.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public class FragmentAsistentesEventoBindingImpl extends FragmentAsistentesEventoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots: 0 is the root, 1 the TextView, 2 the included empty view
        // and 3 the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, holds one include, layout_empty_view, whose binding is stored at slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_view"},
            new int[] {2},
            new int[] {R.layout.layout_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has an id but no expressions, so it is found by id and placed at slot
        // 3.
        sViewsWithIds.put(R.id.id_lista_asistentes_evento, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAsistentesEventoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAsistentesEventoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the palette LiveData and the included
        // binding.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (es.seldatro.android.asistencia.databinding.LayoutEmptyViewBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.layoutEmpty);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to find views during mapping; setRootTag then stores this binding
        // on the root so bind() can find it again.
        this.mboundView0.setTag(null);
        this.textViewAsistentes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and falls inside both masks in executeBindings, so
                // every step runs. The included binding keeps separate flags, so it is invalidated
                // too.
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
        // A pending change in the included layout also counts, because executeBindings runs the
        // child's bindings at its end.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (BR.colorViewModel == variableId) {
            setColorViewModel((es.seldatro.android.commons.ui.ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorViewModel(@Nullable ColorViewModel ColorViewModel) {
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            // Bit 0x4 selects both the palette re-read (mask 0xd) and the forwarding to
            // layoutEmpty (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner as this binding, so its own LiveData observers
        // follow the same lifecycle.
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
        // Only a BR._all notification marks the palette dirty. Returning true tells the base class
        // to schedule a rebind; false leaves it idle.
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so that changes arriving during binding set fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object ColorViewModelColorPaletteGet = null;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorViewModel ColorViewModel = mColorViewModel;

        // 0xd is palette (0x1) | view model (0x4) | full refresh (0x8). For example, a palette
        // update alone gives 0x1, which passes this check but not the 0xc check below.
        if ((dirtyFlags & 0xdL) != 0) {



                if (ColorViewModel != null) {
                    // read ColorViewModel.colorPalette
                    ColorViewModelColorPalette = ColorViewModel.getColorPalette();
                }
                // Registered again on each pass so the observer follows whichever LiveData the
                // current model returns; with no model, null is passed.
                updateLiveDataRegistration(0, ColorViewModelColorPalette);


                if (ColorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue()
                    ColorViewModelColorPaletteGet = ColorViewModelColorPalette.getValue();
                }
        }
        // 0xc leaves out the palette bit, so the empty view receives the model only when the model
        // itself changed or on a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutEmpty.setColorViewModel(ColorViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The palette is null here when the model, its LiveData or the LiveData's value is
            // null.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.mboundView0, (es.seldatro.android.commons.ui.ColorPalette) ColorViewModelColorPaletteGet);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textViewAsistentes, (es.seldatro.android.commons.ui.ColorPalette) ColorViewModelColorPaletteGet);
        }
        // Runs the included layout's pending bindings after its model has been set above.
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
