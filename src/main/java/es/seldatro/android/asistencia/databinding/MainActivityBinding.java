/*
 * Gives typed access to the main activity's toolbar, bottom navigation view and fragment
 * container, plus the ColorViewModel bound to the layout. The inflate and bind factories all
 * resolve to R.layout.main_activity and return the concrete subclass that implements
 * setColorViewModel.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

/**
 * Binding del fichero main_activity
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  /**
   * Each view field is set once by the constructor and keeps pointing at the same view while the
   * binding lives.
   */
  @NonNull
  public final ConstraintLayout asistenciaFragmentsContainer;

  @NonNull
  public final MaterialToolbar maintoolbar;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * The last view model set on the binding. It is null before setColorViewModel is called.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * Receives the observable slot count and the mapped views from the subclass, and stores only the
   * views.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout asistenciaFragmentsContainer, MaterialToolbar maintoolbar, BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asistenciaFragmentsContainer = asistenciaFragmentsContainer;
    this.maintoolbar = maintoolbar;
    this.navView = navView;
  }

  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  /**
   * Uses the default component. attachToRoot is forwarded unchanged, so true adds the layout to
   * root.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must set the returned root view as
   * content.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  /**
   * Binds an existing main_activity view instead of inflating a new one.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
