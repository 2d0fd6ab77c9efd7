/*
 * Applies a ColorViewModel's colour palette to the views of a teacher welcome layout: one button,
 * one text view, the root FrameLayout and four CardView backgrounds. Setting the view model, or a
 * change in its palette LiveData, ORs a bit into mDirtyFlags under the object's lock and requests
 * a rebind. executeBindings later takes a snapshot of those bits, clears them, reads the palette
 * once and pushes it through AttendanceBindingAdapters. The constructor must run invalidateAll
 * last, so the first pass styles every view before any variable is set.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class FragmentBienvenidaProfesorManualBindingImpl extends FragmentBienvenidaProfesorManualBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_asistente_profesor_manual_1, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;

    public FragmentBienvenidaProfesorManualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots (indices 0–7); sIncludes is null because the layout nests no included
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBienvenidaProfesorManualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, used only by the
        // palette LiveData in slot 0; slots 6 and 5 hold the button and the welcome text.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // These views were found through their layout tags; the tags are cleared once each view is
        // held in a field.
        this.idButtonIniciarAsistenciaManual.setTag(null);
        this.idTextWelcomeText.setTag(null);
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
        // Links the root view to this binding so it can be looked up again from that view.
        setRootTag(root);
        // Without this call the mask would keep its all-ones initial value and no rebind would be
        // scheduled until a variable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true, and sets flag 0, only for BR._all; any narrower field id is ignored.
     */
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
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
        // Copying and clearing under the lock means a change made during this pass sets fresh bits
        // and is picked up by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorViewModelColorPaletteBasePrimaryGradient = 0;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteJavaLangObjectNull = null;
        int colorViewModelColorPaletteBasePrimary = 0;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // Reads the LiveData anew on each pass so that a replaced view model registers its
                // own palette.
                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Moves the slot-0 observer to the current LiveData; when it is null, the view
                // model has no palette observer.
                updateLiveDataRegistration(0, colorViewModelColorPalette);


                if (colorViewModelColorPalette != null) {
                    // read colorViewModel.colorPalette.getValue()
                    colorViewModelColorPaletteJavaLangObjectNull = colorViewModelColorPalette.getValue();
                }


                // With no palette value, both colours stay 0 and the style adapters receive null.
                if (colorViewModelColorPaletteJavaLangObjectNull != null) {
                    // read colorViewModel.colorPalette.getValue().getBasePrimaryGradient()
                    colorViewModelColorPaletteBasePrimaryGradient = colorViewModelColorPaletteJavaLangObjectNull.getBasePrimaryGradient();
                    // read colorViewModel.colorPalette.getValue().getBasePrimary()
                    colorViewModelColorPaletteBasePrimary = colorViewModelColorPaletteJavaLangObjectNull.getBasePrimary();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The root, button and text receive the whole palette; card 1 uses basePrimary, while
            // cards 2 to 4 use basePrimaryGradient.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idButtonIniciarAsistenciaManual, colorViewModelColorPaletteJavaLangObjectNull);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextWelcomeText, colorViewModelColorPaletteJavaLangObjectNull);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.mboundView0, colorViewModelColorPaletteJavaLangObjectNull);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView1, colorViewModelColorPaletteBasePrimary);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView2, colorViewModelColorPaletteBasePrimaryGradient);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView3, colorViewModelColorPaletteBasePrimaryGradient);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customBackground(this.mboundView4, colorViewModelColorPaletteBasePrimaryGradient);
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
