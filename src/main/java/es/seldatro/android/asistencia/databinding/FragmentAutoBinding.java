/*
 * Gives typed access to the views of the fragment_auto layout. These are two ConstraintLayouts,
 * three AppCompatImageViews, the TextViews textViewFecha and textViewRotuloCabecera, a
 * RecyclerView and the included empty-state binding. A bindable ColorViewModel supplies colours,
 * and a subclass supplies its setter. The static inflate and bind methods create or attach
 * instances by passing this layout's resource id to the base ViewDataBinding. The non-deprecated
 * overloads fill in DataBindingUtil's default component.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentAutoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout asistenciaAuto;

  @NonNull
  public final ConstraintLayout cabeceraAuto;

  @NonNull
  public final AppCompatImageView imageViewAdelantarDia;

  @NonNull
  public final AppCompatImageView imageViewAtrasarDia;

  @NonNull
  public final AppCompatImageView imageViewCalendarAttendance;

  /**
   * The included empty-state layout is held as its own binding, so it keeps separate variables and
   * pending bindings.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutEmpty;

  /**
   * Only a reference is kept here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView recyclerViewTopics;

  @NonNull
  public final TextView textViewFecha;

  @NonNull
  public final TextView textViewRotuloCabecera;

  /**
   * Null until setColorViewModel is called.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * Every view arrives already found and is only stored. _localFieldCount tells the base class how
   * many observable fields the subclass tracks.
   */
  protected FragmentAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout asistenciaAuto, ConstraintLayout cabeceraAuto,
      AppCompatImageView imageViewAdelantarDia, AppCompatImageView imageViewAtrasarDia,
      AppCompatImageView imageViewCalendarAttendance, LayoutEmptyViewBinding layoutEmpty,
      RecyclerView recyclerViewTopics, TextView textViewFecha, TextView textViewRotuloCabecera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asistenciaAuto = asistenciaAuto;
    this.cabeceraAuto = cabeceraAuto;
    this.imageViewAdelantarDia = imageViewAdelantarDia;
    this.imageViewAtrasarDia = imageViewAtrasarDia;
    this.imageViewCalendarAttendance = imageViewCalendarAttendance;
    this.layoutEmpty = layoutEmpty;
    this.recyclerViewTopics = recyclerViewTopics;
    this.textViewFecha = textViewFecha;
    this.textViewRotuloCabecera = textViewRotuloCabecera;
  }

  /**
   * Abstract, so the concrete subclass decides which views react to the model.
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
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the form above, but with an explicit binding component that may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoBinding>inflateInternal(inflater, R.layout.fragment_auto, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against a container.
   */
  @NonNull
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoBinding>inflateInternal(inflater, R.layout.fragment_auto, null, false, component);
  }

  /**
   * The view must be the root of a fragment_auto layout.
   */
  public static FragmentAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding the base class returns for this view and layout id.
   */
  @Deprecated
  public static FragmentAutoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAutoBinding)bind(component, view, R.layout.fragment_auto);
  }
}
