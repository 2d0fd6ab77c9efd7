/*
 * Applies the colours of a ColorViewModel's palette to the views of
 * R.layout.fragment_fin_asistencia_asistente. The constructor fills 10 view slots, clears their
 * tags and calls invalidateAll. After that, setColorViewModel and palette LiveData changes set
 * bits in mDirtyFlags and request a rebind. executeBindings swaps those bits for zero under the
 * lock and registers the palette LiveData as local field 0. It then reads three colour ints and
 * hands them, or the whole palette, to AttendanceBindingAdapters.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.BR;
import es.seldatro.android.asistencia.R;

public class FragmentFinAsistenciaAsistenteBindingImpl extends FragmentFinAsistenciaAsistenteBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only imageView4 has an id without a binding expression. It takes slot 9, after the bound
     * views in slots 0 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFinAsistenciaAsistenteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots from the root's view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFinAsistenciaAsistenteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observable local field, the palette LiveData. The slot order differs from field
        // order: the button is slot 8 and the title text view is slot 1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        // Tags are cleared only on views bound to an expression; imageView4 is not touched.
        this.idButtonAceptarAsistenciaAlumno.setTag(null);
        this.idGrupoInfoFinEventoAlumno.setTag(null);
        this.idTextViewFechaAsistenciaAlumno.setTag(null);
        this.idTextViewHoraAsistenciaAlumno.setTag(null);
        this.idTextViewInfoActividadAsistenciaAlumno.setTag(null);
        this.idTextViewNombreActividadAsistenciaAlumno.setTag(null);
        this.idTextViewOrganizadorActividadAsistenciaAlumno.setTag(null);
        this.idTextViewTituloFinEventoAlumno.setTag(null);
        // The root FrameLayout is kept only in a private field, and no adapter styles it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs the first complete binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with flag 2 (0x4) alone, which the 0x7 mask in
                // executeBindings treats as a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any dirty bit remains unconsumed.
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

    /**
     * A null view model makes the next pass drop the palette observer and reset the colour ints to
     * 0.
     */
    public void setColorViewModel(@Nullable es.seldatro.android.commons.ui.ColorViewModel ColorViewModel) {
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            // Flag 1 records the new view model; its palette LiveData is fetched in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the palette LiveData, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only a whole-value change (BR._all), as LiveData reports it, sets flag 0 and returns
        // true so that a rebind follows.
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
        // Copies and clears the flags under the lock, so updates made during this pass land in the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteValue = null;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        int colorViewModelColorPaletteValueActionAlternative = 0;
        int colorViewModelColorPaletteValueTextSoft = 0;
        int colorViewModelColorPaletteValueTextDefault = 0;

        // Any of the three flags triggers a full re-read. For example, a palette update alone
        // leaves 0x1, and 0x1 & 0x7 = 1 enters this branch.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = (colorViewModel != null) ? colorViewModel.getColorPalette() : null;
            // Moves the observer to the current LiveData, or removes it when there is none.
            updateLiveDataRegistration(0, colorViewModelColorPalette);


                    // read colorViewModel.colorPalette.getValue()
                    colorViewModelColorPaletteValue = (colorViewModelColorPalette != null) ? colorViewModelColorPalette.getValue() : null;

                // With no palette value, the three ints stay 0 and the style adapters get null.
                if (colorViewModelColorPaletteValue != null) {
                    colorViewModelColorPaletteValueActionAlternative = colorViewModelColorPaletteValue.getActionAlternative();
                    colorViewModelColorPaletteValueTextSoft = colorViewModelColorPaletteValue.getTextSoft();
                    colorViewModelColorPaletteValueTextDefault = colorViewModelColorPaletteValue.getTextDefault();
                }
        }
        // TextDefault goes to four text views and TextSoft to one. ActionAlternative sets the
        // border of the info group, and the button and title take the whole palette.
        if ((dirtyFlags & 0x7L) != 0) {
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idButtonAceptarAsistenciaAlumno, colorViewModelColorPaletteValue);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.setDynamicBorderColor(this.idGrupoInfoFinEventoAlumno, colorViewModelColorPaletteValueActionAlternative);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewFechaAsistenciaAlumno, colorViewModelColorPaletteValueTextDefault);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewHoraAsistenciaAlumno, colorViewModelColorPaletteValueTextDefault);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewInfoActividadAsistenciaAlumno, colorViewModelColorPaletteValueTextSoft);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewNombreActividadAsistenciaAlumno, colorViewModelColorPaletteValueTextDefault);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.customTextColor(this.idTextViewOrganizadorActividadAsistenciaAlumno, colorViewModelColorPaletteValueTextDefault);
            // Binding adapter usage
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.idTextViewTituloFinEventoAlumno, colorViewModelColorPaletteValue);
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
