/*
 * Binding for the asistencia_manual_fragment layout: it exposes nine views as fields and one
 * bindable ColorViewModel. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with that layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor stores the views, and
 * setColorViewModel is left abstract.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class AsistenciaManualFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewActividades;

  @NonNull
  public final AppCompatButton buttonAsistenciaManual;

  @NonNull
  public final AppCompatImageView buttonCamaraNotasProfesorManual;

  @NonNull
  public final LinearLayout idAsistenteProfesorManual2;

  @NonNull
  public final TextView idTextRotuloManual;

  @NonNull
  public final AppCompatTextView idTextTituloProfesorManual;

  @NonNull
  public final TextInputLayout textLyActividadesManual;

  @NonNull
  public final TextInputLayout textLyObservacionesManual;

  @NonNull
  public final TextInputEditText textObservacionesManual;

  /**
   * May be null; it is written only through setColorViewModel and is read back by
   * getColorViewModel.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding can watch. The view arguments
   * are stored as given, without checks.
   */
  protected AsistenciaManualFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoCompleteTextViewActividades, AppCompatButton buttonAsistenciaManual,
      AppCompatImageView buttonCamaraNotasProfesorManual, LinearLayout idAsistenteProfesorManual2,
      TextView idTextRotuloManual, AppCompatTextView idTextTituloProfesorManual,
      TextInputLayout textLyActividadesManual, TextInputLayout textLyObservacionesManual,
      TextInputEditText textObservacionesManual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteTextViewActividades = autoCompleteTextViewActividades;
    this.buttonAsistenciaManual = buttonAsistenciaManual;
    this.buttonCamaraNotasProfesorManual = buttonCamaraNotasProfesorManual;
    this.idAsistenteProfesorManual2 = idAsistenteProfesorManual2;
    this.idTextRotuloManual = idTextRotuloManual;
    this.idTextTituloProfesorManual = idTextTituloProfesorManual;
    this.textLyActividadesManual = textLyActividadesManual;
    this.textLyObservacionesManual = textLyObservacionesManual;
    this.textObservacionesManual = textObservacionesManual;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views restyle in a
   * later binding pass rather than inside this call.
   */
  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static AsistenciaManualFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters; with attachToRoot true the inflated layout is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AsistenciaManualFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AsistenciaManualFragmentBinding>inflateInternal(inflater, R.layout.asistencia_manual_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AsistenciaManualFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AsistenciaManualFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AsistenciaManualFragmentBinding>inflateInternal(inflater, R.layout.asistencia_manual_fragment, null, false, component);
  }

  /**
   * view must be the root of a view tree inflated from asistencia_manual_fragment.
   */
  public static AsistenciaManualFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AsistenciaManualFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id matching this binding type.
    return (AsistenciaManualFragmentBinding)bind(component, view, R.layout.asistencia_manual_fragment);
  }
}
