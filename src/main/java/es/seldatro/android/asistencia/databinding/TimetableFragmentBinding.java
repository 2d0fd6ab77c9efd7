/*
 * Holds typed references to the views of the timetable_fragment layout plus a bindable
 * ColorViewModel, and offers static entry points that build or attach a binding. The inflate
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one, which pass R.layout.timetable_fragment to ViewDataBinding.inflateInternal. bind goes
 * through ViewDataBinding's own bind with the same layout id. The view references are final and
 * filled once by the constructor, so the color model is the only state that changes afterwards,
 * and a subclass must supply setColorViewModel to store it and react to it.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class TimetableFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View dividerFechaFinAgenda;

  @NonNull
  public final View dividerFechaInicio;

  @NonNull
  public final View dividerFechaListadoSucesos;

  @NonNull
  public final View dividerInfoActividad;

  @NonNull
  public final ConstraintLayout idCabeceraSucesos;

  @NonNull
  public final TextInputEditText idEtFechaFinAgenda;

  @NonNull
  public final TextInputEditText idEtFechaInicioAgenda;

  @NonNull
  public final AppCompatImageView idImageAddTimetable;

  @NonNull
  public final LinearLayout idInfoActividad;

  @NonNull
  public final ConstraintLayout idLyContenedorFechaInicio;

  @NonNull
  public final TextInputLayout idLyFechaFinAgenda;

  @NonNull
  public final TextInputLayout idLyFechaInicioAgenda;

  @NonNull
  public final LinearLayout idNombreAsignaturaAgenda;

  @NonNull
  public final SwitchMaterial idSwitchFechaInicioFinAgenda;

  @NonNull
  public final TextView idTextCabeceraSucesos;

  @NonNull
  public final TextView idTextoInfoActividad;

  @NonNull
  public final TextView idTextoNombreAsignaturaAgenda;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout panelAvisoActividadSinSucesos;

  @NonNull
  public final RecyclerView recyclerViewSuceso;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewInfoActividad;

  @NonNull
  public final TextView textViewNombreActividadRegistro;

  /**
   * Bindable color model, null until setColorViewModel stores one. getColorViewModel reads it
   * back, and the implementation reads it when bindings are executed.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * Views arrive in the same order as the fields are declared. Several share a type, so swapping
   * two arguments of the same type would still compile but would point fields at the wrong views.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected TimetableFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerFechaFinAgenda, View dividerFechaInicio, View dividerFechaListadoSucesos,
      View dividerInfoActividad, ConstraintLayout idCabeceraSucesos,
      TextInputEditText idEtFechaFinAgenda, TextInputEditText idEtFechaInicioAgenda,
      AppCompatImageView idImageAddTimetable, LinearLayout idInfoActividad,
      ConstraintLayout idLyContenedorFechaInicio, TextInputLayout idLyFechaFinAgenda,
      TextInputLayout idLyFechaInicioAgenda, LinearLayout idNombreAsignaturaAgenda,
      SwitchMaterial idSwitchFechaInicioFinAgenda, TextView idTextCabeceraSucesos,
      TextView idTextoInfoActividad, TextView idTextoNombreAsignaturaAgenda,
      AppCompatImageView imageView, ConstraintLayout panelAvisoActividadSinSucesos,
      RecyclerView recyclerViewSuceso, TextView textView2, TextView textViewInfoActividad,
      TextView textViewNombreActividadRegistro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerFechaFinAgenda = dividerFechaFinAgenda;
    this.dividerFechaInicio = dividerFechaInicio;
    this.dividerFechaListadoSucesos = dividerFechaListadoSucesos;
    this.dividerInfoActividad = dividerInfoActividad;
    this.idCabeceraSucesos = idCabeceraSucesos;
    this.idEtFechaFinAgenda = idEtFechaFinAgenda;
    this.idEtFechaInicioAgenda = idEtFechaInicioAgenda;
    this.idImageAddTimetable = idImageAddTimetable;
    this.idInfoActividad = idInfoActividad;
    this.idLyContenedorFechaInicio = idLyContenedorFechaInicio;
    this.idLyFechaFinAgenda = idLyFechaFinAgenda;
    this.idLyFechaInicioAgenda = idLyFechaInicioAgenda;
    this.idNombreAsignaturaAgenda = idNombreAsignaturaAgenda;
    this.idSwitchFechaInicioFinAgenda = idSwitchFechaInicioFinAgenda;
    this.idTextCabeceraSucesos = idTextCabeceraSucesos;
    this.idTextoInfoActividad = idTextoInfoActividad;
    this.idTextoNombreAsignaturaAgenda = idTextoNombreAsignaturaAgenda;
    this.imageView = imageView;
    this.panelAvisoActividadSinSucesos = panelAvisoActividadSinSucesos;
    this.recyclerViewSuceso = recyclerViewSuceso;
    this.textView2 = textView2;
    this.textViewInfoActividad = textViewInfoActividad;
    this.textViewNombreActividadRegistro = textViewNombreActividadRegistro;
  }

  /**
   * Implementations are expected to store the model in mColorViewModel and schedule a rebind, so
   * that the views pick up its palette.
   */
  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  /**
   * Returns whatever was last set, or null if no model has been assigned yet.
   */
  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static TimetableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TimetableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is added to root depends on attachToRoot. The layout id fixed here
    // is what ties this binding class to timetable_fragment.
    return ViewDataBinding.<TimetableFragmentBinding>inflateInternal(inflater, R.layout.timetable_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TimetableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TimetableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it to a hierarchy itself.
    return ViewDataBinding.<TimetableFragmentBinding>inflateInternal(inflater, R.layout.timetable_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated timetable_fragment layout. The result is cast to this
   * type, so it relies on the layout id matching this binding.
   */
  public static TimetableFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TimetableFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TimetableFragmentBinding)bind(component, view, R.layout.timetable_fragment);
  }
}
