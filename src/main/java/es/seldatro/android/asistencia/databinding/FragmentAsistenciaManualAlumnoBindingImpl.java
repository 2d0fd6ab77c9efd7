/*
 * Styles the nine views of the manual entry form from the color palette LiveData of a
 * ColorViewModel. Setting the view model or a palette emission raises a bit in mDirtyFlags and
 * requests a rebind. executeBindings copies and clears the bits and re-registers the palette
 * observer. For any set bit, it then pushes the palette and its default text color into every
 * styled view. The form has no included layouts, so there is no child binding to invalidate or
 * run.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;

public class FragmentAsistenciaManualAlumnoBindingImpl extends FragmentAsistenciaManualAlumnoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because every bound view carries a binding tag and nothing is
        // included, so mapBindings finds all nine views by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAsistenciaManualAlumnoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the frame layout root. Indices 1 to 8 are the form views, passed to the
        // superclass constructor in its parameter order, not in index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAsistenciaManualAlumnoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, slot 0, which holds the palette LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            );
        this.buttonAsistenciaAlumnoManual.setTag(null);
        this.idTextTituloRegistroManual.setTag(null);
        this.idTextViewAyudaRegistroManual.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchAsistenciaVirtualEnProfesor.setTag(null);
        this.textDocumentoManual.setTag(null);
        this.textLyDocumentoManual.setTag(null);
        this.textLyNotasAlumnoManual.setTag(null);
        this.textNotasAlumnoManual.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-invalidation bit 0x4, so the first
        // pass styles every view.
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
            // With no included binding, only this object's flags decide whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than colorViewModel returns false, meaning this layout does not
        // use it.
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
            // Bit 0x2 marks a replaced view model and makes the next executeBindings read its
            // palette again.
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
        // Only a whole-value change of the LiveData, signalled as BR._all, sets bit 0x1; other
        // field ids are ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so a change raised during this pass sets a new bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        // 0 is the text color handed on when there is no view model, no palette LiveData or no
        // palette value.
        int colorViewModelColorPaletteTextDefault = 0;
        // read colorViewModel.colorPalette != null ? colorViewModel.colorPalette.value : null
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteValue = null;

        // Mask 0x7 covers all three bits, so any set bit recomputes everything. Example: a view
        // model whose palette LiveData holds no value yields a null palette and a text color of 0
        // for all nine adapter calls below.
        if ((dirtyFlags & 0x7L) != 0) {

                // read colorViewModel != null ? colorViewModel.colorPalette : null
                androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = (colorViewModel != null) ? colorViewModel.getColorPalette() : null;
                // Points slot 0 at the current LiveData, or clears it when the view model is null,
                // so emissions from a replaced palette source stop reaching onFieldChange.
                updateLiveDataRegistration(0, colorViewModelColorPalette);

                // read colorViewModel.colorPalette != null ? colorViewModel.colorPalette.value : null
                colorViewModelColorPaletteValue = (colorViewModelColorPalette != null) ? colorViewModelColorPalette.getValue() : null;

                // read colorViewModel.colorPalette.textDefault
                colorViewModelColorPaletteTextDefault = (colorViewModelColorPaletteValue != null) ? colorViewModelColorPaletteValue.getTextDefault() : 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.buttonAsistenciaAlumnoManual, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextTituloRegistroManual, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewAyudaRegistroManual, colorViewModelColorPaletteTextDefault);
            // The switch gets the text color first and then applyStyle with the whole palette, in
            // that order.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.switchAsistenciaVirtualEnProfesor, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.switchAsistenciaVirtualEnProfesor, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textDocumentoManual, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textLyDocumentoManual, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textLyNotasAlumnoManual, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textNotasAlumnoManual, colorViewModelColorPaletteValue);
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
