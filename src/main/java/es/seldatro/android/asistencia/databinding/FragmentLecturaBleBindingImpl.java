/*
 * Connects the fragment_lectura_ble layout's views to a ColorViewModel. Three card backgrounds, a
 * button, an image view, a status text view and several text colours follow the palette LiveData
 * it exposes. Setting the view model, a palette update and invalidateAll each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings swaps the flags out under the lock, reads the
 * palette once and hands its values to AttendanceBindingAdapters. The LiveData sits in local field
 * 0, so its updates return through onFieldChange and set bit 0x1.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class FragmentLecturaBleBindingImpl extends FragmentLecturaBleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for views with ids but no binding expression, 10 to 13; the constructor hands these to
     * the superclass as constraintLayout2, idAsistenteAlumno2, idImageViewEstadoBleAlumno and
     * idListaEventosDisponibles.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_asistente_alumno_2, 10);
        sViewsWithIds.put(R.id.id_imageView_estado_ble_alumno, 11);
        sViewsWithIds.put(R.id.constraintLayout2, 12);
        sViewsWithIds.put(R.id.id_lista_eventos_disponibles, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;

    /**
     * Size 14 covers slot 0 (root FrameLayout), 1 to 3 (CardViews kept only in this class), 4 to 9
     * (views with bindings) and 10 to 13 (ids from sViewsWithIds).
     */
    public FragmentLecturaBleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLecturaBleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order; e.g. slot 12 goes first as constraintLayout2
        // and slot 9 third as the button. The 1 is the single observed field, the palette
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Only views found through binding tags have them cleared; slots 10 to 13 are found by id
        // and are left alone.
        this.idButtonCodigoAsistencia.setTag(null);
        this.idImageButtonBuscarEventos.setTag(null);
        this.idTextViewAyudaTransmisionBleAlumno.setTag(null);
        this.idTextViewEstadoBleAlumno.setTag(null);
        this.idTextViewTituloLecturaEventos.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The CardViews have no public fields; they are kept privately because only
        // executeBindings styles them.
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView12.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x4. The scheduled pass then styles every view
        // with zero colours and a null palette until a view model whose LiveData holds a value
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since bit 0x4 alone already forces the full
                // recompute in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false without changing anything.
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
        // A null argument is stored too; the next pass then unregisters the palette LiveData and
        // passes a null palette and 0 colours to the adapters.
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, registered in executeBindings; other ids return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only a BR._all notification, which is what LiveData updates deliver, marks bit 0x1;
        // returning true lets the base class schedule the rebind.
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
        // Taking and zeroing the flags together under the lock means a change during this pass
        // sets new bits and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Start values kept when the view model, its LiveData or the LiveData's value is null.
        int colorViewModelColorPaletteBasePrimary = 0;
        int colorViewModelColorPaletteBasePrimaryGradient = 0;
        int colorViewModelColorPaletteTextSoft = 0;
        int colorViewModelColorPaletteTextDefault = 0;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteGetValue = null;

        // Mask 0x7 covers all three flags, so any one of them recomputes all four colours; e.g. a
        // palette update leaves 0x1, and 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {

                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Called on every pass with the current LiveData, possibly null, so switching view
                // models moves the observation to the new palette and drops the old one.
                updateLiveDataRegistration(0, colorViewModelColorPalette);
                if (colorViewModelColorPalette != null) {
                    colorViewModelColorPaletteGetValue = colorViewModelColorPalette.getValue();
                }

                // The four colours are read only when the LiveData currently holds a value;
                // otherwise they stay 0.
                if(colorViewModelColorPaletteGetValue != null) {
                    // read colorViewModel.colorPalette.basePrimary
                    colorViewModelColorPaletteBasePrimary = colorViewModelColorPaletteGetValue.getBasePrimary();
                    // read colorViewModel.colorPalette.basePrimaryGradient
                    colorViewModelColorPaletteBasePrimaryGradient = colorViewModelColorPaletteGetValue.getBasePrimaryGradient();
                    // read colorViewModel.colorPalette.textSoft
                    colorViewModelColorPaletteTextSoft = colorViewModelColorPaletteGetValue.getTextSoft();
                    // read colorViewModel.colorPalette.textDefault
                    colorViewModelColorPaletteTextDefault = colorViewModelColorPaletteGetValue.getTextDefault();
                }
            }
        // Same condition as the read block, so the adapters run only on passes that computed fresh
        // values.
        if ((dirtyFlags & 0x7L) != 0) {

            // Two views get the whole palette through applyStyle, the image view gets
            // applyStyleTertiary and the rest get single ints; cards 1 and 3 share
            // basePrimaryGradient while card 2 takes basePrimary.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idButtonCodigoAsistencia, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.idImageButtonBuscarEventos, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewAyudaTransmisionBleAlumno, colorViewModelColorPaletteTextSoft);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextViewEstadoBleAlumno, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewTituloLecturaEventos, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView1, colorViewModelColorPaletteBasePrimaryGradient);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView2, colorViewModelColorPaletteBasePrimary);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView3, colorViewModelColorPaletteBasePrimaryGradient);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.textView12, colorViewModelColorPaletteTextDefault);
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
