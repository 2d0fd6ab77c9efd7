/*
 * Applies a ColorViewModel's colour palette to the attendance-code entry layout: a camera image, a
 * verify button, the code field, two text views and three CardView backgrounds. State lives in a
 * three-bit dirty mask guarded by the object's lock. Setting the view model sets bit 0x2, a
 * palette change sets 0x1 and invalidateAll sets 0x4. Each of these is followed by a rebind
 * request. executeBindings takes a snapshot of the mask, clears it, reads the palette LiveData,
 * registers it as observable field 0 and restyles every view in one pass.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class FragmentCodigoAsistenciaBindingImpl extends FragmentCodigoAsistenciaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_asistente_alumno_2_manual, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;

    public FragmentCodigoAsistenciaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots (0–9): the root and three cards take 0–3, the title, help text, code field,
        // camera image and button take 4–8, and the LinearLayout takes 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCodigoAsistenciaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 allows exactly one observable field, the palette LiveData, whose local id is 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (es.seldatro.android.asistencia.ui.utils.OTPEditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Views were found through their layout tags during mapping; the tags are dropped once
        // each view is held.
        this.buttonCamaraCodigoAsistencia.setTag(null);
        this.idButtonVerificarCodigo.setTag(null);
        this.idEditTextCodigoAsistencia.setTag(null);
        this.idTextViewAyudaCodigoAsistencia.setTag(null);
        this.idTextViewTituloCodigoAsistencia.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties the root view to this binding so the binding can be retrieved from it.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: a full refresh needs no other bit because each part of
                // executeBindings tests the whole 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any flag change until executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id except BR.colorViewModel; a non-ColorViewModel value under
        // that id throws ClassCastException.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; other ids report that nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only BR._all counts as a change, setting flag 0 and telling the caller a rebind is
        // needed.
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
        // Taking and clearing the mask under the lock keeps changes made during the pass as new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorViewModelColorPaletteBasePrimaryGradient = 0;
        int colorViewModelColorPaletteTextSoft = 0;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteJavaLangObjectNull = null;
        int colorViewModelColorPaletteTextDefault = 0;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        int colorViewModelColorPaletteBasePrimary = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Keeps observer slot 0 on whichever LiveData the current view model exposes; with
                // no view model the slot holds null.
                updateLiveDataRegistration(0, colorViewModelColorPalette);


                if (colorViewModelColorPalette != null) {
                    // read colorViewModel.colorPalette.getValue()
                    colorViewModelColorPaletteJavaLangObjectNull = colorViewModelColorPalette.getValue();
                }


                // If the palette value is absent, all four colour ints stay 0.
                if (colorViewModelColorPaletteJavaLangObjectNull != null) {
                    // read colorViewModel.colorPalette.getValue().getBasePrimaryGradient()
                    colorViewModelColorPaletteBasePrimaryGradient = colorViewModelColorPaletteJavaLangObjectNull.getBasePrimaryGradient();
                    // read colorViewModel.colorPalette.getValue().getTextSoft()
                    colorViewModelColorPaletteTextSoft = colorViewModelColorPaletteJavaLangObjectNull.getTextSoft();
                    // read colorViewModel.colorPalette.getValue().getTextDefault()
                    colorViewModelColorPaletteTextDefault = colorViewModelColorPaletteJavaLangObjectNull.getTextDefault();
                    // read colorViewModel.colorPalette.getValue().getBasePrimary()
                    colorViewModelColorPaletteBasePrimary = colorViewModelColorPaletteJavaLangObjectNull.getBasePrimary();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The camera image gets the tertiary style, and the verify button gets the default
            // style. The code field and title use textDefault, and the help text uses textSoft.
            // Cards 1 and 3 use basePrimaryGradient, and card 2 uses basePrimary.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.buttonCamaraCodigoAsistencia, colorViewModelColorPaletteJavaLangObjectNull);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idButtonVerificarCodigo, colorViewModelColorPaletteJavaLangObjectNull);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idEditTextCodigoAsistencia, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewAyudaCodigoAsistencia, colorViewModelColorPaletteTextSoft);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewTituloCodigoAsistencia, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView1, colorViewModelColorPaletteBasePrimaryGradient);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView2, colorViewModelColorPaletteBasePrimary);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView3, colorViewModelColorPaletteBasePrimaryGradient);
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
