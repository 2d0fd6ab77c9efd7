/*
 * Gives typed access to the views of the fragment_asistentes_evento layout: a RecyclerView, a
 * TextView and the included empty-state binding. It also holds a bindable ColorViewModel whose
 * setter a subclass supplies. Instances come from the static inflate and bind methods. These pass
 * this layout's resource id to the base ViewDataBinding, and the non-deprecated overloads fill in
 * DataBindingUtil's default component.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentAsistentesEventoBinding extends ViewDataBinding {
  /**
   * Non-null once constructed; the subclass passes in the view already found in the layout.
   */
  @NonNull
  public final RecyclerView idListaAsistentesEvento;

  /**
   * This is the binding of the included empty-state layout, not a plain view, so it carries its
   * own variables and pending bindings.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutEmpty;

  @NonNull
  public final TextView textViewAsistentes;

  /**
   * Null until setColorViewModel is called; the subclass reads it when it rebinds.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  protected FragmentAsistentesEventoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView idListaAsistentesEvento, LayoutEmptyViewBinding layoutEmpty,
      TextView textViewAsistentes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idListaAsistentesEvento = idListaAsistentesEvento;
    this.layoutEmpty = layoutEmpty;
    this.textViewAsistentes = textViewAsistentes;
  }

  /**
   * FragmentAsistentesEventoBindingImpl stores the model, marks it dirty and requests a rebind
   * instead of updating views at once.
   */
  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to the parent; with false the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentAsistentesEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit binding component that may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentAsistentesEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAsistentesEventoBinding>inflateInternal(inflater, R.layout.fragment_asistentes_evento, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentAsistentesEventoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAsistentesEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAsistentesEventoBinding>inflateInternal(inflater, R.layout.fragment_asistentes_evento, null, false, component);
  }

  /**
   * The view must be the root of a fragment_asistentes_evento layout for the cast in the overload
   * below to hold.
   */
  public static FragmentAsistentesEventoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAsistentesEventoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAsistentesEventoBinding)bind(component, view, R.layout.fragment_asistentes_evento);
  }
}
