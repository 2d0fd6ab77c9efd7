/*
 * Concrete binding for the manual attendance layout. The constructor gathers the views into a
 * 14-slot array, hands them to the parent and marks everything dirty. Setting the ColorViewModel,
 * or a change in its palette LiveData, sets dirty bits and asks for a rebind. executeBindings then
 * reads the model, its palette LiveData and the palette value without failing on null,
 * re-registers the LiveData observer, and pushes the palette or its two base colors into every
 * styled view. The bits are 0x1 for the palette, 0x2 for the model and 0x4 for a full invalidate,
 * all guarded by the object's lock.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class AsistenciaManualFragmentBindingImpl extends AsistenciaManualFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only this view is found by id rather than by tag; its slot is 13, the last of the 14
        // passed to mapBindings.
        sViewsWithIds.put(R.id.id_asistente_profesor_manual_2, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;

    public AsistenciaManualFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 12 from the layout's tagged views and slot 13 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AsistenciaManualFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor: slot 8 is the activities
        // AutoCompleteTextView and slot 12 the button. The 1 is the local field count for the
        // palette LiveData.
        super(bindingComponent, root, 1
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            );
        // Tags are cleared once the lookup has used them; the LinearLayout in slot 13 was found by
        // id and is left untouched.
        this.autoCompleteTextViewActividades.setTag(null);
        this.buttonAsistenciaManual.setTag(null);
        this.buttonCamaraNotasProfesorManual.setTag(null);
        this.idTextRotuloManual.setTag(null);
        this.idTextTituloProfesorManual.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.textLyActividadesManual.setTag(null);
        this.textLyObservacionesManual.setTag(null);
        this.textObservacionesManual.setTag(null);
        // Ties this binding to root, so later binding lookups on that view find it.
        setRootTag(root);
        // Makes the first pass run even before any model is set, when every view receives a null
        // palette.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not or-ed, because the 0x7 test in executeBindings treats any single
                // bit as "rebind everything".
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the colorViewModel variable is recognized; any other id returns false and changes
        // nothing.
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
            // The field is written before the bit is set, so the coming pass reads the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the palette LiveData registered in executeBindings; no other field ids
        // are registered.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only a whole-object change (BR._all) marks the palette dirty; returning true tells the
        // base class to rebind.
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
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorViewModelColorPaletteBasePrimaryJavaLangObjectNullJavaLangObjectZero = 0;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        int colorViewModelColorPaletteBasePrimaryGradientJavaLangObjectNullJavaLangObjectZero = 0;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteGetValue = null;

        // 0x7 covers all three bits, so any change recomputes every value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
            // Runs even with a null LiveData, which drops the observer of the earlier model; for
            // example, replacing the model with null stops palette updates.
            updateLiveDataRegistration(0, colorViewModelColorPalette);


                if (colorViewModelColorPalette != null) {
                    // read colorViewModel.colorPalette.getValue()
                    colorViewModelColorPaletteGetValue = colorViewModelColorPalette.getValue();
                }


                // Without a palette value both colors stay 0: with a null model, customBackground
                // gets 0 for all four cards and applyStyle gets a null palette.
                if (colorViewModelColorPaletteGetValue != null) {
                    // read colorViewModel.colorPalette.getValue().basePrimary
                    colorViewModelColorPaletteBasePrimaryJavaLangObjectNullJavaLangObjectZero = colorViewModelColorPaletteGetValue.getBasePrimary();
                    // read colorViewModel.colorPalette.getValue().basePrimaryGradient
                    colorViewModelColorPaletteBasePrimaryGradientJavaLangObjectNullJavaLangObjectZero = colorViewModelColorPaletteGetValue.getBasePrimaryGradient();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.autoCompleteTextViewActividades, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.buttonAsistenciaManual, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.buttonCamaraNotasProfesorManual, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextRotuloManual, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextTituloProfesorManual, colorViewModelColorPaletteGetValue);
            // Cards 1, 3 and 4 take the gradient color; card 2 takes the plain base primary.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView1, colorViewModelColorPaletteBasePrimaryGradientJavaLangObjectNullJavaLangObjectZero);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView2, colorViewModelColorPaletteBasePrimaryJavaLangObjectNullJavaLangObjectZero);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView3, colorViewModelColorPaletteBasePrimaryGradientJavaLangObjectNullJavaLangObjectZero);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView4, colorViewModelColorPaletteBasePrimaryGradientJavaLangObjectNullJavaLangObjectZero);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textLyActividadesManual, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textLyObservacionesManual, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textObservacionesManual, colorViewModelColorPaletteGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorViewModel.colorPalette
        flag 1 (0x2L): colorViewModel
    flag mapping end*/
}
