/*
 * Applies the colours of a ColorViewModel's palette to the views of this attendance-event layout.
 * The constructor fills 21 view slots from the layout and calls invalidateAll, which marks the
 * binding dirty and asks for a rebind. setColorViewModel and changes to the palette LiveData also
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * re-reads the palette, moves the LiveData observer to local field 0 and passes each colour to its
 * view through AttendanceBindingAdapters. Every method that reads or writes mDirtyFlags does so
 * while holding this object's lock, because callers and the binding pass share it.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class FragmentEventoAsistenciaBindingImpl extends FragmentEventoAsistenciaBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each view that has an id but no binding expression to its slot in
     * the bindings array. These take slots 17 to 20, after the bound views in slots 0 to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_asistente_profesor_4, 17);
        sViewsWithIds.put(R.id.id_textView_codigo_asistencia, 18);
        sViewsWithIds.put(R.id.id_imageView_estado_ble, 19);
        sViewsWithIds.put(R.id.guideline_center, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final View mboundView14;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;

    /**
     * mapBindings walks the root's view tree into an array of 21 slots and uses the id table above
     * to place the id-only views.
     */
    public FragmentEventoAsistenciaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentEventoAsistenciaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: only the palette LiveData, watched as
        // field 0. Each cast takes a view from its slot, and the slots do not follow field order:
        // for example the guideline is slot 20 and the first button is slot 16.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (es.seldatro.android.asistencia.ui.utils.OTPEditText) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Tags are cleared only on views that carry a binding expression. The id-only views from
        // slots 17 to 20 are left as they are.
        this.idButtonFinalizarEvento.setTag(null);
        this.idButtonMarcajeManual.setTag(null);
        this.idTextViewAyudaTransmisionBle.setTag(null);
        this.idTextViewEstadoTransmisionBle.setTag(null);
        this.idTextViewNumeroAsistentesEvento.setTag(null);
        this.idTextViewTiempoRestanteEvento.setTag(null);
        this.idTextViewTituloNuevoEvento.setTag(null);
        // Views without an id are held in private fields. Each of them except the root FrameLayout
        // is styled in executeBindings.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.registradosTextView.setTag(null);
        this.tiempoRestanteTextView.setTag(null);
        // Attaches this binding to the root view so the library can find it from that view later.
        setRootTag(root);
        // Forces the first full binding pass, so the views get palette colours without waiting for
        // a variable to be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing them, leaving only flag 2 (0x4). The 0x7
                // mask in executeBindings makes this one bit enough for a complete rebind.
                mDirtyFlags = 0x4L;
        }
        // Asks the library to run executeBindings on a later pass instead of binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.colorViewModel and returns false for any other id, which lets callers see
     * that the variable does not belong to this layout. A value of the wrong type fails at the
     * cast with a ClassCastException.
     */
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

    /**
     * Null is accepted. The next pass then unregisters the palette observer, sets every colour int
     * to 0 and passes a null palette to the style adapters.
     */
    public void setColorViewModel(@Nullable es.seldatro.android.commons.ui.ColorViewModel ColorViewModel) {
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            // Flag 1 records only that the view model changed. Its palette LiveData is looked up
            // later, in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that colorViewModel changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    /**
     * The library calls this when an observed local field changes. Id 0 is the palette LiveData
     * registered in executeBindings; any other id reports no change.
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
        // A LiveData reports its change as BR._all. Setting flag 0 (0x1) and returning true makes
        // the library schedule a rebind.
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
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // styled then sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteValue = null;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        int colorViewModelColorPaletteValueBasePrimary = 0;
        int colorViewModelColorPaletteValueBasePrimaryGradient = 0;
        int colorViewModelColorPaletteValueBaseTertiary = 0;
        int colorViewModelColorPaletteValueTextSoft = 0;
        int colorViewModelColorPaletteValueBorderAlternative = 0;
        int colorViewModelColorPaletteValueTextDefault = 0;

        // The 0x7 mask covers all three flags, so any of them causes the whole palette to be
        // re-read. For example, after setColorViewModel the flags are 0x2, and 0x2 & 0x7 = 2
        // enters this branch.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = (colorViewModel != null) ? colorViewModel.getColorPalette() : null;
            // Moves the observer to the current LiveData, or removes it when the view model or its
            // colorPalette is null. Later palette updates then arrive at onFieldChange as field 0.
            updateLiveDataRegistration(0, colorViewModelColorPalette);


                    // read colorViewModel.colorPalette.getValue()
                    colorViewModelColorPaletteValue = (colorViewModelColorPalette != null) ? colorViewModelColorPalette.getValue() : null;

                // Until the LiveData holds a value, all six colour ints stay 0 and the palette
                // passed to the style adapters is null.
                if (colorViewModelColorPaletteValue != null) {
                    colorViewModelColorPaletteValueBasePrimary = colorViewModelColorPaletteValue.getBasePrimary();
                    colorViewModelColorPaletteValueBasePrimaryGradient = colorViewModelColorPaletteValue.getBasePrimaryGradient();
                    colorViewModelColorPaletteValueBaseTertiary = colorViewModelColorPaletteValue.getBaseTertiary();
                    colorViewModelColorPaletteValueTextSoft = colorViewModelColorPaletteValue.getTextSoft();
                    colorViewModelColorPaletteValueBorderAlternative = colorViewModelColorPaletteValue.getBorderAlternative();
                    colorViewModelColorPaletteValueTextDefault = colorViewModelColorPaletteValue.getTextDefault();
                }
        }
        // Uses the same mask, so the adapters run on every pass that found any dirty bit. Three
        // cards take BasePrimaryGradient and the card in slot 5 takes BasePrimary.
        if ((dirtyFlags & 0x7L) != 0) {
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idButtonFinalizarEvento, colorViewModelColorPaletteValue);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleSecondary(this.idButtonMarcajeManual, colorViewModelColorPaletteValue);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewAyudaTransmisionBle, colorViewModelColorPaletteValueTextSoft);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewEstadoTransmisionBle, colorViewModelColorPaletteValueTextDefault);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewNumeroAsistentesEvento, colorViewModelColorPaletteValueBaseTertiary);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewTiempoRestanteEvento, colorViewModelColorPaletteValueTextDefault);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextViewTituloNuevoEvento, colorViewModelColorPaletteValue);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.mboundView1, colorViewModelColorPaletteValue);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.mboundView13, colorViewModelColorPaletteValue);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView2, colorViewModelColorPaletteValueBasePrimaryGradient);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView3, colorViewModelColorPaletteValueBasePrimaryGradient);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView4, colorViewModelColorPaletteValueBasePrimaryGradient);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView5, colorViewModelColorPaletteValueBasePrimary);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.registradosTextView, colorViewModelColorPaletteValueTextSoft);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.tiempoRestanteTextView, colorViewModelColorPaletteValueTextSoft);
        // View.setBackground exists only from API 16, hence the check. Converters wraps the int
        // colour as a ColorDrawable for the plain View in slot 14.
        if (getBuildSdkInt() >= 16) {
        this.mboundView14.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(colorViewModelColorPaletteValueBorderAlternative));
        }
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
