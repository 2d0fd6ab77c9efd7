/*
 * Declares the binding for a form of a button, a title and help text, a switch, and two text
 * inputs with their layouts, plus a bindable ColorViewModel. The views arrive through the
 * constructor from a subclass that supplies setColorViewModel. The static inflate and bind methods
 * all end in the library's inflateInternal or bind with this layout's id, using the default
 * binding component unless one is given.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

/**
 * Abstract: the concrete subclass supplies setColorViewModel and the rebinding logic, while this
 * class only stores the views and the view model.
 */
public abstract class FragmentAsistenciaManualAlumnoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonAsistenciaAlumnoManual;

  @NonNull
  public final AppCompatTextView idTextTituloRegistroManual;

  @NonNull
  public final AppCompatTextView idTextViewAyudaRegistroManual;

  @NonNull
  public final SwitchMaterial switchAsistenciaVirtualEnProfesor;

  @NonNull
  public final TextInputEditText textDocumentoManual;

  @NonNull
  public final TextInputLayout textLyDocumentoManual;

  @NonNull
  public final TextInputLayout textLyNotasAlumnoManual;

  @NonNull
  public final TextInputEditText textNotasAlumnoManual;

  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields by
   * it.
   */
  protected FragmentAsistenciaManualAlumnoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonAsistenciaAlumnoManual,
      AppCompatTextView idTextTituloRegistroManual, AppCompatTextView idTextViewAyudaRegistroManual,
      SwitchMaterial switchAsistenciaVirtualEnProfesor, TextInputEditText textDocumentoManual,
      TextInputLayout textLyDocumentoManual, TextInputLayout textLyNotasAlumnoManual,
      TextInputEditText textNotasAlumnoManual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAsistenciaAlumnoManual = buttonAsistenciaAlumnoManual;
    this.idTextTituloRegistroManual = idTextTituloRegistroManual;
    this.idTextViewAyudaRegistroManual = idTextViewAyudaRegistroManual;
    this.switchAsistenciaVirtualEnProfesor = switchAsistenciaVirtualEnProfesor;
    this.textDocumentoManual = textDocumentoManual;
    this.textLyDocumentoManual = textLyDocumentoManual;
    this.textLyNotasAlumnoManual = textLyNotasAlumnoManual;
    this.textNotasAlumnoManual = textNotasAlumnoManual;
  }

  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static FragmentAsistenciaManualAlumnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAsistenciaManualAlumnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, adds it when attachToRoot is true, and
    // returns the binding for it.
    return ViewDataBinding.<FragmentAsistenciaManualAlumnoBinding>inflateInternal(inflater, R.layout.fragment_asistencia_manual_alumno, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAsistenciaManualAlumnoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAsistenciaManualAlumnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAsistenciaManualAlumnoBinding>inflateInternal(inflater, R.layout.fragment_asistencia_manual_alumno, null, false, component);
  }

  public static FragmentAsistenciaManualAlumnoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAsistenciaManualAlumnoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of fragment_asistencia_manual_alumno, because the library
    // looks up the binding class by that layout id.
    return (FragmentAsistenciaManualAlumnoBinding)bind(component, view, R.layout.fragment_asistencia_manual_alumno);
  }
}
