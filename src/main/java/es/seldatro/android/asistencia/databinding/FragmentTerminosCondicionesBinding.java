/*
 * Abstract binding for the terms-and-conditions layout. It holds the button, check box, scroll
 * view and intro text captured from the inflated tree, keeps the ColorViewModel variable, and
 * offers static inflate and bind factories that reach the concrete subclass through
 * ViewDataBinding. The subclass supplies setColorViewModel and the repainting; getColorViewModel
 * reads back the field that setter writes.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentTerminosCondicionesBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton buttonTerminosCondiciones;


    @NonNull
    public final MaterialCheckBox checkTerminosCondiciones;


    @NonNull
    public final ScrollView scrollView2;


    @NonNull
    public final TextView tvInicialTerminosCondiciones;


    @Bindable
    protected ColorViewModel mColorViewModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding to size its table of observed fields. The
     * view references arrive already cast by the subclass from its bindings array.
     */
    protected FragmentTerminosCondicionesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton buttonTerminosCondiciones
        , MaterialCheckBox checkTerminosCondiciones
        , ScrollView scrollView2
        , TextView tvInicialTerminosCondiciones
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonTerminosCondiciones = buttonTerminosCondiciones;
        this.checkTerminosCondiciones = checkTerminosCondiciones;
        this.scrollView2 = scrollView2;
        this.tvInicialTerminosCondiciones = tvInicialTerminosCondiciones;
    }

    public abstract void setColorViewModel(@Nullable ColorViewModel ColorViewModel);
@Nullable
    public ColorViewModel getColorViewModel() {
        return mColorViewModel;
    }

    @NonNull
    public static FragmentTerminosCondicionesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent(), while the
        // deprecated ones let the caller supply a component. All of them end in inflateInternal
        // with R.layout.fragment_terminos_condiciones.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTerminosCondicionesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentTerminosCondicionesBinding>inflateInternal(inflater, R.layout.fragment_terminos_condiciones, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTerminosCondicionesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTerminosCondicionesBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent given, the root is inflated detached, with attachToRoot forced to false.
        return ViewDataBinding.<FragmentTerminosCondicionesBinding>inflateInternal(inflater, R.layout.fragment_terminos_condiciones, null, false, component);
    }

    @NonNull
    public static FragmentTerminosCondicionesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTerminosCondicionesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_terminos_condiciones, because the
        // layout id passed here decides which binding class is built.
        return (FragmentTerminosCondicionesBinding)bind(component, view, R.layout.fragment_terminos_condiciones);
    }
}
