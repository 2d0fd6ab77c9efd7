/*
 * Applies colors from a ColorViewModel's LiveData ColorPalette to the event-confirmation layout: a
 * button, three text views, a bordered group and four cards. The constructor maps the inflated
 * layout into an array, passes eight views to the superclass, keeps five locally and marks all
 * state dirty. Setting the model, or a change in its palette LiveData, raises bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, re-reads the palette,
 * re-registers the LiveData observer and pushes the colors through AttendanceBindingAdapters.
 */
package es.seldatro.android.asistencia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public class FragmentConfirmacionEventoBindingImpl extends FragmentConfirmacionEventoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are listed here so mapBindings can place
        // them by id, in slots 10 to 12 of the 13-slot array. No included layouts are used.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_asistente_profesor_3, 10);
        sViewsWithIds.put(R.id.id_scrollview_contenido_confirmacion_evento, 11);
        sViewsWithIds.put(R.id.id_textView_info_topic_confirmacion, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * These cards are held only here: executeBindings gives mboundView1, 2 and 4 the
     * primary-gradient background and mboundView3 the plain primary one.
     */
    @NonNull
    private final CardView mboundView1;
    @NonNull
    private final CardView mboundView2;
    @NonNull
    private final CardView mboundView3;
    @NonNull
    private final CardView mboundView4;
    /* dirty flag mapping
        flag 0 (0x1L): colorViewModel.colorPalette
        flag 1 (0x2L): colorViewModel
        flag 2 (0x4L): null
    */
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's hierarchy into an array of 13 entries, indices 0 to 12, which the private
     * constructor reads by index.
     */
    public FragmentConfirmacionEventoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmacionEventoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, the palette LiveData that onFieldChange handles as
        // id 0. Each cast fixes the view type expected at an index, e.g. bindings[9] must be an
        // AppCompatButton.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[10]
            , (AppCompatButton) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (ScrollView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        // Views placed through layout tags have those tags cleared once they are captured. The
        // id-mapped views in slots 10 to 12 are not touched.
        this.idButtonCrearEvento.setTag(null);
        this.idGrupoInfoNuevoEvento.setTag(null);
        this.idTextViewNombreTopicConfirmacion.setTag(null);
        this.idTextViewTituloConfirmacion.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView10.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then forces a first pass,
        // so colors are applied as null and 0 even if no model is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 outright rather than OR-ing it in. executeBindings tests the mask
                // 0x7 and redoes all its work for any bit, so this single bit is enough to redraw
                // everything.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the writers use, so a set bit means a change that
        // executeBindings has not yet consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.colorViewModel is accepted; any other id returns false and has no effect. A
        // value of the wrong type for that id fails the cast.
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
        // The model is stored before bit 0x2 is raised, so a pass that sees the bit reads the new
        // model. Null is accepted and yields a pass with no palette.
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
                return onChangeColorViewModelColorPalette((LiveData<ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(@Nullable LiveData<ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1 and returns true; other field
        // ids leave the flags unchanged.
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
        // The bits are copied and cleared inside one lock, so a change that arrives during the
        // pass sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The color ints default to 0 and the palette to null, and the adapters receive these
        // values when there is no model, no LiveData or no posted value.
        int androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryColorViewModelPrimary = 0;
        LiveData<ColorPalette> ColorViewModelColorPalette = null;
        ColorViewModel ColorViewModel = mColorViewModel;
        int androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteActionAlternativeColorViewModelAlternative = 0;
        ColorPalette ColorViewModelColorPaletteValue = null;
        int androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryGradientColorViewModelPrimaryGradient = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ColorViewModel != null) {
                    // read ColorViewModel.colorPalette
                    ColorViewModelColorPalette = ColorViewModel.getColorPalette();
                }
                // Moves the observer in slot 0 to whichever LiveData the model now returns, or
                // drops it when there is none, so a later palette change reaches onFieldChange.
                updateLiveDataRegistration(0, ColorViewModelColorPalette);


                // The value is read once. If nothing has been posted yet it stays null, and a
                // later post re-runs this pass through bit 0x1.
                if (ColorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue()
                    ColorViewModelColorPaletteValue = ColorViewModelColorPalette.getValue();
                }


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

            // The button and text views take the whole palette, possibly null, and the group takes
            // a border from actionAlternative. With no palette, every call in this block gets null
            // or 0.
            AttendanceBindingAdapters.applyStyle(this.idButtonCrearEvento, ColorViewModelColorPaletteValue);
            AttendanceBindingAdapters.setDynamicBorderColor(this.idGrupoInfoNuevoEvento, androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteActionAlternativeColorViewModelAlternative);
            AttendanceBindingAdapters.applyStyle(this.idTextViewNombreTopicConfirmacion, ColorViewModelColorPaletteValue);
            AttendanceBindingAdapters.applyStyle(this.idTextViewTituloConfirmacion, ColorViewModelColorPaletteValue);
            AttendanceBindingAdapters.customBackground(this.mboundView1, androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryGradientColorViewModelPrimaryGradient);
            AttendanceBindingAdapters.customBackground(this.mboundView2, androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryGradientColorViewModelPrimaryGradient);
            AttendanceBindingAdapters.customBackground(this.mboundView3, androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryColorViewModelPrimary);
            AttendanceBindingAdapters.customBackground(this.mboundView4, androidxDatabindingViewBindingAdaptersViewcolorViewViewGetColorPaletteBasePrimaryGradientColorViewModelPrimaryGradient);
            AttendanceBindingAdapters.applyStyle(this.textView10, ColorViewModelColorPaletteValue);
        }
    }
}
