/*
 * Declares the typed binding for the fragment_bienvenida_asistente layout: public final fields for
 * the bound views, a bindable ColorViewModel slot, and static helpers that inflate the layout or
 * attach to an existing view. A subclass supplies setColorViewModel and the field values. Every
 * inflate and bind overload ends in a ViewDataBinding call keyed by this layout id, and the
 * shorter overloads fill in the default binding component.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentBienvenidaAsistenteBinding extends ViewDataBinding {
  /**
   * The view references are fixed in the constructor and never reassigned.
   */
  public final LinearLayout idAsistenteAlumno1;

  public final AppCompatButton idButtonIniciarAsistenciaAlumno;

  public final TextView idTextViewBienvenidaAlumno1;

  public final TextView idTextViewBienvenidaAlumno2;

  public final TextView idTextViewEncabezadoBienvenidaAlumno;

  public final RadioGroup radioGroup;

  public final MaterialRadioButton rbBleAttendance;

  public final MaterialRadioButton rbOnlineAttendance;

  public final MaterialRadioButton rbQrcodeAttendance;

  /**
   * Holds the value last passed to setColorViewModel; the subclass's setter notifies under
   * BR.colorViewModel after storing it.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  protected FragmentBienvenidaAsistenteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout idAsistenteAlumno1,
      AppCompatButton idButtonIniciarAsistenciaAlumno, TextView idTextViewBienvenidaAlumno1,
      TextView idTextViewBienvenidaAlumno2, TextView idTextViewEncabezadoBienvenidaAlumno,
      RadioGroup radioGroup, MaterialRadioButton rbBleAttendance,
      MaterialRadioButton rbOnlineAttendance, MaterialRadioButton rbQrcodeAttendance) {
    // _localFieldCount tells the base class how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.idAsistenteAlumno1 = idAsistenteAlumno1;
    this.idButtonIniciarAsistenciaAlumno = idButtonIniciarAsistenciaAlumno;
    this.idTextViewBienvenidaAlumno1 = idTextViewBienvenidaAlumno1;
    this.idTextViewBienvenidaAlumno2 = idTextViewBienvenidaAlumno2;
    this.idTextViewEncabezadoBienvenidaAlumno = idTextViewEncabezadoBienvenidaAlumno;
    this.radioGroup = radioGroup;
    this.rbBleAttendance = rbBleAttendance;
    this.rbOnlineAttendance = rbOnlineAttendance;
    this.rbQrcodeAttendance = rbQrcodeAttendance;
  }

  /**
   * The implementation stores the value, sets a dirty bit and schedules a rebind.
   */
  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static FragmentBienvenidaAsistenteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBienvenidaAsistenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBienvenidaAsistenteBinding>inflateInternal(inflater, es.seldatro.android.asistencia.R.layout.fragment_bienvenida_asistente, null, false, component);
  }

  @NonNull
  public static FragmentBienvenidaAsistenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBienvenidaAsistenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBienvenidaAsistenteBinding>inflateInternal(inflater, es.seldatro.android.asistencia.R.layout.fragment_bienvenida_asistente, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBienvenidaAsistenteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBienvenidaAsistenteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast assumes that view came from this layout id.
    return (FragmentBienvenidaAsistenteBinding)bind(component, view, es.seldatro.android.asistencia.R.layout.fragment_bienvenida_asistente);
  }
}
