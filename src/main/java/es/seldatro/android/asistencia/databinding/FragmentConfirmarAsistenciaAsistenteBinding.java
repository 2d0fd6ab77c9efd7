/*
 * Declares typed fields for the views of fragment_confirmar_asistencia_asistente, plus a @Bindable
 * ColorViewModel, and leaves setting that model to a subclass. The static inflate and bind methods
 * pass this layout id and a binding component to ViewDataBinding, which returns the binding for
 * that layout with these fields filled. Callers then hand it a ColorViewModel through
 * setColorViewModel to drive the styling.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentConfirmarAsistenciaAsistenteBinding extends ViewDataBinding {
    /**
     * The views are captured once at construction and are final, so each field refers to the same
     * view for the life of the binding.
     */
    @NonNull
    public final LinearLayout idAsistenteAlumno3;

    @NonNull
    public final AppCompatButton idButtonAsistirAlumno;

    @NonNull
    public final ConstraintLayout idGrupoInfoEventoLeido;

    @NonNull
    public final TextView idTextViewAyudaConfirmarAsistencia2;

    @NonNull
    public final TextView idTextViewInfoTopicConfirmacion2;

    @NonNull
    public final TextView idTextViewNombreTopicConfirmacion2;

    @NonNull
    public final TextView idTextViewOrganizadorActividad;

    @NonNull
    public final TextView idTextViewTituloConfirmarAsistencia;

    @Bindable
    protected ColorViewModel mColorViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches. The
     * view arguments are stored exactly as given.
     */
    protected FragmentConfirmarAsistenciaAsistenteBinding(Object _bindingComponent, View _root,
                                                          int _localFieldCount, LinearLayout idAsistenteAlumno3, AppCompatButton idButtonAsistirAlumno,
                                                          ConstraintLayout idGrupoInfoEventoLeido, TextView idTextViewAyudaConfirmarAsistencia2,
                                                          TextView idTextViewInfoTopicConfirmacion2, TextView idTextViewNombreTopicConfirmacion2,
                                                          TextView idTextViewOrganizadorActividad, TextView idTextViewTituloConfirmarAsistencia) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idAsistenteAlumno3 = idAsistenteAlumno3;
        this.idButtonAsistirAlumno = idButtonAsistirAlumno;
        this.idGrupoInfoEventoLeido = idGrupoInfoEventoLeido;
        this.idTextViewAyudaConfirmarAsistencia2 = idTextViewAyudaConfirmarAsistencia2;
        this.idTextViewInfoTopicConfirmacion2 = idTextViewInfoTopicConfirmacion2;
        this.idTextViewNombreTopicConfirmacion2 = idTextViewNombreTopicConfirmacion2;
        this.idTextViewOrganizadorActividad = idTextViewOrganizadorActividad;
        this.idTextViewTituloConfirmarAsistencia = idTextViewTituloConfirmarAsistencia;
    }

    /**
     * The subclass stores the model and schedules a rebind; this class only returns it from the
     * getter.
     */
    public abstract void setColorViewModel(ColorViewModel colorViewModel);

    public ColorViewModel getColorViewModel() {
        return mColorViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil. root supplies the parent for layout
     * parameters, and the view is added to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentConfirmarAsistenciaAsistenteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same path with an explicit component, typed as Object, sent straight to inflateInternal with
     * this layout id.
     */
    @NonNull
    @Deprecated
    public static FragmentConfirmarAsistenciaAsistenteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentConfirmarAsistenciaAsistenteBinding>inflateInternal(inflater, R.layout.fragment_confirmar_asistencia_asistente,
                root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentConfirmarAsistenciaAsistenteBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmarAsistenciaAsistenteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentConfirmarAsistenciaAsistenteBinding>inflateInternal(inflater, R.layout.fragment_confirmar_asistencia_asistente,
                null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The cast assumes the view comes from
     * fragment_confirmar_asistencia_asistente.
     */
    public static FragmentConfirmarAsistenciaAsistenteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConfirmarAsistenciaAsistenteBinding bind(@NonNull View view,
                                                                   @Nullable Object component) {
        return (FragmentConfirmarAsistenciaAsistenteBinding)bind(component, view, R.layout.fragment_confirmar_asistencia_asistente);
    }
}
