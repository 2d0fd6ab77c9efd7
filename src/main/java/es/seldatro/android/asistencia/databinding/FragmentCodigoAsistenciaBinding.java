/*
 * Declares the typed view fields of the attendance-code layout, a bindable ColorViewModel variable
 * and static ways to inflate or bind that layout. Each overload without a component delegates to
 * the one that takes DataBindingUtil's default component. That overload then lets ViewDataBinding
 * build the concrete subclass for fragment_codigo_asistencia. A subclass supplies
 * setColorViewModel and must store the value in mColorViewModel, because getColorViewModel only
 * returns that field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.ui.utils.OTPEditText;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentCodigoAsistenciaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView buttonCamaraCodigoAsistencia;

  @NonNull
  public final LinearLayout idAsistenteAlumno2Manual;

  @NonNull
  public final AppCompatButton idButtonVerificarCodigo;

  @NonNull
  public final OTPEditText idEditTextCodigoAsistencia;

  @NonNull
  public final TextView idTextViewAyudaCodigoAsistencia;

  @NonNull
  public final TextView idTextViewTituloCodigoAsistencia;

  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register;
   * the views come already cast from the subclass.
   */
  protected FragmentCodigoAsistenciaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView buttonCamaraCodigoAsistencia,
      LinearLayout idAsistenteAlumno2Manual, AppCompatButton idButtonVerificarCodigo,
      OTPEditText idEditTextCodigoAsistencia, TextView idTextViewAyudaCodigoAsistencia,
      TextView idTextViewTituloCodigoAsistencia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCamaraCodigoAsistencia = buttonCamaraCodigoAsistencia;
    this.idAsistenteAlumno2Manual = idAsistenteAlumno2Manual;
    this.idButtonVerificarCodigo = idButtonVerificarCodigo;
    this.idEditTextCodigoAsistencia = idEditTextCodigoAsistencia;
    this.idTextViewAyudaCodigoAsistencia = idTextViewAyudaCodigoAsistencia;
    this.idTextViewTituloCodigoAsistencia = idTextViewTituloCodigoAsistencia;
  }

  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static FragmentCodigoAsistenciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodigoAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Null parent and false: the returned binding's root is not attached to any container.
    return ViewDataBinding.<FragmentCodigoAsistenciaBinding>inflateInternal(inflater, es.seldatro.android.asistencia.R.layout.fragment_codigo_asistencia, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentCodigoAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodigoAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout id selects which concrete binding class the library builds; root and attachToRoot
    // act as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentCodigoAsistenciaBinding>inflateInternal(inflater, es.seldatro.android.asistencia.R.layout.fragment_codigo_asistencia, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCodigoAsistenciaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodigoAsistenciaBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast assumes the binding built for this layout id is of this type.
    return (FragmentCodigoAsistenciaBinding)bind(bindingComponent, view, es.seldatro.android.asistencia.R.layout.fragment_codigo_asistencia);
  }
}
