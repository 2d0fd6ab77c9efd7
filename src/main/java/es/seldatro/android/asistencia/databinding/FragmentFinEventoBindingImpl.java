/*
 * Binds the layout's views to a ColorViewModel so that a button, a bordered ConstraintLayout group
 * and five text views take their colours from the palette LiveData it exposes. Setting the view
 * model, a palette update and invalidateAll each put a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock, reads the palette once
 * and hands its values to AttendanceBindingAdapters. The palette LiveData is observed as local
 * field 0, so its updates come back through onFieldChange and mark bit 0x1.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class FragmentFinEventoBindingImpl extends FragmentFinEventoBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings gets no include
     * information.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, keyed to their slot in the bindings array;
     * imageView4 lands in slot 8, which the constructor passes to the superclass as the image
     * view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Size 9 covers slots 0 to 8: the root FrameLayout at 0, the views with bindings at 1 to 7 and
     * imageView4 at 8.
     */
    public FragmentFinEventoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFinEventoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single palette LiveData slot
        // used by updateLiveDataRegistration(0, ...); each cast expects the view type the layout
        // puts in that slot.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these views; imageView4 in slot 8
        // is found by id and is not cleared.
        this.idButtonAceptarFinEvento.setTag(null);
        this.idGrupoInfoFinEvento.setTag(null);
        this.idTextViewAyudaFinEvento.setTag(null);
        this.idTextViewInfoActividadFinEvento.setTag(null);
        this.idTextViewNombreActividadFinEvento.setTag(null);
        this.idTextViewNumeroAsistentesFinEvento.setTag(null);
        this.idTextViewOrganizadorFinEvento.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and schedules the first pass,
        // so every view is styled once even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending bits are dropped, but 0x4 alone passes the 0x7
                // test in executeBindings and recomputes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change executeBindings has not yet consumed; the all-ones start
            // value also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.colorViewModel is handled; any other id changes nothing and returns false, so
        // the caller can tell the variable was not applied.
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
        // The field is written before the flag is set, so the pass reads the new view model; null
        // is accepted and leads executeBindings to pass a null palette and 0 colours.
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners hear of the property change before the rebind is requested; the flag bits are
        // ORed, so later calls add to pending work rather than replace it.
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the palette LiveData registered in executeBindings; any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // LiveData updates arrive as BR._all; only then is bit 0x1 set, and returning true lets
        // the base class schedule the rebind.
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
        // Copying and zeroing the flags in one locked step means a change that arrives while
        // binding runs sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model, its LiveData or the LiveData's current value is null:
        // colour ints stay 0 and the palette object stays null.
        int colorViewModelColorPaletteActionAlternative = 0;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        int colorViewModelColorPaletteTextSoft = 0;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        int colorViewModelColorPaletteTextDefault = 0;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteGetValue = null;

        // Mask 0x7 holds all three flags, so a palette update, a new view model or invalidateAll
        // each recompute every value; e.g. after setColorViewModel the flags are 0x2, and 0x2 &
        // 0x7 = 2 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Registers the current LiveData, or null, as local field 0 on every pass,
                // replacing any earlier one; with a null view model this drops the observation.
                updateLiveDataRegistration(0, colorViewModelColorPalette);
                if (colorViewModelColorPalette != null) {
                    colorViewModelColorPaletteGetValue = colorViewModelColorPalette.getValue();
                }

                if(colorViewModelColorPaletteGetValue != null) {
                    // read colorViewModel.colorPalette.actionAlternative
                    colorViewModelColorPaletteActionAlternative = colorViewModelColorPaletteGetValue.getActionAlternative();
                    // read colorViewModel.colorPalette.textSoft
                    colorViewModelColorPaletteTextSoft = colorViewModelColorPaletteGetValue.getTextSoft();
                    // read colorViewModel.colorPalette.textDefault
                    colorViewModelColorPaletteTextDefault = colorViewModelColorPaletteGetValue.getTextDefault();
                }
            }
        // Same mask as the read block, so the adapters run on exactly the passes that recomputed
        // the values.
        if ((dirtyFlags & 0x7L) != 0) {

            // The button gets the whole palette object, possibly null, and the rest get single
            // ints: textDefault for four text views and textSoft only for
            // idTextViewInfoActividadFinEvento.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idButtonAceptarFinEvento, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.setDynamicBorderColor(this.idGrupoInfoFinEvento, colorViewModelColorPaletteActionAlternative);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewAyudaFinEvento, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewInfoActividadFinEvento, colorViewModelColorPaletteTextSoft);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewNombreActividadFinEvento, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewNumeroAsistentesFinEvento, colorViewModelColorPaletteTextDefault);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewOrganizadorFinEvento, colorViewModelColorPaletteTextDefault);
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
