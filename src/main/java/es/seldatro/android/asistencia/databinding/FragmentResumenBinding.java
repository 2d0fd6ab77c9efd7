/*
 * Declares the typed view fields and the ColorViewModel variable for the fragment_resumen layout,
 * along with the static factories that create or attach a binding for it. The inflate overloads
 * reach inflateInternal with that layout id, either directly or through an overload that adds the
 * default component. Both bind overloads go through the base bind with the same id. A concrete
 * subclass supplies setColorViewModel, passes the mapped views to the constructor and does the
 * actual binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentResumenBinding extends ViewDataBinding {
    /**
     * Each view field is public and final and is set once by the constructor. Callers can reach
     * any of these views directly without calling findViewById.
     */
    @NonNull
    public final ScrollView asistenciaResumen;
    /**
     * The divider fields are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View dividerActividadResumen;
    @NonNull
    public final View dividerAsistentesResumen;
    @NonNull
    public final View dividerFechaHoraResumen;
    @NonNull
    public final View dividerHorarioResumen;
    @NonNull
    public final View dividerModoResumen;
    @NonNull
    public final View dividerObservacionesResumen;
    @NonNull
    public final View dividerRolResumen;
    @NonNull
    public final TextView idEtObservacionesResumen;
    @NonNull
    public final LinearLayout idLyAsignatura;
    @NonNull
    public final ConstraintLayout idLyContenedorListaAsistentes;
    @NonNull
    public final LinearLayout idLyFechaHoraResumen;
    @NonNull
    public final LinearLayout idLyHorarioResumen;
    @NonNull
    public final ConstraintLayout idLyLocalizacion;
    @NonNull
    public final LinearLayout idLyModoResumen;
    @NonNull
    public final LinearLayout idLyObservacionesResumen;
    @NonNull
    public final LinearLayout idLyRolResumen;
    @NonNull
    public final TextView idRotuloResumen;
    @NonNull
    public final MaterialTextView idTvAsignatura;
    @NonNull
    public final MaterialTextView idTvFechaHora;
    @NonNull
    public final MaterialTextView idTvHorario;
    @NonNull
    public final AppCompatTextView idTvListaAsistentes;
    @NonNull
    public final MaterialTextView idTvModo;
    @NonNull
    public final MaterialTextView idTvRol;
    @NonNull
    public final AppCompatImageView imageViewAbrirListaAsistentes;
    /**
     * A FragmentContainerView, so it hosts a fragment rather than showing content of its own.
     */
    @NonNull
    public final FragmentContainerView map;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView tvHintAsignatura;
    @NonNull
    public final TextView tvHintFechaHora;
    @NonNull
    public final TextView tvHintHorario;
    @NonNull
    public final TextView tvHintListaAsistentes;
    @NonNull
    public final TextView tvHintModo;
    @NonNull
    public final TextView tvHintRol;
    /**
     * Holds the last model passed to setColorViewModel and is read by the subclass during binding.
     */
    @Bindable
    protected ColorViewModel mColorViewModel;

    /**
     * The subclass must pass the views in exactly this parameter order. Swapping two views of the
     * same type would compile but store them in the wrong fields.
     */
    protected FragmentResumenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollView asistenciaResumen, View dividerActividadResumen, View dividerAsistentesResumen,
        View dividerFechaHoraResumen, View dividerHorarioResumen, View dividerModoResumen,
        View dividerObservacionesResumen, View dividerRolResumen, TextView idEtObservacionesResumen,
        LinearLayout idLyAsignatura, ConstraintLayout idLyContenedorListaAsistentes,
        LinearLayout idLyFechaHoraResumen, LinearLayout idLyHorarioResumen,
        ConstraintLayout idLyLocalizacion, LinearLayout idLyModoResumen,
        LinearLayout idLyObservacionesResumen, LinearLayout idLyRolResumen,
        TextView idRotuloResumen, MaterialTextView idTvAsignatura, MaterialTextView idTvFechaHora,
        MaterialTextView idTvHorario, AppCompatTextView idTvListaAsistentes,
        MaterialTextView idTvModo, MaterialTextView idTvRol,
        AppCompatImageView imageViewAbrirListaAsistentes, FragmentContainerView map,
        TextView textView5, TextView tvHintAsignatura, TextView tvHintFechaHora,
        TextView tvHintHorario, TextView tvHintListaAsistentes, TextView tvHintModo,
        TextView tvHintRol) {
        // _localFieldCount tells the base class how many observables the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.asistenciaResumen = asistenciaResumen;
        this.dividerActividadResumen = dividerActividadResumen;
        this.dividerAsistentesResumen = dividerAsistentesResumen;
        this.dividerFechaHoraResumen = dividerFechaHoraResumen;
        this.dividerHorarioResumen = dividerHorarioResumen;
        this.dividerModoResumen = dividerModoResumen;
        this.dividerObservacionesResumen = dividerObservacionesResumen;
        this.dividerRolResumen = dividerRolResumen;
        this.idEtObservacionesResumen = idEtObservacionesResumen;
        this.idLyAsignatura = idLyAsignatura;
        this.idLyContenedorListaAsistentes = idLyContenedorListaAsistentes;
        this.idLyFechaHoraResumen = idLyFechaHoraResumen;
        this.idLyHorarioResumen = idLyHorarioResumen;
        this.idLyLocalizacion = idLyLocalizacion;
        this.idLyModoResumen = idLyModoResumen;
        this.idLyObservacionesResumen = idLyObservacionesResumen;
        this.idLyRolResumen = idLyRolResumen;
        this.idRotuloResumen = idRotuloResumen;
        this.idTvAsignatura = idTvAsignatura;
        this.idTvFechaHora = idTvFechaHora;
        this.idTvHorario = idTvHorario;
        this.idTvListaAsistentes = idTvListaAsistentes;
        this.idTvModo = idTvModo;
        this.idTvRol = idTvRol;
        this.imageViewAbrirListaAsistentes = imageViewAbrirListaAsistentes;
        this.map = map;
        this.textView5 = textView5;
        this.tvHintAsignatura = tvHintAsignatura;
        this.tvHintFechaHora = tvHintFechaHora;
        this.tvHintHorario = tvHintHorario;
        this.tvHintListaAsistentes = tvHintListaAsistentes;
        this.tvHintModo = tvHintModo;
        this.tvHintRol = tvHintRol;
    }

    /**
     * Implemented by the subclass, which stores the model and schedules a rebind.
     */
    public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

    @Nullable
    public ColorViewModel getColorViewModel() {
        return mColorViewModel;
    }

    @NonNull
    public static FragmentResumenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root view still has to be
        // added by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentResumenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Deprecated overload that lets the caller pick the component. The non-deprecated
        // overloads pass the default component here.
        return ViewDataBinding.<FragmentResumenBinding>inflateInternal(inflater, R.layout.fragment_resumen, null, false, component);
    }

    @NonNull
    public static FragmentResumenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root, when given, supplies layout parameters. The view is added to it only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentResumenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with the fragment_resumen layout id.
        return ViewDataBinding.<FragmentResumenBinding>inflateInternal(inflater, R.layout.fragment_resumen, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentResumenBinding bind(@NonNull View view) {
        // Binds an existing view inflated from fragment_resumen, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentResumenBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for this layout id, and the cast narrows the result
        // to FragmentResumenBinding.
        return (FragmentResumenBinding)bind(component, view, R.layout.fragment_resumen);
    }
}
