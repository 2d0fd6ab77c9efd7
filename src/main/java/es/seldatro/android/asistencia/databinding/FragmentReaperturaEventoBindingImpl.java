/*
 * Binds the event-reopening fragment layout to a ColorViewModel so that its cards, texts, button
 * and info group follow the colors of the current ColorPalette. The constructor fills a 13-slot
 * view array, keeps the views it colors and forces a first full pass. A new model or a palette
 * LiveData change sets bits in mDirtyFlags and requests a rebind. executeBindings clears the bits
 * under the lock, re-registers the palette observer and applies every color through
 * AttendanceBindingAdapters. The same full pass runs whichever bit is set.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorPalette;
import es.seldatro.android.commons.ui.ColorViewModel;

public class FragmentReaperturaEventoBindingImpl extends FragmentReaperturaEventoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Three views have ids but no binding expression: the assistant container, the scroll view and
     * the topic info text, at slots 10, 11 and 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_asistente_profesor_5, 10);
        sViewsWithIds.put(R.id.id_scrollview_contenido_reapertura_evento, 11);
        sViewsWithIds.put(R.id.id_textView_info_topic_reapertura, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root FrameLayout at slot 0 and the four cards without ids at slots 1 to 4 are private,
     * because only executeBindings colors them.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;

    public FragmentReaperturaEventoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are 0 to 9 for views with binding expressions plus the three id-only views
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentReaperturaEventoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the palette LiveData. The casts follow the parent's parameter
        // order: slot 10 is the assistant container, 9 the reopen button, 6 the info group, 11 the
        // scroll view, 12 the info text, 7 the topic name, 5 the title and 8 the help text.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Only views with a binding expression have their tag cleared. The three id-only views at
        // slots 10 to 12 are skipped.
        this.idButtonReabrirEvento.setTag(null);
        this.idGrupoInfoEventoReabierto.setTag(null);
        this.idTextViewNombreTopicReapertura.setTag(null);
        this.idTextViewTituloReapertura.setTag(null);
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
        this.textViewAyudaReabrirEvento.setTag(null);
        // Links the root view to this binding so that the binding can be retrieved from the view
        // later.
        setRootTag(root);
        // Sets the full-rebind bit over the initial all-ones value and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside the 0x7 mask that executeBindings tests, so it causes a
                // full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any flag is set until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR.colorViewModel is the only variable this layout declares. Other ids return false, and a
     * value of the wrong type for that id throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colorViewModel == variableId) {
            setColorViewModel((ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x2 is set, so the pass that follows sees the new model. A
     * null model results in zero colors and a null palette being applied.
     */
    public void setColorViewModel(@Nullable ColorViewModel ColorViewModel) {
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the palette LiveData that executeBindings registers. Changes reported
        // for other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // A LiveData change arrives as BR._all, which sets bit 0x1. The true result makes the base
        // class schedule a pass.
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
            // Copying and clearing the flags together under the lock lets a change that arrives
            // mid-pass set new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        ColorViewModel colorViewModel = mColorViewModel;
        // Each color stays 0 unless the model, its LiveData and the LiveData's value are all
        // non-null.
        int colorViewModelColorPaletteActionAlternative = 0;
        int colorViewModelColorPaletteBasePrimaryGradient = 0;
        int colorViewModelColorPaletteTextDefault = 0;
        // variables
        int colorViewModelColorPaletteBasePrimary = 0;
        ColorPalette colorViewModelColorPaletteValue = null;
        androidx.lifecycle.LiveData<ColorPalette> colorViewModelColorPalette = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (colorViewModel != null) {
                    // read colorViewModel.getColorPalette()
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
            // Called even with a null LiveData, so a replaced or cleared model stops the observer
            // from watching the old palette.
            updateLiveDataRegistration(0, colorViewModelColorPalette);


            if (colorViewModelColorPalette != null) {
                // read colorViewModel.getColorPalette().getValue()
                colorViewModelColorPaletteValue = colorViewModelColorPalette.getValue();
            }

            if (colorViewModelColorPaletteValue != null) {
                // read colorViewModel.getColorPalette().getValue().getBasePrimary()
                colorViewModelColorPaletteBasePrimary = colorViewModelColorPaletteValue.getBasePrimary();
                // read colorViewModel.getColorPalette().getValue().getActionAlternative()
                colorViewModelColorPaletteActionAlternative = colorViewModelColorPaletteValue.getActionAlternative();
                // read colorViewModel.getColorPalette().getValue().getBasePrimaryGradient()
                colorViewModelColorPaletteBasePrimaryGradient = colorViewModelColorPaletteValue.getBasePrimaryGradient();
                // read colorViewModel.getColorPalette().getValue().getTextDefault()
                colorViewModelColorPaletteTextDefault = colorViewModelColorPaletteValue.getTextDefault();
            }
        }

        // Uses the same 0x7 mask, so all the adapter calls run on every pass.
        if ((dirtyFlags & 0x7L) != 0) {

                es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idButtonReabrirEvento, colorViewModelColorPaletteValue);
                // The info group's border takes the palette's action-alternative color.
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.setDynamicBorderColor(this.idGrupoInfoEventoReabierto, colorViewModelColorPaletteActionAlternative);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextViewNombreTopicReapertura, colorViewModelColorPaletteValue);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewTituloReapertura, colorViewModelColorPaletteTextDefault);
                // Cards 1, 2 and 4 get the gradient color, and card 3 gets the plain base primary
                // color.
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView1, colorViewModelColorPaletteBasePrimaryGradient);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView2, colorViewModelColorPaletteBasePrimaryGradient);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView3, colorViewModelColorPaletteBasePrimary);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView4, colorViewModelColorPaletteBasePrimaryGradient);
                es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.textViewAyudaReabrirEvento, colorViewModelColorPaletteValue);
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
