/*
 * Styles every themed view of the suceso fragment from the colour palette of a ColorViewModel. The
 * constructor has mapBindings collect 19 views into an array, slots 0 to 15 plus three dividers
 * found by id at slots 16 to 18, and hands them to the parent in its field order. Setting the view
 * model, or a new palette value, sets bits in a dirty mask (0x1 palette, 0x2 view model, 0x4 full
 * invalidation) and schedules a rebind. executeBindings then reads the palette once, takes its
 * default background and text colours, and applies applyStyle, customBackground or customTextColor
 * to each themed view.
 */
package es.seldatro.android.asistencia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class SucesoFragmentBindingImpl extends SucesoFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three dividers, which executeBindings never styles, are found by id and placed at
        // slots 16, 17 and 18 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_hora_fin_suceso, 16);
        sViewsWithIds.put(R.id.divider_info_suceso, 17);
        sViewsWithIds.put(R.id.divider_dias_semana_sucesos, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    public SucesoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, indexes 0 to 18, matching the highest index read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SucesoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, not slot order; for example
        // Domingo comes first from slot 15, while Lunes is slot 9 and Viernes slot 13.
        super(bindingComponent, root, 1
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[15]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[12]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[9]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[10]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[14]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[13]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.checkBoxSucesoDomingo.setTag(null);
        this.checkBoxSucesoJueves.setTag(null);
        this.checkBoxSucesoLunes.setTag(null);
        this.checkBoxSucesoMartes.setTag(null);
        this.checkBoxSucesoMiercoles.setTag(null);
        this.checkBoxSucesoSabado.setTag(null);
        this.checkBoxSucesoViernes.setTag(null);
        this.frameLayout.setTag(null);
        this.idEtHoraFinSuceso.setTag(null);
        this.idEtHoraInicioSuceso.setTag(null);
        this.idEtInfoSuceso.setTag(null);
        this.idLyHoraFinSuceso.setTag(null);
        this.idLyHoraInicioSuceso.setTag(null);
        this.idLyInfoSuceso.setTag(null);
        // The root can only be assigned after super returns, because the parent constructor has no
        // parameter for it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // Forces a first styling pass, with a null palette and zero colours if no view model is
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits; 0x4 alone is enough, since executeBindings tests all
                // three bits together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only colorViewModel is recognised; any other id returns false.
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
            // Bit 0x2 records that the view model itself changed; notifyPropertyChanged then
            // informs property listeners before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the palette LiveData registered in executeBindings; no other slot exists,
            // because the local field count is 1.
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // A new LiveData value arrives as BR._all; only that id marks the palette dirty and
        // returns true.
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
            // The snapshot is taken and the mask cleared under one lock, so changes made during
            // this pass set new bits and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        // Both colours stay 0 when the view model, its LiveData or its value is null, so
        // customBackground and customTextColor then receive 0.
        int colorViewModelColorPaletteGetBackgroundDefault = 0;
        int colorViewModelColorPaletteGetTextDefault = 0;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteGetValue = null;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;

        // Any of the three bits re-reads the whole chain from the view model down to the palette
        // value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when that LiveData is null.
                updateLiveDataRegistration(0, colorViewModelColorPalette);


                if (colorViewModelColorPalette != null) {
                    // read colorViewModel.colorPalette.getValue()
                    colorViewModelColorPaletteGetValue = colorViewModelColorPalette.getValue();
                }


                // Both ints come from the same palette value, so background and text colour always
                // match one palette.
                if (colorViewModelColorPaletteGetValue != null) {
                    // read colorViewModel.colorPalette.getValue().getBackgroundDefault()
                    colorViewModelColorPaletteGetBackgroundDefault = colorViewModelColorPaletteGetValue.getBackgroundDefault();
                    // read colorViewModel.colorPalette.getValue().getTextDefault()
                    colorViewModelColorPaletteGetTextDefault = colorViewModelColorPaletteGetValue.getTextDefault();
                }
        }
        // Every themed view is restyled on each pass, whichever bit triggered it.
        if ((dirtyFlags & 0x7L) != 0) {

            // The checkboxes and TextInputLayouts receive the whole palette object, which may be
            // null.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.checkBoxSucesoDomingo, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.checkBoxSucesoJueves, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.checkBoxSucesoLunes, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.checkBoxSucesoMartes, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.checkBoxSucesoMiercoles, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.checkBoxSucesoSabado, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.checkBoxSucesoViernes, colorViewModelColorPaletteGetValue);
            // The inner ConstraintLayout takes only the background int, which is 0 when there is
            // no palette.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.frameLayout, colorViewModelColorPaletteGetBackgroundDefault);
            // The three input fields and the text view take only the text int.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idEtHoraFinSuceso, colorViewModelColorPaletteGetTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idEtHoraInicioSuceso, colorViewModelColorPaletteGetTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idEtInfoSuceso, colorViewModelColorPaletteGetTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idLyHoraFinSuceso, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idLyHoraInicioSuceso, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idLyInfoSuceso, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.textView4, colorViewModelColorPaletteGetTextDefault);
        }
    }
}
