/*
 * Binding for the calendario_fragment layout. It has fields for the calendar view, the included
 * empty-state binding, the activities RecyclerView and the header text, plus one bindable
 * ColorViewModel. The inflate and bind overloads all end in inflateInternal or bind with that
 * layout id, passing DataBindingUtil.getDefaultComponent() when no component is given.
 * setColorViewModel is left abstract.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class CalendarioFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarViewTopics;

  /**
   * The included layout is exposed as its own binding rather than as a View, so its children are
   * reached through this field.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutEmpty;

  @NonNull
  public final RecyclerView recyclerViewActividades;

  @NonNull
  public final TextView textViewEncabezadoTopics;

  /**
   * Null until a model is set; getColorViewModel returns it as it is.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding can watch. The view arguments
   * are stored without checks.
   */
  protected CalendarioFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarViewTopics, LayoutEmptyViewBinding layoutEmpty,
      RecyclerView recyclerViewActividades, TextView textViewEncabezadoTopics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarViewTopics = calendarViewTopics;
    this.layoutEmpty = layoutEmpty;
    this.recyclerViewActividades = recyclerViewActividades;
    this.textViewEncabezadoTopics = textViewEncabezadoTopics;
  }

  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static CalendarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters; with attachToRoot true the result is also added to
    // root.
    return ViewDataBinding.<CalendarioFragmentBinding>inflateInternal(inflater, R.layout.calendario_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with no attaching, so the view gets no container layout parameters.
    return ViewDataBinding.<CalendarioFragmentBinding>inflateInternal(inflater, R.layout.calendario_fragment, null, false, component);
  }

  public static CalendarioFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarioFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from calendario_fragment, because the cast assumes that layout's binding
    // type.
    return (CalendarioFragmentBinding)bind(component, view, R.layout.calendario_fragment);
  }
}
