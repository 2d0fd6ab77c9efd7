/*
 * Declares the view fields of the suceso_fragment layout and the bindable ColorViewModel, and the
 * static entry points that inflate or bind that layout. The fields cover seven checkboxes, three
 * dividers, three text inputs with their TextInputLayouts, a text view and an inner
 * ConstraintLayout, and each is set once in the constructor. Assigning the view model is left
 * abstract, so a subclass can mark its own state dirty and schedule a rebind. Every inflate and
 * bind overload ends in a ViewDataBinding call keyed on R.layout.suceso_fragment, and the result
 * is returned as this type.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class SucesoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkBoxSucesoDomingo;

  @NonNull
  public final MaterialCheckBox checkBoxSucesoJueves;

  @NonNull
  public final MaterialCheckBox checkBoxSucesoLunes;

  @NonNull
  public final MaterialCheckBox checkBoxSucesoMartes;

  @NonNull
  public final MaterialCheckBox checkBoxSucesoMiercoles;

  @NonNull
  public final MaterialCheckBox checkBoxSucesoSabado;

  @NonNull
  public final MaterialCheckBox checkBoxSucesoViernes;

  @NonNull
  public final View dividerDiasSemanaSucesos;

  @NonNull
  public final View dividerHoraFinSuceso;

  @NonNull
  public final View dividerInfoSuceso;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextInputEditText idEtHoraFinSuceso;

  @NonNull
  public final TextInputEditText idEtHoraInicioSuceso;

  @NonNull
  public final TextInputEditText idEtInfoSuceso;

  @NonNull
  public final TextInputLayout idLyHoraFinSuceso;

  @NonNull
  public final TextInputLayout idLyHoraInicioSuceso;

  @NonNull
  public final TextInputLayout idLyInfoSuceso;

  @NonNull
  public final AppCompatTextView textView4;

  /**
   * Null until setColorViewModel is called; getColorViewModel returns it as it is.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the views arrive
   * already located and are stored without checks.
   */
  protected SucesoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkBoxSucesoDomingo, MaterialCheckBox checkBoxSucesoJueves,
      MaterialCheckBox checkBoxSucesoLunes, MaterialCheckBox checkBoxSucesoMartes,
      MaterialCheckBox checkBoxSucesoMiercoles, MaterialCheckBox checkBoxSucesoSabado,
      MaterialCheckBox checkBoxSucesoViernes, View dividerDiasSemanaSucesos,
      View dividerHoraFinSuceso, View dividerInfoSuceso, ConstraintLayout frameLayout,
      TextInputEditText idEtHoraFinSuceso, TextInputEditText idEtHoraInicioSuceso,
      TextInputEditText idEtInfoSuceso, TextInputLayout idLyHoraFinSuceso,
      TextInputLayout idLyHoraInicioSuceso, TextInputLayout idLyInfoSuceso,
      AppCompatTextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxSucesoDomingo = checkBoxSucesoDomingo;
    this.checkBoxSucesoJueves = checkBoxSucesoJueves;
    this.checkBoxSucesoLunes = checkBoxSucesoLunes;
    this.checkBoxSucesoMartes = checkBoxSucesoMartes;
    this.checkBoxSucesoMiercoles = checkBoxSucesoMiercoles;
    this.checkBoxSucesoSabado = checkBoxSucesoSabado;
    this.checkBoxSucesoViernes = checkBoxSucesoViernes;
    this.dividerDiasSemanaSucesos = dividerDiasSemanaSucesos;
    this.dividerHoraFinSuceso = dividerHoraFinSuceso;
    this.dividerInfoSuceso = dividerInfoSuceso;
    this.frameLayout = frameLayout;
    this.idEtHoraFinSuceso = idEtHoraFinSuceso;
    this.idEtHoraInicioSuceso = idEtHoraInicioSuceso;
    this.idEtInfoSuceso = idEtInfoSuceso;
    this.idLyHoraFinSuceso = idLyHoraFinSuceso;
    this.idLyHoraInicioSuceso = idLyHoraInicioSuceso;
    this.idLyInfoSuceso = idLyInfoSuceso;
    this.textView4 = textView4;
  }

  /**
   * Subclasses assign mColorViewModel here and schedule styling from its palette.
   */
  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static SucesoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default data binding component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SucesoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.suceso_fragment into parent and attaches it only when
    // attachToParent is true.
    return ViewDataBinding.<SucesoFragmentBinding>inflateInternal(inflater, R.layout.suceso_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static SucesoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SucesoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the new view tree is not attached anywhere.
    return ViewDataBinding.<SucesoFragmentBinding>inflateInternal(inflater, R.layout.suceso_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated suceso_fragment layout.
   */
  public static SucesoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SucesoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type.
    return (SucesoFragmentBinding)bind(component, view, R.layout.suceso_fragment);
  }
}
