/*
 * Binds the teacher-notes fragment layout to a ColorViewModel so that its cards, texts, inputs and
 * buttons take their colors from the model's current ColorPalette. The constructor maps the
 * inflated view tree into a 12-slot array, stores the views and marks everything dirty.
 * setColorViewModel and changes to the observed palette LiveData set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, re-registers
 * the palette observer, reads the palette colors and passes each one to an
 * AttendanceBindingAdapters method. All three flag bits lead to the same full pass.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class FragmentNotasProfesorBindingImpl extends FragmentNotasProfesorBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array.
     * Only the assistant container is listed, at slot 11, the last of the 12 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_asistente_profesor_2, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 0 is the root FrameLayout and slots 1 to 4 are cards without ids. They are kept as
     * private fields because only executeBindings uses them.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;

    public FragmentNotasProfesorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the size of the array that mapBindings fills: slots 0 to 10 hold views with
        // binding expressions, and slot 11 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNotasProfesorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is only the palette LiveData, watched as
        // local field 0. The slots are cast in the order the parent constructor takes its view
        // parameters: 7 is the input layout, 9 the camera button, 11 the assistant container, and
        // so on. A slot whose view has the wrong type fails with ClassCastException during
        // construction.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            );
        // Clears the tag on each view that has a binding expression. The id-only container at slot
        // 11 is left untouched.
        this.TextInputLyNotasAsistencia.setTag(null);
        this.buttonCamaraNotasProfesor.setTag(null);
        this.idButtonContinuarNotas.setTag(null);
        this.idTextViewNotasExplicacion.setTag(null);
        this.idTextViewTituloNotas.setTag(null);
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
        this.textInputNotasAsistencia.setTag(null);
        // Links the root view to this binding so that the binding can be found from the view
        // later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 on its own is enough for a full pass, because executeBindings tests the
                // mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, whether it came from invalidateAll, a new
            // model or a palette change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.colorViewModel, so the caller can tell the variable
     * does not belong to this layout. A value of the wrong type for that id throws
     * ClassCastException at the cast.
     */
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
     * Stores the model before setting bit 0x2, so the scheduled pass reads the new value. Passing
     * null makes executeBindings drop the palette observer and apply zero colors and a null
     * palette.
     */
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
        // Local field 0 is the only observed field, registered by executeBindings through
        // updateLiveDataRegistration(0, ...). Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only a BR._all notice, which is how a whole LiveData value change is reported, sets bit
        // 0x1. Returning true tells the base class to schedule a rebind.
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
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // binding runs sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        // Colors default to 0 and the palette to null. These defaults reach the adapters whenever
        // the model, its LiveData or the LiveData's current value is null.
        int colorViewModelColorPaletteBasePrimary = 0;
        int colorViewModelColorPaletteTextDefault = 0;
        // variables
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteValue = null;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        int colorViewModelColorPaletteBasePrimaryGradient = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (colorViewModel != null) {
                    // read colorViewModel.getColorPalette()
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
            // Runs even when the LiveData is null, so replacing or clearing the model moves the
            // observer off the old palette LiveData.
            updateLiveDataRegistration(0, colorViewModelColorPalette);


            if (colorViewModelColorPalette != null) {
                // read colorViewModel.getColorPalette().getValue()
                colorViewModelColorPaletteValue = colorViewModelColorPalette.getValue();
            }


                if (colorViewModelColorPaletteValue != null) {
                    // read colorViewModel.getColorPalette().getValue().getBasePrimary()
                    colorViewModelColorPaletteBasePrimary = colorViewModelColorPaletteValue.getBasePrimary();
                    // read colorViewModel.getColorPalette().getValue().getBasePrimaryGradient()
                    colorViewModelColorPaletteBasePrimaryGradient = colorViewModelColorPaletteValue.getBasePrimaryGradient();
                    // read colorViewModel.getColorPalette().getValue().getTextDefault()
                    colorViewModelColorPaletteTextDefault = colorViewModelColorPaletteValue.getTextDefault();
                }
        }

        // Uses the same mask as the read block, so every adapter call runs on each pass, whichever
        // bit triggered it.
        if ((dirtyFlags & 0x7L) != 0) {

                es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.TextInputLyNotasAsistencia, colorViewModelColorPaletteValue);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.buttonCamaraNotasProfesor, colorViewModelColorPaletteValue);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idButtonContinuarNotas, colorViewModelColorPaletteValue);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewNotasExplicacion, colorViewModelColorPaletteTextDefault);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewTituloNotas, colorViewModelColorPaletteTextDefault);
                // Cards 1, 3 and 4 get the gradient color, and card 2 gets the plain base primary
                // color.
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView1, colorViewModelColorPaletteBasePrimaryGradient);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView2, colorViewModelColorPaletteBasePrimary);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView3, colorViewModelColorPaletteBasePrimaryGradient);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView4, colorViewModelColorPaletteBasePrimaryGradient);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textInputNotasAsistencia, colorViewModelColorPaletteValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): colorViewModel.colorPalette
        flag 1 (0x2L): colorViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
