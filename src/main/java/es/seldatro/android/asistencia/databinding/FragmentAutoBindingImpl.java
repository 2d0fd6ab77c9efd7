/*
 * Binds a fragment layout to a ColorViewModel: it restyles a header, three icon views, two labels
 * and a RecyclerView background from the view model's LiveData palette, and passes the same view
 * model to an included empty-state binding. A bitmask in mDirtyFlags records what changed. Setters
 * and LiveData callbacks set bits under the object lock and request a rebind. executeBindings
 * later takes and clears the mask, reads the palette once and applies it. The included binding
 * also receives the lifecycle owner, invalidation and its own pending bindings through this class.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;

public class FragmentAutoBindingImpl extends FragmentAutoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one included layout, layout_empty_view, whose binding goes into
        // slot 8 of the 9-slot array that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_view"},
            new int[] {8},
            new int[] {es.seldatro.android.asistencia.R.layout.layout_empty_view});
        // No view is looked up by id, so the bound views are located through their tags while
        // mapping.
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentAutoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 9-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAutoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the palette LiveData and 1 for the
        // included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (es.seldatro.android.asistencia.databinding.LayoutEmptyViewBinding) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.asistenciaAuto.setTag(null);
        this.cabeceraAuto.setTag(null);
        this.imageViewAdelantarDia.setTag(null);
        this.imageViewAtrasarDia.setTag(null);
        this.imageViewCalendarAttendance.setTag(null);
        // Links the included binding to this one so its rebind requests are handled here.
        setContainedBinding(this.layoutEmpty);
        this.recyclerViewTopics.setTag(null);
        this.textViewFecha.setTag(null);
        this.textViewRotuloCabecera.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass styles the views and hands the view model down.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x8, which
                // both masks in executeBindings include.
                mDirtyFlags = 8L;
        }
        // The included binding is invalidated as well, because it is rebound separately through
        // executeBindingsOn.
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
        // Only colorViewModel is recognised; any other id returns false and changes nothing.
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
            // Bit 0x4 triggers both the restyle (mask 0xd) and the hand-off to the included
            // binding (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes LiveData of its own, so it needs the same lifecycle owner.
        this.layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result asks for a rebind; the field ids follow the registration order described
        // at the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
            case 1 :
                return onChangeLayoutEmpty((es.seldatro.android.asistencia.databinding.LayoutEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only a whole-object change (BR._all) marks the palette dirty; other property ids return
        // false.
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
                    // No mask in executeBindings tests 0x2, so this change leads only to the
                    // closing executeBindingsOn call, not to a restyle.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives mid-bind sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPaletteBackgroundDefault = 0;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorPalette androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette = null;

        // Example: a palette emission sets 0x1; 0x1 & 0xd is nonzero, so the palette is reread,
        // while 0x1 & 0xc is 0, so the view model is not passed down again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (colorViewModel != null) {
                    // read ColorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
            // Registers the LiveData as local field 0. With a null view model, null is passed, the
            // palette stays null and the background colour stays 0.
            updateLiveDataRegistration(0, colorViewModelColorPalette);


                if (colorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette = colorViewModelColorPalette.getValue();
                }


                if (androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue().backgroundDefault
                    androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPaletteBackgroundDefault = androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette.getBackgroundDefault();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.cabeceraAuto, androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.imageViewAdelantarDia, androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.imageViewAtrasarDia, androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.imageViewCalendarAttendance, androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.recyclerViewTopics, androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPaletteBackgroundDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textViewFecha, androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textViewRotuloCabecera, androidxDatabindingViewDataBindingSafeUnboxColorViewModelColorPalette);
        }
        // Only a replaced view model (0x4) or full invalidation (0x8) reaches this branch.
        if ((dirtyFlags & 0xcL) != 0) {

                this.layoutEmpty.setColorViewModel(colorViewModel);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here.
        executeBindingsOn(this.layoutEmpty);
    }
}
