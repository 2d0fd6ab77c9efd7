/*
 * Declares the typed view fields of the event-confirmation layout: a LinearLayout, a create-event
 * button, an info ConstraintLayout, a ScrollView and four text views. It also holds a bindable
 * ColorViewModel variable. Static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads let
 * ViewDataBinding build the concrete class registered for fragment_confirmacion_evento. The setter
 * is left to a subclass, and getColorViewModel returns whatever that setter stored in
 * mColorViewModel.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentConfirmacionEventoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout idAsistenteProfesor3;

  @NonNull
  public final AppCompatButton idButtonCrearEvento;

  @NonNull
  public final ConstraintLayout idGrupoInfoNuevoEvento;

  @NonNull
  public final ScrollView idScrollviewContenidoConfirmacionEvento;

  @NonNull
  public final TextView idTextViewInfoTopicConfirmacion;

  @NonNull
  public final TextView idTextViewNombreTopicConfirmacion;

  @NonNull
  public final TextView idTextViewTituloConfirmacion;

  @NonNull
  public final TextView textView10;

  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * The subclass passes already-cast views and the count of observable fields it may register.
   */
  protected FragmentConfirmacionEventoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout idAsistenteProfesor3,
      AppCompatButton idButtonCrearEvento, ConstraintLayout idGrupoInfoNuevoEvento,
      ScrollView idScrollviewContenidoConfirmacionEvento,
      TextView idTextViewInfoTopicConfirmacion, TextView idTextViewNombreTopicConfirmacion,
      TextView idTextViewTituloConfirmacion, TextView textView10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAsistenteProfesor3 = idAsistenteProfesor3;
    this.idButtonCrearEvento = idButtonCrearEvento;
    this.idGrupoInfoNuevoEvento = idGrupoInfoNuevoEvento;
    this.idScrollviewContenidoConfirmacionEvento = idScrollviewContenidoConfirmacionEvento;
    this.idTextViewInfoTopicConfirmacion = idTextViewInfoTopicConfirmacion;
    this.idTextViewNombreTopicConfirmacion = idTextViewNombreTopicConfirmacion;
    this.idTextViewTituloConfirmacion = idTextViewTituloConfirmacion;
    this.textView10 = textView10;
  }

  /**
   * An implementation must store the value in mColorViewModel and request a rebind for the views
   * to change.
   */
  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static FragmentConfirmacionEventoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmacionEventoBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.<FragmentConfirmacionEventoBinding>inflateInternal(inflater, es.seldatro.android.asistencia.R.layout.fragment_confirmacion_evento, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentConfirmacionEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmacionEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout id picks the concrete binding class; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentConfirmacionEventoBinding>inflateInternal(inflater, es.seldatro.android.asistencia.R.layout.fragment_confirmacion_evento, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentConfirmacionEventoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmacionEventoBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast relies on the binding built for this layout id being of this type.
    return (FragmentConfirmacionEventoBinding)bind(bindingComponent, view, es.seldatro.android.asistencia.R.layout.fragment_confirmacion_evento);
  }
}
