/*
 * Applies ColorViewModel colours to the empty view layout: the image gets applyStyle and the
 * container at slot 0 gets applyStyleTertiary, both fed the current ColorPalette. Model changes,
 * palette LiveData updates and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings consumes the bits, re-reads the palette and re-registers the LiveData observer
 * under local field 0.
 */
package es.seldatro.android.asistencia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.R;

public class LayoutEmptyViewBindingImpl extends LayoutEmptyViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guideline and the empty text carry no bindings, so they are located by ID and placed
        // in slots 2 and 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutEmptyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3 as cast below; slots 2 and 3 are filled through the ID table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Only the two views styled in executeBindings have their tags cleared; the guideline and
        // the text, found by ID, are left alone.
        this.emptyImage.setTag(null);
        // The container in slot 0 has no public field; it is kept so executeBindings can style it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A first full pass applies the styles, with a null palette, before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because any single bit triggers the full pass.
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
        if (es.seldatro.android.asistencia.BR.colorViewModel == variableId) {
            setColorViewModel((es.seldatro.android.commons.ui.ColorViewModel) variable);
        }
        else {
            // Unknown variable IDs return false, so the caller knows the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorViewModel(@Nullable es.seldatro.android.commons.ui.ColorViewModel ColorViewModel) {
        this.mColorViewModel = ColorViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new model whose palette must be read and observed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(es.seldatro.android.asistencia.BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the palette LiveData registered in executeBindings; other IDs report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true, so that a rebind is scheduled.
        if (fieldId == es.seldatro.android.asistencia.BR._all) {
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
            // Snapshot and clear under the lock, so updates that arrive mid-pass set new bits and
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        es.seldatro.android.commons.ui.ColorViewModel ColorViewModel = mColorViewModel;
        es.seldatro.android.commons.ui.ColorPalette ColorViewModelColorPaletteGetValue = null;
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette = null;

        // 0x7 is 0x1 | 0x2 | 0x4, every bit the setters use.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ColorViewModel != null) {
                    // read ColorViewModel.colorPalette
                    ColorViewModelColorPalette = ColorViewModel.getColorPalette();
                }
                // With a null model this passes null, dropping the observer on any earlier palette
                // LiveData.
                updateLiveDataRegistration(0, ColorViewModelColorPalette);


                // If the model or the LiveData is null, or the LiveData holds no value yet, the
                // adapters receive a null palette.
                if (ColorViewModelColorPalette != null) {
                    // read ColorViewModel.colorPalette.getValue()
                    ColorViewModelColorPaletteGetValue = ColorViewModelColorPalette.getValue();
                }
        }
        // Same mask, so styling runs exactly when the palette was re-read. For example, flags of
        // 0x1 after a palette update give 0x1 & 0x7 = 1, so both views are restyled.
        if ((dirtyFlags & 0x7L) != 0) {

            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.emptyImage, ColorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyleTertiary(this.mboundView0, ColorViewModelColorPaletteGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
