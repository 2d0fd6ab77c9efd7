/*
 * Binds the summary screen's layout to a ColorViewModel and repaints its texts, hint labels, an
 * icon and a container from the view model's current ColorPalette. Three events each set one bit
 * in mDirtyFlags and ask for a rebind: setting the view model, a change in its palette LiveData,
 * and a full invalidation. executeBindings later takes and clears those bits under the object
 * lock, reads the palette once, and pushes its colours through the AttendanceBindingAdapters
 * helpers. The palette LiveData is observed through local field slot 0, so onFieldChange routes
 * its notifications back into the same dirty bits.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public class FragmentResumenBindingImpl extends FragmentResumenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_ly_asignatura, 18);
        sViewsWithIds.put(R.id.divider_actividad_resumen, 19);
        sViewsWithIds.put(R.id.id_ly_fecha_hora_resumen, 20);
        sViewsWithIds.put(R.id.divider_fecha_hora_resumen, 21);
        sViewsWithIds.put(R.id.id_ly_horario_resumen, 22);
        sViewsWithIds.put(R.id.divider_horario_resumen, 23);
        sViewsWithIds.put(R.id.id_ly_rol_resumen, 24);
        sViewsWithIds.put(R.id.divider_rol_resumen, 25);
        sViewsWithIds.put(R.id.id_ly_modo_resumen, 26);
        sViewsWithIds.put(R.id.divider_modo_resumen, 27);
        sViewsWithIds.put(R.id.id_ly_contenedor_lista_asistentes, 28);
        sViewsWithIds.put(R.id.divider_asistentes_resumen, 29);
        sViewsWithIds.put(R.id.id_ly_observaciones_resumen, 30);
        sViewsWithIds.put(R.id.divider_observaciones_resumen, 31);
        sViewsWithIds.put(R.id.id_ly_localizacion, 32);
        sViewsWithIds.put(R.id.map, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentResumenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views of the inflated tree into an array indexed by slot. The
        // 34 is one more than the highest slot used, 33, so every index read in the private
        // constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentResumenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks, used only by the
        // palette LiveData in slot 0. Each cast relies on its slot holding the view type written
        // beside it, so if a layout edit changes a view's type or slot, the matching index here
        // must change with it.
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[0]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.fragment.app.FragmentContainerView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Each view taken from a tagged slot (0 to 17) has its tag reset to null once it is
        // captured. Views found only by id are left as they are.
        this.asistenciaResumen.setTag(null);
        this.idEtObservacionesResumen.setTag(null);
        this.idRotuloResumen.setTag(null);
        this.idTvAsignatura.setTag(null);
        this.idTvFechaHora.setTag(null);
        this.idTvHorario.setTag(null);
        this.idTvListaAsistentes.setTag(null);
        this.idTvModo.setTag(null);
        this.idTvRol.setTag(null);
        this.imageViewAbrirListaAsistentes.setTag(null);
        // Slot 1 is not passed to the superclass constructor, so this class keeps its own
        // reference to that ConstraintLayout; it receives the palette style in executeBindings.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView5.setTag(null);
        this.tvHintAsignatura.setTag(null);
        this.tvHintFechaHora.setTag(null);
        this.tvHintHorario.setTag(null);
        this.tvHintListaAsistentes.setTag(null);
        this.tvHintModo.setTag(null);
        this.tvHintRol.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass paints even if no view model has been set yet.
        // In that case the colours are 0 and the palette is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits. 0x4 alone is enough,
                // because executeBindings tests the mask 0x7, which includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after any
        // setter call or palette change, because each of those paths leaves a nonzero bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.colorViewModel is accepted. Any other id returns false and changes nothing,
        // which lets generic callers detect variables this layout does not declare.
        boolean variableSet = true;
        if (BR.colorViewModel == variableId) {
            setColorViewModel((ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorViewModel(@Nullable ColorViewModel ColorViewModel) {
        this.mColorViewModel = ColorViewModel;
        // The bit is set under the lock before requestRebind, so the scheduled pass sees it.
        // notifyPropertyChanged then tells observers of this binding that colorViewModel changed.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the palette LiveData registered in executeBindings. Any other slot returns
        // false, so it causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // LiveData changes arrive with BR._all. Returning true lets the base class schedule a
        // rebind, which reads the new palette value because of flag 0x1.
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
        // Flags are copied and zeroed in one locked step. A setter call or palette change that
        // lands while views are being updated therefore leaves a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        int colorViewModelColorPaletteTextSoft = 0;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteValue = null;
        int colorViewModelColorPaletteTextDefault = 0;

        // 0x7 covers all three flags: palette change 0x1, new view model 0x2, full invalidation
        // 0x4. For example, setColorViewModel alone leaves 0x2, and 0x2 & 0x7 = 0x2, so the
        // palette is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                // Each link of colorViewModel.colorPalette.value is null-checked. If any link is
                // null, both colour ints stay 0 and the palette value stays null, and the adapters
                // receive those defaults.
                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Registering the current LiveData, or null, in slot 0 moves observation to the
                // palette of whichever view model is now set, so a replaced view model's palette
                // no longer triggers rebinds.
                updateLiveDataRegistration(0, colorViewModelColorPalette);


                if (colorViewModelColorPalette != null) {
                    // read colorViewModel.colorPalette.value
                    colorViewModelColorPaletteValue = colorViewModelColorPalette.getValue();
                }


                // textSoft colours the hint labels and the observations field, and textDefault
                // colours the other texts. Both come from the same snapshot of the palette value.
                if (colorViewModelColorPaletteValue != null) {
                    // read colorViewModel.colorPalette.value.textSoft
                    colorViewModelColorPaletteTextSoft = colorViewModelColorPaletteValue.getTextSoft();
                    // read colorViewModel.colorPalette.value.textDefault
                    colorViewModelColorPaletteTextDefault = colorViewModelColorPaletteValue.getTextDefault();
                }
        }
        // Uses the same mask as the block above, so whenever the values are read, every bound view
        // below is repainted together.
        if ((dirtyFlags & 0x7L) != 0) {

            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idEtObservacionesResumen, colorViewModelColorPaletteTextSoft);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idRotuloResumen, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTvAsignatura, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTvFechaHora, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTvHorario, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTvListaAsistentes, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTvModo, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTvRol, colorViewModelColorPaletteTextDefault);
            // The icon and the slot-1 container get the whole palette object rather than a single
            // colour, leaving it to the adapters to pick which colours to apply.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.imageViewAbrirListaAsistentes, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.mboundView1, colorViewModelColorPaletteValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.textView5, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.tvHintAsignatura, colorViewModelColorPaletteTextSoft);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.tvHintFechaHora, colorViewModelColorPaletteTextSoft);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.tvHintHorario, colorViewModelColorPaletteTextSoft);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.tvHintListaAsistentes, colorViewModelColorPaletteTextSoft);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.tvHintModo, colorViewModelColorPaletteTextSoft);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.tvHintRol, colorViewModelColorPaletteTextSoft);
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
