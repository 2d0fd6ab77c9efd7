/*
 * Declares the typed binding for the fragment_bienvenida_profesor_manual layout, with public final
 * fields for a container, a start button and a welcome text view, plus a bindable ColorViewModel.
 * Its static inflate and bind overloads all go through ViewDataCinding calls keyed by this layout
 * id, the shorter ones filling in the default binding component. A subclass supplies
 * setColorViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentBienvenidaProfesorManualBinding extends ViewDataBinding {
  public final LinearLayout idAsistenteProfesorManual1;

  public final AppCompatButton idButtonIniciarAsistenciaManual;

  public final TextView idTextWelcomeText;

  /**
   * Set by the subclass's setColorViewModel; getColorViewModel returns it and gives null until a
   * value is set.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  protected FragmentBienvenidaProfesorManualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout idAsistenteProfesorManual1,
      AppCompatButton idButtonIniciarAsistenciaManual, TextView idTextWelcomeText) {
    // _localFieldCount is passed through to the base class, which sizes its field observers from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.idAsistenteProfesorManual1 = idAsistenteProfesorManual1;
    this.idButtonIniciarAsistenciaManual = idButtonIniciarAsistenciaManual;
    this.idTextWelcomeText = idTextWelcomeText;
  }

  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static FragmentBienvenidaProfesorManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBienvenidaProfesorManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<FragmentBienvenidaProfesorManualBinding>inflateInternal(inflater, es.seldatro.android.asistencia.R.layout.fragment_bienvenida_profesor_manual, null, false, component);
  }

  @NonNull
  public static FragmentBienvenidaProfesorManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBienvenidaProfesorManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBienvenidaProfesorManualBinding>inflateInternal(inflater, es.seldatro.android.asistencia.R.layout.fragment_bienvenida_profesor_manual, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBienvenidaProfesorManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBienvenidaProfesorManualBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (FragmentBienvenidaProfesorManualBinding)bind(component, view, es.seldatro.android.asistencia.R.layout.fragment_bienvenida_profesor_manual);
  }
}
