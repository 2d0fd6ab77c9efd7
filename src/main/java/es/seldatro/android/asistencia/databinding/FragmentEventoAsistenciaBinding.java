/*
 * Holds thirteen typed view fields for the fragment_evento_asistencia layout together with a
 * @Bindable ColorViewModel. Static inflate and bind methods pass that layout id to
 * ViewDataBinding, which builds the binding. A subclass supplies setColorViewModel and fills the
 * fields through the protected constructor.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.ui.utils.OTPEditText;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentEventoAsistenciaBinding extends ViewDataBinding {
    /**
     * A Guideline is a ConstraintLayout positioning helper. It is captured like the other views
     * even though it draws nothing.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final LinearLayout idAsistenteProfesor4;

    @NonNull
    public final AppCompatButton idButtonFinalizarEvento;

    @NonNull
    public final AppCompatButton idButtonMarcajeManual;

    @NonNull
    public final AppCompatImageView idImageViewEstadoBle;

    @NonNull
    public final TextView idTextViewAyudaTransmisionBle;

    /**
     * The constructor takes the app's own OTPEditText type for this field, not a plain TextView.
     */
    @NonNull
    public final OTPEditText idTextViewCodigoAsistencia;

    @NonNull
    public final TextView idTextViewEstadoTransmisionBle;

    /**
     * Four of the text fields use AppCompatTextView while the rest use TextView, so code that
     * touches them must respect each declared type.
     */
    @NonNull
    public final AppCompatTextView idTextViewNumeroAsistentesEvento;

    @NonNull
    public final AppCompatTextView idTextViewTiempoRestanteEvento;

    @NonNull
    public final AppCompatTextView idTextViewTituloNuevoEvento;

    @NonNull
    public final AppCompatTextView registradosTextView;

    @NonNull
    public final AppCompatTextView tiempoRestanteTextView;

    @Bindable
    protected ColorViewModel mColorViewModel;

    /**
     * _localFieldCount sizes the base class's set of observed fields. Every view argument is
     * stored as given, in declaration order.
     */
    protected FragmentEventoAsistenciaBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, Guideline guidelineCenter, LinearLayout idAsistenteProfesor4,
                                              AppCompatButton idButtonFinalizarEvento, AppCompatButton idButtonMarcajeManual,
                                              AppCompatImageView idImageViewEstadoBle, TextView idTextViewAyudaTransmisionBle,
                                              OTPEditText idTextViewCodigoAsistencia, TextView idTextViewEstadoTransmisionBle,
                                              AppCompatTextView idTextViewNumeroAsistentesEvento,
                                              AppCompatTextView idTextViewTiempoRestanteEvento,
                                              AppCompatTextView idTextViewTituloNuevoEvento, AppCompatTextView registradosTextView,
                                              AppCompatTextView tiempoRestanteTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineCenter = guidelineCenter;
        this.idAsistenteProfesor4 = idAsistenteProfesor4;
        this.idButtonFinalizarEvento = idButtonFinalizarEvento;
        this.idButtonMarcajeManual = idButtonMarcajeManual;
        this.idImageViewEstadoBle = idImageViewEstadoBle;
        this.idTextViewAyudaTransmisionBle = idTextViewAyudaTransmisionBle;
        this.idTextViewCodigoAsistencia = idTextViewCodigoAsistencia;
        this.idTextViewEstadoTransmisionBle = idTextViewEstadoTransmisionBle;
        this.idTextViewNumeroAsistentesEvento = idTextViewNumeroAsistentesEvento;
        this.idTextViewTiempoRestanteEvento = idTextViewTiempoRestanteEvento;
        this.idTextViewTituloNuevoEvento = idTextViewTituloNuevoEvento;
        this.registradosTextView = registradosTextView;
        this.tiempoRestanteTextView = tiempoRestanteTextView;
    }

    /**
     * Implemented by the subclass, which stores the model and asks for a rebind so the colors
     * follow it.
     */
    public abstract void setColorViewModel(ColorViewModel colorViewModel);

    public ColorViewModel getColorViewModel() {
        return mColorViewModel;
    }

    /**
     * Uses DataBindingUtil's default component. root provides layout parameters and is attached to
     * only when attachToRoot is true.
     */
    @NonNull
    public static FragmentEventoAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventoAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEventoAsistenciaBinding>inflateInternal(inflater, R.layout.fragment_evento_asistencia, root,
                attachToRoot, component);
    }

    /**
     * Parentless inflation: the returned root is not attached, so the caller places it.
     */
    @NonNull
    public static FragmentEventoAsistenciaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventoAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Passes null and false, so no parent is used and nothing is attached.
        return ViewDataBinding.<FragmentEventoAsistenciaBinding>inflateInternal(inflater, R.layout.fragment_evento_asistencia, null, false, component);
    }

    /**
     * Binds a view that is already inflated. The cast requires that the view was inflated from
     * fragment_evento_asistencia.
     */
    public static FragmentEventoAsistenciaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEventoAsistenciaBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEventoAsistenciaBinding)bind(component, view, R.layout.fragment_evento_asistencia);
    }
}
