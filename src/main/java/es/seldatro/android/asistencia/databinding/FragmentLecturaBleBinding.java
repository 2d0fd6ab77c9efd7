/*
 * Declares the view references and the colour view model slot for the fragment_lectura_ble layout,
 * leaving rebinding logic to a subclass that implements setColorViewModel. The constructor passes
 * component, root and local field count to ViewDataBinding and stores the ten views it receives.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * one layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import es.seldatro.android.asistencia.R;

public abstract class FragmentLecturaBleBinding extends androidx.databinding.ViewDataBinding {
    // region attributes
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;
    @NonNull
    public final android.widget.LinearLayout idAsistenteAlumno2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton idButtonCodigoAsistencia;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView idImageButtonBuscarEventos;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView idImageViewEstadoBleAlumno;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView idListaEventosDisponibles;
    @NonNull
    public final android.widget.TextView idTextViewAyudaTransmisionBleAlumno;
    @NonNull
    public final android.widget.TextView idTextViewEstadoBleAlumno;
    @NonNull
    public final android.widget.TextView idTextViewTituloLecturaEventos;
    @NonNull
    public final android.widget.TextView textView12;
    @Bindable
    protected es.seldatro.android.commons.ui.ColorViewModel mColorViewModel;

    /**
     * _localFieldCount sizes the slots for observed fields such as LiveData; each view argument
     * goes unchanged into the public field of the same name, so a subclass must pass them in this
     * parameter order.
     */
    protected FragmentLecturaBleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout2
        , android.widget.LinearLayout idAsistenteAlumno2
        , androidx.appcompat.widget.AppCompatButton idButtonCodigoAsistencia
        , androidx.appcompat.widget.AppCompatImageView idImageButtonBuscarEventos
        , androidx.appcompat.widget.AppCompatImageView idImageViewEstadoBleAlumno
        , androidx.recyclerview.widget.RecyclerView idListaEventosDisponibles
        , android.widget.TextView idTextViewAyudaTransmisionBleAlumno
        , android.widget.TextView idTextViewEstadoBleAlumno
        , android.widget.TextView idTextViewTituloLecturaEventos
        , android.widget.TextView textView12
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout2 = constraintLayout2;
        this.idAsistenteAlumno2 = idAsistenteAlumno2;
        this.idButtonCodigoAsistencia = idButtonCodigoAsistencia;
        this.idImageButtonBuscarEventos = idImageButtonBuscarEventos;
        this.idImageViewEstadoBleAlumno = idImageViewEstadoBleAlumno;
        this.idListaEventosDisponibles = idListaEventosDisponibles;
        this.idTextViewAyudaTransmisionBleAlumno = idTextViewAyudaTransmisionBleAlumno;
        this.idTextViewEstadoBleAlumno = idTextViewEstadoBleAlumno;
        this.idTextViewTituloLecturaEventos = idTextViewTituloLecturaEventos;
        this.textView12 = textView12;
    }
    // endregion attributes

    // region implementation
    public static FragmentLecturaBleBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent and no attach, supplying the default component so every
        // overload shares one path into inflateInternal.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLecturaBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLecturaBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result is cast to this abstract type; the concrete subclass is the one the data
        // binding library maps to this layout id.
        return ((FragmentLecturaBleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lectura_ble, null, false, component));
    }

    @NonNull
    @Deprecated
    public static FragmentLecturaBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root, if given,
        // only supplies layout params.
        return ((FragmentLecturaBleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lectura_ble, root, attachToRoot, component));
    }

    public static FragmentLecturaBleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLecturaBleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view; the layout id tells the library which binding class to
        // build for it.
        return (FragmentLecturaBleBinding)bind(component, view, R.layout.fragment_lectura_ble);
    }
    // endregion implementation

    // region abstract properties
    public abstract void setColorViewModel(@Nullable es.seldatro.android.commons.ui.ColorViewModel colorViewModel);
    // endregion abstract properties

    // region properties
    
    public es.seldatro.android.commons.ui.ColorViewModel getColorViewModel() {
        // Returns whatever the last setColorViewModel stored, or null if none has been set.
        return mColorViewModel;
    }
    
    // endregion properties

}
