/*
 * Declares the typed view fields and the ColorViewModel variable for the
 * fragment_reapertura_evento layout, together with the static factories that produce a concrete
 * binding for it. Every inflate overload ends in inflateInternal with that layout id, and both
 * bind overloads go through the base bind with the same id. The concrete subclass supplies
 * setColorViewModel and the logic that applies the colors.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentReaperturaEventoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout idAsistenteProfesor5;
    @NonNull
    public final AppCompatButton idButtonReabrirEvento;
    @NonNull
    public final ConstraintLayout idGrupoInfoEventoReabierto;
    @NonNull
    public final ScrollView idScrollviewContenidoReaperturaEvento;
    @NonNull
    public final TextView idTextViewInfoTopicReapertura;
    @NonNull
    public final TextView idTextViewNombreTopicReapertura;
    @NonNull
    public final TextView idTextViewTituloReapertura;
    @NonNull
    public final TextView textViewAyudaReabrirEvento;
    /**
     * Holds the last model passed to setColorViewModel; the subclass reads it when it binds.
     */
    @Bindable
    protected ColorViewModel mColorViewModel;

    /**
     * Called by the concrete subclass with views already taken from the mapped view tree.
     * _localFieldCount is the number of observables that the subclass watches.
     */
    protected FragmentReaperturaEventoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout idAsistenteProfesor5, AppCompatButton idButtonReabrirEvento,
        ConstraintLayout idGrupoInfoEventoReabierto, ScrollView idScrollviewContenidoReaperturaEvento,
        TextView idTextViewInfoTopicReapertura, TextView idTextViewNombreTopicReapertura,
        TextView idTextViewTituloReapertura, TextView textViewAyudaReabrirEvento) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idAsistenteProfesor5 = idAsistenteProfesor5;
        this.idButtonReabrirEvento = idButtonReabrirEvento;
        this.idGrupoInfoEventoReabierto = idGrupoInfoEventoReabierto;
        this.idScrollviewContenidoReaperturaEvento = idScrollviewContenidoReaperturaEvento;
        this.idTextViewInfoTopicReapertura = idTextViewInfoTopicReapertura;
        this.idTextViewNombreTopicReapertura = idTextViewNombreTopicReapertura;
        this.idTextViewTituloReapertura = idTextViewTituloReapertura;
        this.textViewAyudaReabrirEvento = textViewAyudaReabrirEvento;
    }

    /**
     * The subclass stores the value in mColorViewModel and schedules a rebind.
     */
    public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

    @Nullable
    public ColorViewModel getColorViewModel() {
        return mColorViewModel;
    }

    @NonNull
    public static FragmentReaperturaEventoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReaperturaEventoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The component is the one given by the caller, or the default component when reached
        // through the non-deprecated overload.
        return ViewDataBinding.<FragmentReaperturaEventoBinding>inflateInternal(inflater, R.layout.fragment_reapertura_evento, null, false, component);
    }

    @NonNull
    public static FragmentReaperturaEventoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReaperturaEventoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentReaperturaEventoBinding>inflateInternal(inflater, R.layout.fragment_reapertura_evento, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReaperturaEventoBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_reapertura_evento, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReaperturaEventoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding class for this layout id, and the cast narrows the
        // result to this type.
        return (FragmentReaperturaEventoBinding)bind(component, view, R.layout.fragment_reapertura_evento);
    }
}
