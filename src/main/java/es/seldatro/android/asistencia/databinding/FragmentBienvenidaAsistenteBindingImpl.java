/*
 * Implements the fragment_bienvenida_asistente binding by styling a button, three text views,
 * three cards and three radio buttons from the palette held in a ColorViewModel's LiveData.
 * Setting the view model, or a palette change, ORs a bit into mDirtyFlags under the object lock
 * and requests a rebind. executeBindings then swaps the mask to zero, reads the LiveData once,
 * extracts three colours and hands either the palette or those colours to
 * AttendanceBindingAdapters. The single mask 0x7 covers every bit, so any change restyles every
 * bound view.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;

public class FragmentBienvenidaAsistenteBindingImpl extends FragmentBienvenidaAsistenteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Two views, id_asistente_alumno_1 and radioGroup, are
        // found by id into slots 11 and 12; the other bound views are found through tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.seldatro.android.asistencia.R.id.id_asistente_alumno_1, 11);
        sViewsWithIds.put(es.seldatro.android.asistencia.R.id.radioGroup, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root frame and three cards have no public field; executeBindings sets the three cards'
     * backgrounds.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentBienvenidaAsistenteBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the 13 slots, indices 0 to 10 come from tags and 11 and 12 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBienvenidaAsistenteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the palette LiveData is observed as a local field. The slot order differs from the
        // argument order: the BLE button is slot 7, the QR code button slot 8 and the online
        // button slot 9.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioGroup) bindings[12]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[7]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[9]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[8]
            );
        // The two id-mapped views are absent from this tag-clearing list.
        this.idButtonIniciarAsistenciaAlumno.setTag(null);
        this.idTextViewBienvenidaAlumno1.setTag(null);
        this.idTextViewBienvenidaAlumno2.setTag(null);
        this.idTextViewEncabezadoBienvenidaAlumno.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.rbBleAttendance.setTag(null);
        this.rbOnlineAttendance.setTag(null);
        this.rbQrcodeAttendance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means the palette LiveData changed, 0x2 the view model was replaced,
                // and 0x4 means full invalidation. Assignment replaces the -1 the field starts
                // with.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the 0x4 set during construction, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only colorViewModel is accepted; other ids return false.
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
            // 0x2 falls within the 0x7 mask, so a new view model, even null, restyles every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0, the palette LiveData, is the only one; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // A whole-object change (BR._all) sets 0x1; more specific property ids are not acted on.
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
        // Snapshotting and resetting under the lock leaves bits set by changes made during binding
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        int colorViewModelColorPaletteBasePrimary = 0;
        int colorViewModelColorPaletteBasePrimaryGradient = 0;
        int colorViewModelColorPaletteTextDefault = 0;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPalette = null;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (colorViewModel != null) {
                    // read ColorViewModel.colorPalette
                    colorViewModelColorPalette1 = colorViewModel.getColorPalette();
                }
            // Registers field 0 for this LiveData. With a null view model, the LiveData is null,
            // the palette stays null and all three colours stay 0.
            updateLiveDataRegistration(0, colorViewModelColorPalette1);


                if (colorViewModelColorPalette1 != null) {
                    // read ColorViewModel.colorPalette.getValue()
                    colorViewModelColorPalette = colorViewModelColorPalette1.getValue();
                }


                // The colour ints are read only when a palette value exists; otherwise the
                // adapters receive 0.
                if (colorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue().basePrimary
                    colorViewModelColorPaletteBasePrimary = colorViewModelColorPalette.getBasePrimary();
                    // read ColorViewModel.colorPalette.getValue().basePrimaryGradient
                    colorViewModelColorPaletteBasePrimaryGradient = colorViewModelColorPalette.getBasePrimaryGradient();
                    // read ColorViewModel.colorPalette.getValue().textDefault
                    colorViewModelColorPaletteTextDefault = colorViewModelColorPalette.getTextDefault();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The button and radio buttons receive the whole palette, possibly null; the text
            // views and cards receive a single colour int.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idButtonIniciarAsistenciaAlumno, colorViewModelColorPalette);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewBienvenidaAlumno1, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewBienvenidaAlumno2, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewEncabezadoBienvenidaAlumno, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView1, colorViewModelColorPaletteBasePrimary);
            // The second and third cards share basePrimaryGradient, while the first card uses
            // basePrimary.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView2, colorViewModelColorPaletteBasePrimaryGradient);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView3, colorViewModelColorPaletteBasePrimaryGradient);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customStyle(this.rbBleAttendance, colorViewModelColorPalette);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customStyle(this.rbOnlineAttendance, colorViewModelColorPalette);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customStyle(this.rbQrcodeAttendance, colorViewModelColorPalette);
        }
    }
}
