/*
 * Binds the terms-and-conditions layout to a ColorViewModel, colouring the button, check box,
 * background container and intro text from the current ColorPalette. Three sources set bits in
 * mDirtyFlags and each asks for a rebind: a new view model (0x2), a change in the palette LiveData
 * observed in slot 0 (0x1), and full invalidation (0x4). executeBindings then takes and clears the
 * bits under the lock, reads the palette once, and applies it through AttendanceBindingAdapters.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public class FragmentTerminosCondicionesBindingImpl extends FragmentTerminosCondicionesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The scroll view is found by id and placed in slot 5. Slots 0 to 4 come from binding
        // tags, which gives the six-entry array built below.
        sViewsWithIds.put(R.id.scrollView2, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentTerminosCondicionesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is one more than the highest slot used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTerminosCondicionesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the palette LiveData. Slots 0 and 1, the FrameLayout
        // root and the inner ConstraintLayout, are not passed to the superclass, so this class
        // keeps them in mboundView0 and mboundView1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tagged views have their tags reset to null after capture. The scroll view, found by id,
        // is not touched.
        this.buttonTerminosCondiciones.setTag(null);
        this.checkTerminosCondiciones.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvInicialTerminosCondiciones.setTag(null);
        setRootTag(root);
        // Starts with bit 0x4 set, so the first pass paints even when no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 set during construction, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.colorViewModel returns false and leaves state unchanged.
        if (BR.colorViewModel == variableId) {
            setColorViewModel((ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorViewModel(@Nullable ColorViewModel ColorViewModel) {
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the coming pass sees it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only BR._all, the id that LiveData changes report, marks the palette dirty. A true
        // result lets the base class schedule the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means that changes arriving mid-pass set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteValue = null;
        int colorViewModelColorPaletteBackgroundDefault = 0;
        int colorViewModelColorPaletteTextDefault = 0;

        // For example, a palette emission alone leaves 0x1, and 0x1 & 0x7 is nonzero, so the new
        // value is read and every view below is updated again.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model, LiveData or value leaves backgroundDefault and textDefault at
                // 0 and the palette null, and these are passed on unchanged.
                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Registering the current LiveData, even when it is null, in slot 0 moves
                // observation to the palette of whichever view model is now set.
                updateLiveDataRegistration(0, colorViewModelColorPalette);


                if (colorViewModelColorPalette != null) {
                    // read colorViewModel.colorPalette.value
                    colorViewModelColorPaletteValue = colorViewModelColorPalette.getValue();
                }


                if (colorViewModelColorPaletteValue != null) {
                    // read colorViewModel.colorPalette.value.backgroundDefault
                    colorViewModelColorPaletteBackgroundDefault = colorViewModelColorPaletteValue.getBackgroundDefault();
                    // read colorViewModel.colorPalette.value.textDefault
                    colorViewModelColorPaletteTextDefault = colorViewModelColorPaletteValue.getTextDefault();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The button and check box get the whole palette, the inner container gets only
            // backgroundDefault, and the intro text gets only textDefault.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.buttonTerminosCondiciones, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.checkTerminosCondiciones, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView1, colorViewModelColorPaletteBackgroundDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.tvInicialTerminosCondiciones, colorViewModelColorPaletteTextDefault);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorViewModel.colorPalette
        flag 1 (0x2L): colorViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
