/*
 * Declares the public face of the data binding for layout_editable_bottom_sheet_dialog: seven view
 * fields, a bindable ColorViewModel and static factories. Each factory delegates to
 * ViewDataBinding. inflateInternal inflates the layout and bind wraps an existing view. Both
 * receive a binding component that defaults to DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies setColorViewModel and the code that applies the colours to these views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

/**
 * Binding del fichero layout_editable_bottom_sheet_dialog
 */
public abstract class LayoutEditableBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton aceptarButton;

  @NonNull
  public final AppCompatButton cancelarButton;

  @NonNull
  public final ConstraintLayout dialogErrorContactar;

  @NonNull
  public final AppCompatImageView infoImageView;

  @NonNull
  public final AppCompatTextView infoTitle;

  @NonNull
  public final TextInputLayout inputTextLayout;

  @NonNull
  public final AppCompatImageView ivCerrarDialog;

  /**
   * Null until the subclass's setColorViewModel stores a model; getColorViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding can watch; the subclass passes
   * 1, for the colour palette LiveData.
   */
  protected LayoutEditableBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton aceptarButton, AppCompatButton cancelarButton,
      ConstraintLayout dialogErrorContactar, AppCompatImageView infoImageView,
      AppCompatTextView infoTitle, TextInputLayout inputTextLayout,
      AppCompatImageView ivCerrarDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aceptarButton = aceptarButton;
    this.cancelarButton = cancelarButton;
    this.dialogErrorContactar = dialogErrorContactar;
    this.infoImageView = infoImageView;
    this.infoTitle = infoTitle;
    this.inputTextLayout = inputTextLayout;
    this.ivCerrarDialog = ivCerrarDialog;
  }

  /**
   * Abstract because storing the model must also mark the binding dirty and schedule a rebind, and
   * the subclass does that.
   */
  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  @NonNull
  public static LayoutEditableBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point that only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditableBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, so root must be non-null; with it
    // false, root only supplies layout params.
    return ViewDataBinding.<LayoutEditableBottomSheetDialogBinding>inflateInternal(inflater, R.layout.layout_editable_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditableBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditableBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to take layout params from.
    return ViewDataBinding.<LayoutEditableBottomSheetDialogBinding>inflateInternal(inflater, R.layout.layout_editable_bottom_sheet_dialog, null, false, component);
  }

  @NonNull
  public static LayoutEditableBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditableBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout ID on the view and casts it to this type.
    return (LayoutEditableBottomSheetDialogBinding)bind(component, view, R.layout.layout_editable_bottom_sheet_dialog);
  }
}
