/*
 * Implements the colour handling for the bottom sheet dialog binding. Setting a ColorViewModel, a
 * change in its colorPalette LiveData, or invalidateAll each sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits, re-reads the palette through
 * the model and passes it to AttendanceBindingAdapters for each view. The palette LiveData is
 * watched as local field 0 and re-registered on every pass with dirty bits, so the observer
 * follows whichever LiveData the current model returns.
 */
package es.seldatro.android.asistencia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutEditableBottomSheetDialogBindingImpl extends LayoutEditableBottomSheetDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: there are no included layouts and no extra views fetched by ID.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;

    public LayoutEditableBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's bound views into an array of 8 slots; the indices cast
        // below must match that layout's numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutEditableBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears each view's tag once the view sits in the bindings array.
        this.aceptarButton.setTag(null);
        this.cancelarButton.setTag(null);
        this.dialogErrorContactar.setTag(null);
        this.infoImageView.setTag(null);
        this.infoTitle.setTag(null);
        this.inputTextLayout.setTag(null);
        this.ivCerrarDialog.setTag(null);
        // The text field at index 5 has no public field; it is kept so executeBindings can set its
        // text colour.
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Forces a first full pass, so the colours are applied, with a null palette, even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, because executeBindings treats any
                // of its three bits alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable ID returns false, telling the caller the variable does not belong to
        // this layout.
        if (es.seldatro.android.asistencia.BR.colorViewModel == variableId) {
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
            // Bit 0x2 records a new model; the rebind pass then re-reads its palette and moves the
            // LiveData observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(es.seldatro.android.asistencia.BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the palette LiveData registered in executeBindings, exists here; any
        // other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only BR._all sets bit 0x1, and returning true tells the base class a rebind is needed.
        if (fieldId == es.seldatro.android.asistencia.BR._all) {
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
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes made while binding set fresh
            // bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        es.seldatro.android.commons.ui.ColorViewModel ColorViewModel = mColorViewModel;
        es.seldatro.android.commons.ui.ColorPalette ColorViewModelColorPaletteGetValue = null;
        int colorPaletteTextDefault = 0;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette = null;

        // Mask 0x7 covers all three bits (0x1 palette update, 0x2 new model, 0x4 invalidateAll),
        // so any cause recomputes everything.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ColorViewModel != null) {
                    // read ColorViewModel.colorPalette
                    ColorViewModelColorPalette = ColorViewModel.getColorPalette();
                }
                // Passing null drops the observer on any earlier LiveData; otherwise the observer
                // moves to the current model's palette.
                updateLiveDataRegistration(0, ColorViewModelColorPalette);


                if (ColorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue()
                    ColorViewModelColorPaletteGetValue = ColorViewModelColorPalette.getValue();
                }


                // A null model, LiveData or value leaves colorPaletteTextDefault at 0. For
                // example, setColorViewModel(null) sets 0x2, and 0x2 & 0x7 is non-zero, so
                // infoTitle gets colour int 0, fully transparent, and the adapters receive a null
                // palette.
                if (ColorViewModelColorPaletteGetValue != null) {
                    // read ColorViewModel.colorPalette.getValue().textDefault
                    colorPaletteTextDefault = ColorViewModelColorPaletteGetValue.getTextDefault();
                }
        }
        // Same mask as above, so the views are updated exactly when the palette was re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.aceptarButton, ColorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleSecondary(this.cancelarButton, ColorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleBottomSheet(this.dialogErrorContactar, ColorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyInfoStyle(this.infoImageView, ColorViewModelColorPaletteGetValue);
            // infoTitle is coloured directly with the palette's default text colour; the other
            // views go through the adapters.
            this.infoTitle.setTextColor(colorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.inputTextLayout, ColorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.ivCerrarDialog, ColorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.mboundView5, colorPaletteTextDefault);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
