/*
 * Applies colors from a ColorViewModel's LiveData ColorPalette to the attendance-confirmation
 * layout: a button, four text views, a bordered group and three cards. Construction maps the
 * layout into a 12-slot array, gives eight views to the superclass, keeps four cards and the frame
 * locally, and forces a first pass. A new model sets bit 0x2 and a whole-palette LiveData change
 * sets bit 0x1. executeBindings consumes these bits, re-reads the palette, tracks the current
 * LiveData in observer slot 0 and calls AttendanceBindingAdapters for each styled view.
 */
package es.seldatro.android.asistencia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.AttendanceBindingAdapters;
import es.seldatro.android.commons.ui.ColorPalette;
import es.seldatro.android.commons.ui.ColorViewModel;

public class FragmentConfirmarAsistenciaAsistenteBindingImpl extends FragmentConfirmarAsistenciaAsistenteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only two views are mapped by id, the LinearLayout into slot 10 and the info TextView
        // into slot 11. mapBindings fills the rest of the array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_asistente_alumno_3, 10);
        sViewsWithIds.put(R.id.id_textView_info_topic_confirmacion2, 11);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * mboundView1 and mboundView2 later get the primary-gradient background and mboundView3 the
     * plain primary background. mboundView0 is captured and untagged but never styled.
     */
    @NonNull
    private final CardView mboundView1;
    @NonNull
    private final CardView mboundView2;
    @NonNull
    private final CardView mboundView3;
    /* dirty flag mapping
        flag 0 (0x1L): colorViewModel.colorPalette
        flag 1 (0x2L): colorViewModel
        flag 2 (0x4L): null
    */
    private long mDirtyFlags = -1L;

    /**
     * 12 is the array size, so valid indices run from 0 to 11, the highest one being the id-mapped
     * info text view.
     */
    public FragmentConfirmarAsistenciaAsistenteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmarAsistenciaAsistenteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the palette LiveData. The casts fix the expected
        // view types by index, e.g. bindings[4] must be a TextView and bindings[5] a
        // ConstraintLayout.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[10]
            , (AppCompatButton) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Tags are cleared on the views captured through them. idAsistenteAlumno3 and
        // idTextViewInfoTopicConfirmacion2, found by id, keep whatever tag they have.
        this.idButtonAsistirAlumno.setTag(null);
        this.idGrupoInfoEventoLeido.setTag(null);
        this.idTextViewAyudaConfirmarAsistencia2.setTag(null);
        this.idTextViewNombreTopicConfirmacion2.setTag(null);
        this.idTextViewOrganizadorActividad.setTag(null);
        this.idTextViewTituloConfirmarAsistencia.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with every bit pending so the views get colored right after construction, even
        // while mColorViewModel is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 instead of adding to them. Any bit inside 0x7
                // already triggers a full pass, so nothing pending is lost.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the catch-all 0x4, counts as pending until
            // executeBindings clears it under this lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Recognises only the colorViewModel variable id and reports false for all others, so a
        // caller can tell whether the value was used.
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
        // Assigning before the locked flag update lets a pass that sees bit 0x2 read this model.
        // Passing null clears the styling inputs to null and 0.
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the palette LiveData. Other slot ids are unknown here and yield false.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((LiveData<ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(@Nullable LiveData<ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Changes reported for a specific field id are ignored. Only BR._all marks the palette
        // dirty through bit 0x1.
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
        // Snapshot and reset happen atomically, so flags raised by another thread during the pass
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryColorViewModelPrimary = 0;
        LiveData<ColorPalette> ColorViewModelColorPalette = null;
        // The model is read once into a local, so a new model set mid-pass only takes effect in
        // the following pass.
        ColorViewModel ColorViewModel = mColorViewModel;
        int androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteActionAlternativeColorViewModelAlternative = 0;
        ColorPalette ColorViewModelColorPaletteValue = null;
        int androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryGradientColorViewModelPrimaryGradient = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ColorViewModel != null) {
                    // read ColorViewModel.colorPalette
                    ColorViewModelColorPalette = ColorViewModel.getColorPalette();
                }
                // Re-registering on every pass follows the model when getColorPalette returns a
                // different LiveData. With a null model, slot 0 ends up observing nothing.
                updateLiveDataRegistration(0, ColorViewModelColorPalette);


                // A LiveData without a value gives null here. Every color then stays 0 and the
                // adapters receive a null palette.
                if (ColorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue()
                    ColorViewModelColorPaletteValue = ColorViewModelColorPalette.getValue();
                }


                // Three ints are taken from the palette: basePrimary, actionAlternative and
                // basePrimaryGradient.
                if (ColorViewModelColorPaletteValue != null) {
                    // read ColorViewModel.colorPalette.getValue().getBasePrimary()
                    androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryColorViewModelPrimary = ColorViewModelColorPaletteValue.getBasePrimary();
                    // read ColorViewModel.colorPalette.getValue().getActionAlternative()
                    androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteActionAlternativeColorViewModelAlternative = ColorViewModelColorPaletteValue.getActionAlternative();
                    // read ColorViewModel.colorPalette.getValue().getBasePrimaryGradient()
                    androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryGradientColorViewModelPrimaryGradient = ColorViewModelColorPaletteValue.getBasePrimaryGradient();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            AttendanceBindingAdapters.applyStyle(this.idButtonAsistirAlumno, ColorViewModelColorPaletteValue);
            // The group's border uses actionAlternative, the four text views and the button take
            // the palette object, and only mboundView3 uses basePrimary rather than the gradient.
            AttendanceBindingAdapters.setDynamicBorderColor(this.idGrupoInfoEventoLeido, androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteActionAlternativeColorViewModelAlternative);
            AttendanceBindingAdapters.applyStyle(this.idTextViewAyudaConfirmarAsistencia2, ColorViewModelColorPaletteValue);
            AttendanceBindingAdapters.applyStyle(this.idTextViewNombreTopicConfirmacion2, ColorViewModelColorPaletteValue);
            AttendanceBindingAdapters.applyStyle(this.idTextViewOrganizadorActividad, ColorViewModelColorPaletteValue);
            AttendanceBindingAdapters.applyStyle(this.idTextViewTituloConfirmarAsistencia, ColorViewModelColorPaletteValue);
            AttendanceBindingAdapters.customBackground(this.mboundView1, androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryGradientColorViewModelPrimaryGradient);
            AttendanceBindingAdapters.customBackground(this.mboundView2, androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryGradientColorViewModelPrimaryGradient);
            AttendanceBindingAdapters.customBackground(this.mboundView3, androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryColorViewModelPrimary);
        }
    }
}
