/*
 * Colours the notes dialog from the ColorViewModel's palette. Four colours read from the palette
 * go to customTextColor for the text views, and the palette itself goes to applyStyle for the two
 * icon views and the root FrameLayout. Changes are recorded as bits in mDirtyFlags under a lock,
 * and then a rebind is requested. executeBindings copies and clears the bits, and whenever any bit
 * is set it refreshes every styled view. Only the palette LiveData is observed, as local field 0,
 * and this layout has no include.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public class FragmentAttendanceNotesDialogBindingImpl extends FragmentAttendanceNotesDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so mapping has none to fill.
        sIncludes = null;
        // Views with ids but no expressions take slots 11 to 15; slot 0 is the root and slots 1 to
        // 10 are the views carrying bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_notas_asistencia, 11);
        sViewsWithIds.put(R.id.layout_iconos_asistencia, 12);
        sViewsWithIds.put(R.id.guideline2, 13);
        sViewsWithIds.put(R.id.layoutTextoNotasAsistencia, 14);
        sViewsWithIds.put(R.id.TextInputLyNotasAsistencia, 15);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAttendanceNotesDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 16 slots in all: the root, ten bound views and five views found by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAttendanceNotesDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the palette LiveData. Each later argument
        // takes its slot; for example, slot 1 is textViewRotuloNotasAsistencia and slot 15 is the
        // TextInputLayout.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags of the root and the ten bound views after mapping; setRootTag then
        // stores this binding on the root.
        this.buttonAsistir.setTag(null);
        this.buttonCancelar.setTag(null);
        this.buttonIconoCamaraNotas.setTag(null);
        this.buttonIconoManualNotas.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputNotasAsistencia.setTag(null);
        this.textViewEncabezadoNotasAlumno.setTag(null);
        this.textViewErrorNotasAsistente.setTag(null);
        this.textViewIconoCamaraNotas.setTag(null);
        this.textViewIconoLapizNotas.setTag(null);
        this.textViewRotuloNotasAsistencia.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. There is no included layout, so nothing else needs
                // invalidating.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags matter, because it has no child binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false, telling the caller that the variable is not part of this layout.
        if (BR.colorViewModel == variableId) {
            setColorViewModel((es.seldatro.android.commons.ui.ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorViewModel(@Nullable ColorViewModel ColorViewModel) {
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model as replaced, and both masks in executeBindings include it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one; any other id falls through to false.
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only a BR._all notification sets palette bit 0x1; returning true asks the base class for
        // a rebind.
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
        // Copy and clear under the lock, so that bits set during binding stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object ColorViewModelColorPaletteGet = null;
        // The four ints default to 0 and stay 0 when the model, its LiveData or the palette value
        // is null. In that case 0 is what customTextColor receives.
        int colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt0 = 0;
        int colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt13 = 0;
        int colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt14 = 0;
        int colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt12 = 0;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorViewModel ColorViewModel = mColorViewModel;

        // 0x7 covers palette (0x1), model (0x2) and full refresh (0x4), so any dirty bit makes the
        // whole palette be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ColorViewModel != null) {
                    // read ColorViewModel.colorPalette
                    ColorViewModelColorPalette = ColorViewModel.getColorPalette();
                }
                // Observes the LiveData returned by the current model, so a later palette change
                // reaches onFieldChange with id 0. With no model, null is passed.
                updateLiveDataRegistration(0, ColorViewModelColorPalette);


                if (ColorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue()
                    ColorViewModelColorPaletteGet = ColorViewModelColorPalette.getValue();
                }


                // Inside this block, Int0 holds actionMain, Int12 textError, Int13 textSoft and
                // Int14 textDefault.
                if (ColorViewModelColorPaletteGet != null) {
                    // read ColorViewModel.colorPalette.getValue().textError
                    colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt12 = ((es.seldatro.android.commons.ui.ColorPalette) ColorViewModelColorPaletteGet).getTextError();
                    // read ColorViewModel.colorPalette.getValue().actionMain
                    colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt0 = ((es.seldatro.android.commons.ui.ColorPalette) ColorViewModelColorPaletteGet).getActionMain();
                    // read ColorViewModel.colorPalette.getValue().textSoft
                    colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt13 = ((es.seldatro.android.commons.ui.ColorPalette) ColorViewModelColorPaletteGet).getTextSoft();
                    // read ColorViewModel.colorPalette.getValue().textDefault
                    colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt14 = ((es.seldatro.android.commons.ui.ColorPalette) ColorViewModelColorPaletteGet).getTextDefault();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // actionMain colours buttonAsistir and buttonCancelar. textDefault goes to the notes
            // field and the three icon and label texts, textSoft to textViewEncabezadoNotasAlumno,
            // and textError to textViewErrorNotasAsistente.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.buttonAsistir, colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt0);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.buttonCancelar, colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt0);
            // applyStyle receives the palette object itself, which may be null, rather than a
            // single colour.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.buttonIconoCamaraNotas, (es.seldatro.android.commons.ui.ColorPalette) ColorViewModelColorPaletteGet);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.buttonIconoManualNotas, (es.seldatro.android.commons.ui.ColorPalette) ColorViewModelColorPaletteGet);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.mboundView0, (es.seldatro.android.commons.ui.ColorPalette) ColorViewModelColorPaletteGet);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.textInputNotasAsistencia, colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt14);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.textViewEncabezadoNotasAlumno, colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt13);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.textViewErrorNotasAsistente, colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt12);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.textViewIconoCamaraNotas, colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt14);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.textViewIconoLapizNotas, colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt14);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.textViewRotuloNotasAsistencia, colorPaletteTextErrorCacheColorPaletteTextDefaultCacheColorPaletteTextSoftCacheColorPaletteActionMainCacheInt14);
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
