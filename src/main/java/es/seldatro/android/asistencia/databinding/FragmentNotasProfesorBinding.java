/*
 * Declares the views and the colour view model slot for the fragment_notas_profesor layout,
 * leaving rebinding to a subclass that must implement setColorViewModel. The protected constructor
 * passes component, root and local field count to ViewDataBinding and stores the seven views
 * unchanged. Every inflate and bind overload reaches ViewDataBinding.inflateInternal or bind with
 * this one layout id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import es.seldatro.android.asistencia.R;

public abstract class FragmentNotasProfesorBinding extends androidx.databinding.ViewDataBinding {
    // region attributes
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout TextInputLyNotasAsistencia;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView buttonCamaraNotasProfesor;
    @NonNull
    public final android.widget.LinearLayout idAsistenteProfesor2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton idButtonContinuarNotas;
    @NonNull
    public final android.widget.TextView idTextViewNotasExplicacion;
    @NonNull
    public final android.widget.TextView idTextViewTituloNotas;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputNotasAsistencia;
    /**
     * Set only through the subclass's setColorViewModel; getColorViewModel returns it, and it is
     * null until set.
     */
    @Bindable
    protected es.seldatro.android.commons.ui.ColorViewModel mColorViewModel;

    /**
     * Parameter order must match the order in which a subclass passes its views, since each one
     * goes straight into the public field of the same name.
     */
    protected FragmentNotasProfesorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout TextInputLyNotasAsistencia
        , androidx.appcompat.widget.AppCompatImageView buttonCamaraNotasProfesor
        , android.widget.LinearLayout idAsistenteProfesor2
        , androidx.appcompat.widget.AppCompatButton idButtonContinuarNotas
        , android.widget.TextView idTextViewNotasExplicacion
        , android.widget.TextView idTextViewTituloNotas
        , com.google.android.material.textfield.TextInputEditText textInputNotasAsistencia
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TextInputLyNotasAsistencia = TextInputLyNotasAsistencia;
        this.buttonCamaraNotasProfesor = buttonCamaraNotasProfesor;
        this.idAsistenteProfesor2 = idAsistenteProfesor2;
        this.idButtonContinuarNotas = idButtonContinuarNotas;
        this.idTextViewNotasExplicacion = idTextViewNotasExplicacion;
        this.idTextViewTituloNotas = idTextViewTituloNotas;
        this.textInputNotasAsistencia = textInputNotasAsistencia;
    }
    // endregion attributes

    // region implementation
    public static FragmentNotasProfesorBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root is not attached anywhere, and the default component
        // is supplied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNotasProfesorBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotasProfesorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast expects the library to return the binding class it maps to
        // fragment_notas_profesor.
        return ((FragmentNotasProfesorBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notas_profesor, null, false, component));
    }

    @NonNull
    @Deprecated
    public static FragmentNotasProfesorBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root, when given, also
        // supplies layout params to the inflated view.
        return ((FragmentNotasProfesorBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notas_profesor, root, attachToRoot, component));
    }

    public static FragmentNotasProfesorBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNotasProfesorBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // For a view already inflated from fragment_notas_profesor; the layout id tells the
        // library which binding to build.
        return (FragmentNotasProfesorBinding)bind(component, view, R.layout.fragment_notas_profesor);
    }
    // endregion implementation

    // region abstract properties
    public abstract void setColorViewModel(@Nullable es.seldatro.android.commons.ui.ColorViewModel colorViewModel);
    // endregion abstract properties

    // region properties
    
    public es.seldatro.android.commons.ui.ColorViewModel getColorViewModel() {
        // No copy and no check: the stored reference is returned as it is.
        return mColorViewModel;
    }
    
    // endregion properties

}
