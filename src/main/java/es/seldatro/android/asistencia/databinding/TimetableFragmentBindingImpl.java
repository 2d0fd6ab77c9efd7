/*
 * Fills the inherited view references by mapping the inflated hierarchy into a 24-slot array, then
 * keeps selected views styled from the ColorPalette LiveData held by the current ColorViewModel.
 * Setting the model, or a change to the palette LiveData, sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings later copies the flags and clears them under the lock, re-registers the
 * palette LiveData as local field 0, and reads its current value. It then passes that palette to
 * AttendanceBindingAdapters for eleven views. invalidateAll in the constructor makes the first
 * pass run even when no model is ever set.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class TimetableFragmentBindingImpl extends TimetableFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that get a field but no styling to their slot in the bindings array,
     * covering slots 12 to 23. Slots 0 to 11 hold the root and the styled views, whose tags the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_nombre_asignatura_agenda, 12);
        sViewsWithIds.put(R.id.textViewNombreActividadRegistro, 13);
        sViewsWithIds.put(R.id.divider_fecha_inicio, 14);
        sViewsWithIds.put(R.id.id_ly_contenedor_fecha_inicio, 15);
        sViewsWithIds.put(R.id.divider_fecha_fin_agenda, 16);
        sViewsWithIds.put(R.id.divider_fecha_listado_sucesos, 17);
        sViewsWithIds.put(R.id.panel_aviso_actividad_sin_sucesos, 18);
        sViewsWithIds.put(R.id.id_info_actividad, 19);
        sViewsWithIds.put(R.id.textViewInfoActividad, 20);
        sViewsWithIds.put(R.id.divider_info_actividad, 21);
        sViewsWithIds.put(R.id.id_cabecera_sucesos, 22);
        sViewsWithIds.put(R.id.recyclerViewSuceso, 23);
    }
    /**
     * The root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TimetableFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: slots 0 to 23, matching the highest index used, 23 for
        // recyclerViewSuceso.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private TimetableFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the palette LiveData, registered under id 0
        // in executeBindings. Each cast picks a fixed slot. For example, dividerFechaFinAgenda
        // takes slot 16, which sViewsWithIds assigns to R.id.divider_fecha_fin_agenda.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            );
        this.idEtFechaFinAgenda.setTag(null);
        this.idEtFechaInicioAgenda.setTag(null);
        this.idImageAddTimetable.setTag(null);
        this.idLyFechaFinAgenda.setTag(null);
        this.idLyFechaInicioAgenda.setTag(null);
        this.idSwitchFechaInicioFinAgenda.setTag(null);
        this.idTextCabeceraSucesos.setTag(null);
        this.idTextoInfoActividad.setTag(null);
        this.idTextoNombreAsignaturaAgenda.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        // Stores this binding on the root view, which lets a later lookup by view return the same
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but any nonzero value is enough, since executeBindings
                // tests all three bits with the mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the colorViewModel variable id is accepted. Any other id leaves state untouched and
        // returns false, so callers can tell the variable was not applied.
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
        // The field is written before the dirty bit is set, so a rebind that sees bit 0x2 also
        // sees the new model. Passing null clears the model, and the next pass then styles with a
        // null palette.
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, the palette LiveData registered in
                // executeBindings. Any other id is ignored.
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only a whole-object change marks flag 0x1 and returns true. Other field ids report no
        // change, and no rebind follows.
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
        // The flags are copied and zeroed in one locked step. A change that arrives while views
        // are being styled therefore sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteGetValue = null;

        // 0x7 covers all three flags, so any dirty bit leads to a full re-read of the model and
        // palette.
        if ((dirtyFlags & 0x7L) != 0) {



                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Called even when the LiveData is null, so switching or clearing the model moves
                // the observer off the previous palette LiveData.
                updateLiveDataRegistration(0, colorViewModelColorPalette);


                // When the model or its LiveData is null, or the LiveData holds no value yet, a
                // null palette is passed to every adapter call below.
                if (colorViewModelColorPalette != null) {
                    // read colorViewModel.colorPalette.getValue()
                    colorViewModelColorPaletteGetValue = colorViewModelColorPalette.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idEtFechaFinAgenda, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idEtFechaInicioAgenda, colorViewModelColorPaletteGetValue);
            // Only the add-timetable image uses the tertiary style. The other ten views use
            // applyStyle.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.idImageAddTimetable, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idLyFechaFinAgenda, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idLyFechaInicioAgenda, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idSwitchFechaInicioFinAgenda, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextCabeceraSucesos, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextoInfoActividad, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextoNombreAsignaturaAgenda, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.imageView, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textView2, colorViewModelColorPaletteGetValue);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorViewModel.colorPalette
        flag 1 (0x2L): colorViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
