/*
 * Styles the error bottom sheet from the ColorViewModel palette. Three things can start a pass:
 * setColorViewModel, a palette LiveData change or invalidateAll. Each one sets a dirty bit and
 * asks for a rebind. executeBindings later reads the bits, re-registers the palette observer and
 * restyles all views together. mDirtyFlags is the only state shared between these paths, and it is
 * always touched under the binding's own lock.
 */
package es.seldatro.android.asistencia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.BR;

/**
 * Binds the error bottom sheet (close icon, error icon, title, text, button) and styles it from the ColorViewModel palette. Dirty bits: 0x1 palette LiveData emission, 0x2 new view model, 0x4 full invalidation.
 */
public class LayoutErrorBottomSheetDialogBindingImpl extends LayoutErrorBottomSheetDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a six-slot array. Slot 0 is the root ConstraintLayout, and slots 1 to 5
     * hold the close icon, error icon, title, text and button.
     */
    public LayoutErrorBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutErrorBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, id 0, for the palette LiveData. Each cast
        // depends on the slot order that mapBindings produced.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.btContactar.setTag(null);
        this.errorImageView.setTag(null);
        this.ivCerrarDialog.setTag(null);
        this.tvErrorText.setTag(null);
        this.tvErrorTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that bind and DataBindingUtil.getBinding can
        // find it later. invalidateAll then queues the first styling pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4 instead of OR-ing it in, which also replaces the all-ones
     * starting value. Because 0x4 falls inside the 0x7 mask, the next pass still restyles
     * everything.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 is the palette LiveData registered in executeBindings. Returning true makes the base
     * class schedule a rebind, and returning false ignores the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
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
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        es.seldatro.android.commons.ui.ColorViewModel ColorViewModel = mColorViewModel;
        es.seldatro.android.commons.ui.ColorPalette ColorViewModelColorPaletteGetValue = null;
        int colorPaletteTextDefault = 0;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette = null;

        // 0x7 is 0x1 | 0x2 | 0x4, so an emission, a new view model and a full invalidation all
        // take this one path.
        if ((dirtyFlags & 0x7L) != 0) {

                if (ColorViewModel != null) {
                    // read ColorViewModel.colorPalette
                    ColorViewModelColorPalette = ColorViewModel.getColorPalette();
                }
                // Also runs with null, so replacing or clearing the view model stops observing the
                // old LiveData before watching the new one.
                updateLiveDataRegistration(0, ColorViewModelColorPalette);

                if (ColorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue()
                    ColorViewModelColorPaletteGetValue = ColorViewModelColorPalette.getValue();
                }

                // When there is no view model or no palette value yet, textDefault stays 0.
                // setTextColor(0) then makes the title and text fully transparent.
                if (ColorViewModelColorPaletteGetValue != null) {
                    // read ColorViewModel.colorPalette.getValue().textDefault
                    colorPaletteTextDefault = ColorViewModelColorPaletteGetValue.getTextDefault();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleBottomSheet(this.mboundView0, ColorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.btContactar, ColorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.ivCerrarDialog, ColorViewModelColorPaletteGetValue);
            this.tvErrorText.setTextColor(colorPaletteTextDefault);
            this.tvErrorTitle.setTextColor(colorPaletteTextDefault);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
