/*
 * Declares the typed handle for R.layout.fragment_fin_evento. It exposes public final fields for
 * eight views and a bindable mColorViewModel read by the implementing subclass, plus static
 * factories. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts call
 * ViewDataBinding.inflateInternal or bind with the layout id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentFinEventoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton idButtonAceptarFinEvento;

  @NonNull
  public final ConstraintLayout idGrupoInfoFinEvento;

  @NonNull
  public final TextView idTextViewAyudaFinEvento;

  @NonNull
  public final AppCompatTextView idTextViewInfoActividadFinEvento;

  @NonNull
  public final AppCompatTextView idTextViewNombreActividadFinEvento;

  @NonNull
  public final TextView idTextViewNumeroAsistentesFinEvento;

  @NonNull
  public final TextView idTextViewOrganizadorFinEvento;

  @NonNull
  public final AppCompatImageView imageView4;

  /**
   * Written through setColorViewModel in the subclass so the change also dirties the binding; this
   * class has no setter body of its own.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * The views arrive already cast by the subclass. They are stored only after the base class has
   * been set up with the local field count.
   */
  protected FragmentFinEventoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton idButtonAceptarFinEvento, ConstraintLayout idGrupoInfoFinEvento,
      TextView idTextViewAyudaFinEvento, AppCompatTextView idTextViewInfoActividadFinEvento,
      AppCompatTextView idTextViewNombreActividadFinEvento,
      TextView idTextViewNumeroAsistentesFinEvento, TextView idTextViewOrganizadorFinEvento,
      AppCompatImageView imageView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idButtonAceptarFinEvento = idButtonAceptarFinEvento;
    this.idGrupoInfoFinEvento = idGrupoInfoFinEvento;
    this.idTextViewAyudaFinEvento = idTextViewAyudaFinEvento;
    this.idTextViewInfoActividadFinEvento = idTextViewInfoActividadFinEvento;
    this.idTextViewNombreActividadFinEvento = idTextViewNombreActividadFinEvento;
    this.idTextViewNumeroAsistentesFinEvento = idTextViewNumeroAsistentesFinEvento;
    this.idTextViewOrganizadorFinEvento = idTextViewOrganizadorFinEvento;
    this.imageView4 = imageView4;
  }

  /**
   * Implementations store the view model and request a rebind; null is accepted.
   */
  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  /**
   * Inflates against root, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentFinEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFinEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the caller's component and this layout id to inflateInternal.
    return ViewDataBinding.<FragmentFinEventoBinding>inflateInternal(inflater, R.layout.fragment_fin_evento, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters from a container are not applied.
   */
  @NonNull
  public static FragmentFinEventoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFinEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFinEventoBinding>inflateInternal(inflater, R.layout.fragment_fin_evento, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static FragmentFinEventoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFinEventoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds; the result is cast to this type.
    return (FragmentFinEventoBinding)bind(component, view, R.layout.fragment_fin_evento);
  }
}
