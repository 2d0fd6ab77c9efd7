/*
 * Declares the typed handle for R.layout.fragment_fin_asistencia_asistente. It exposes public
 * final fields for nine views and the bindable mColorViewModel, plus static factories. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with that layout id, using
 * DataBindingUtil.getDefaultComponent() when the caller gives no component. A subclass supplies
 * setColorViewModel and the rebinding logic.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentFinAsistenciaAsistenteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton idButtonAceptarAsistenciaAlumno;

  @NonNull
  public final ConstraintLayout idGrupoInfoFinEventoAlumno;

  @NonNull
  public final TextView idTextViewFechaAsistenciaAlumno;

  @NonNull
  public final TextView idTextViewHoraAsistenciaAlumno;

  @NonNull
  public final TextView idTextViewInfoActividadAsistenciaAlumno;

  @NonNull
  public final TextView idTextViewNombreActividadAsistenciaAlumno;

  @NonNull
  public final TextView idTextViewOrganizadorActividadAsistenciaAlumno;

  @NonNull
  public final TextView idTextViewTituloFinEventoAlumno;

  @NonNull
  public final AppCompatImageView imageView4;

  /**
   * Changed through setColorViewModel, which also marks the binding dirty and requests a rebind.
   * Assigning this field directly would not refresh the views.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * The views arrive already cast from the subclass's bindings array. _localFieldCount tells the
   * base class how many observable fields the subclass watches.
   */
  protected FragmentFinAsistenciaAsistenteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton idButtonAceptarAsistenciaAlumno,
      ConstraintLayout idGrupoInfoFinEventoAlumno, TextView idTextViewFechaAsistenciaAlumno,
      TextView idTextViewHoraAsistenciaAlumno, TextView idTextViewInfoActividadAsistenciaAlumno,
      TextView idTextViewNombreActividadAsistenciaAlumno,
      TextView idTextViewOrganizadorActividadAsistenciaAlumno,
      TextView idTextViewTituloFinEventoAlumno, AppCompatImageView imageView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idButtonAceptarAsistenciaAlumno = idButtonAceptarAsistenciaAlumno;
    this.idGrupoInfoFinEventoAlumno = idGrupoInfoFinEventoAlumno;
    this.idTextViewFechaAsistenciaAlumno = idTextViewFechaAsistenciaAlumno;
    this.idTextViewHoraAsistenciaAlumno = idTextViewHoraAsistenciaAlumno;
    this.idTextViewInfoActividadAsistenciaAlumno = idTextViewInfoActividadAsistenciaAlumno;
    this.idTextViewNombreActividadAsistenciaAlumno = idTextViewNombreActividadAsistenciaAlumno;
    this.idTextViewOrganizadorActividadAsistenciaAlumno = idTextViewOrganizadorActividadAsistenciaAlumno;
    this.idTextViewTituloFinEventoAlumno = idTextViewTituloFinEventoAlumno;
    this.imageView4 = imageView4;
  }

  /**
   * Implementations store the view model and schedule a rebind. Null is allowed.
   */
  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  /**
   * Inflates the layout against root and attaches it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentFinAsistenciaAsistenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFinAsistenciaAsistenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component straight to inflateInternal together with this layout id.
    return ViewDataBinding.<FragmentFinAsistenciaAsistenteBinding>inflateInternal(inflater, R.layout.fragment_fin_asistencia_asistente, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters from a container are not
   * applied.
   */
  @NonNull
  public static FragmentFinAsistenciaAsistenteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFinAsistenciaAsistenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentFinAsistenciaAsistenteBinding>inflateInternal(inflater, R.layout.fragment_fin_asistencia_asistente, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  @NonNull
  public static FragmentFinAsistenciaAsistenteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFinAsistenciaAsistenteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast to
    // this type.
    return (FragmentFinAsistenciaAsistenteBinding)bind(component, view, R.layout.fragment_fin_asistencia_asistente);
  }
}
