/*
 * Exposes the views of the error bottom sheet as typed fields, along with the ColorViewModel
 * variable that styles them. Callers get an instance from an inflate or bind factory. Every
 * factory resolves to R.layout.layout_error_bottom_sheet_dialog and returns the concrete subclass
 * that the data binding library picks. That subclass's setColorViewModel then queues the styling
 * pass.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

/**
 * Binding del fichero layout_error_bottom_sheet_dialog
 */
public abstract class LayoutErrorBottomSheetDialogBinding extends ViewDataBinding {
  /**
   * The subclass constructor hands these views in once the layout has been mapped, so the
   * references stay fixed for the binding's whole lifetime.
   */
  @NonNull
  public final AppCompatButton btContactar;

  @NonNull
  public final AppCompatImageView errorImageView;

  @NonNull
  public final AppCompatImageView ivCerrarDialog;

  @NonNull
  public final AppCompatTextView tvErrorText;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  /**
   * Holds the last view model passed to setColorViewModel. It is null until one is set, and the
   * subclass reads it on every rebind.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for fields the
   * binding watches.
   */
  protected LayoutErrorBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btContactar, AppCompatImageView errorImageView, AppCompatImageView ivCerrarDialog, AppCompatTextView tvErrorText, AppCompatTextView tvErrorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btContactar = btContactar;
    this.errorImageView = errorImageView;
    this.ivCerrarDialog = ivCerrarDialog;
    this.tvErrorText = tvErrorText;
    this.tvErrorTitle = tvErrorTitle;
  }

  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  /**
   * Uses the default binding component. attachToRoot goes straight to the inflater, so passing
   * true adds the sheet to root.
   */
  @NonNull
  public static LayoutErrorBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutErrorBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutErrorBottomSheetDialogBinding>inflateInternal(inflater, R.layout.layout_error_bottom_sheet_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with root null and attachToRoot false, so the caller must add the returned root view
   * to a parent itself.
   */
  @NonNull
  public static LayoutErrorBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutErrorBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutErrorBottomSheetDialogBinding>inflateInternal(inflater, R.layout.layout_error_bottom_sheet_dialog, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated, rather than inflating a new one.
   */
  @NonNull
  public static LayoutErrorBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutErrorBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutErrorBottomSheetDialogBinding)bind(component, view, R.layout.layout_error_bottom_sheet_dialog);
  }
}
