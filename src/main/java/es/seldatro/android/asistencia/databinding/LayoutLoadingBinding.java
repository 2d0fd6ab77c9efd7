/*
 * Gives typed access to the loading layout's spinner image and message text, plus the
 * ColorViewModel that colours them. The inflate and bind factories resolve to
 * R.layout.layout_loading and return the concrete subclass, whose setColorViewModel triggers a
 * restyle.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

/**
 * Binding del fichero layout_loading
 */
public abstract class LayoutLoadingBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the mapped layout.
   */
  @NonNull
  public final AppCompatImageView ivSpinnerGiratorio;

  @NonNull
  public final AppCompatTextView loadingMessageTextView;

  /**
   * Stays null until setColorViewModel is called, and is read on every rebind.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  protected LayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSpinnerGiratorio, AppCompatTextView loadingMessageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpinnerGiratorio = ivSpinnerGiratorio;
    this.loadingMessageTextView = loadingMessageTextView;
  }

  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  /**
   * Delegates with the default component. root and attachToRoot go unchanged to the inflater.
   */
  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, R.layout.layout_loading, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, R.layout.layout_loading, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from layout_loading.
   */
  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoadingBinding)bind(component, view, R.layout.layout_loading);
  }
}
