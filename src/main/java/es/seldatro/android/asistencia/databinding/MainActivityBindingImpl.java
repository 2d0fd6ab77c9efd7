/*
 * Keeps the main screen's fragment container, toolbar and bottom navigation styled with the
 * current colour palette from a ColorViewModel. Setting the view model, or a new value in its
 * palette LiveData, sets a bit in a dirty mask and schedules a rebind. executeBindings takes and
 * clears that mask under the object's lock, watches the current palette LiveData and passes the
 * palette value to applyStyle for each of the three views. The mask bits are 0x1 for a palette
 * change, 0x2 for a replaced view model and 0x4 for a full invalidation.
 */
package es.seldatro.android.asistencia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.BR;

public class MainActivityBindingImpl extends MainActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    private long mDirtyFlags = -1L;
    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array that the private constructor reads by index: 0 is the
        // container, 1 the toolbar and 2 the navigation view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the palette LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            );
        this.asistenciaFragmentsContainer.setTag(null);
        this.maintoolbar.setTag(null);
        this.navView.setTag(null);
        // Tags on the three views are reset to null after mapping, and the root is then tagged
        // with this binding.
        setRootTag(root);
        // Forces a first bind, so the views receive applyStyle even before any view model is set,
        // with a null palette.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setters and executeBindings all read or write mDirtyFlags under this same lock.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the colorViewModel id is accepted; any other id returns false so the caller knows
        // this layout has no such variable.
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
        // Listeners of the bindable property are told first, then a rebind is scheduled to restyle
        // the views.
        notifyPropertyChanged(BR.colorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the palette LiveData registered in executeBindings.
            case 0 :
                return onChangeColorViewModelColorPalette((androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorViewModelColorPalette(androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> ColorViewModelColorPalette, int fieldId) {
        // Only BR._all, the id reported for a new LiveData value, marks the palette dirty; other
        // ids leave the mask unchanged and return false.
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
            // Taking and clearing the mask under the lock means a change arriving during this pass
            // sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<es.seldatro.android.commons.ui.ColorPalette> colorViewModelColorPalette = null;
        es.seldatro.android.commons.ui.ColorPalette colorViewModelColorPaletteGetValue = null;
        es.seldatro.android.commons.ui.ColorViewModel colorViewModel = mColorViewModel;

        // 0x7 covers all three bits, so even a mask of 0x1 from a palette emission re-reads
        // getColorPalette from the view model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (colorViewModel != null) {
                    // read colorViewModel.colorPalette
                    colorViewModelColorPalette = colorViewModel.getColorPalette();
                }
                // Registering with a null LiveData stops watching the previous one when the view
                // model was cleared or replaced.
                updateLiveDataRegistration(0, colorViewModelColorPalette);


                if (colorViewModelColorPalette != null) {
                    // read colorViewModel.colorPalette.getValue()
                    colorViewModelColorPaletteGetValue = colorViewModelColorPalette.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The palette value is passed through unchanged, including null when there is no view
            // model, no LiveData or no value yet.
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.asistenciaFragmentsContainer, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.maintoolbar, colorViewModelColorPaletteGetValue);
            es.seldatro.android.commons.ui.AttendanceBindingAdapters.applyStyle(this.navView, colorViewModelColorPaletteGetValue);
        }
    }
}
