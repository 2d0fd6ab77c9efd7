/*
 * Gives typed access to the info bottom sheet's title, message, close icon and two buttons, plus
 * the ColorViewModel used to colour them. The static factories inflate or bind
 * R.layout.layout_info_bottom_sheet_dialog. They return the concrete subclass, whose
 * setColorViewModel queues a restyle.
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
 * Binding del fichero layout_info_bottom_sheet_dialog
 */
public abstract class LayoutInfoBottomSheetDialogBinding extends ViewDataBinding {
  /**
   * Like every view field here, this one is assigned once in the constructor from the mapped
   * layout and never reassigned.
   */
  @NonNull
  public final AppCompatButton aceptarButton;

  @NonNull
  public final AppCompatButton cancelarButton;

  @NonNull
  public final AppCompatTextView infoMessage;

  @NonNull
  public final AppCompatTextView infoTitle;

  @NonNull
  public final AppCompatImageView ivCerrarDialog;

  /**
   * Last view model set on the binding. It is null until setColorViewModel runs, and it is read on
   * each rebind.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * The subclass passes its observable slot count and the views it found. This constructor only
   * stores the views.
   */
  protected LayoutInfoBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton aceptarButton, AppCompatButton cancelarButton, AppCompatTextView infoMessage, AppCompatTextView infoTitle, AppCompatImageView ivCerrarDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aceptarButton = aceptarButton;
    this.cancelarButton = cancelarButton;
    this.infoMessage = infoMessage;
    this.infoTitle = infoTitle;
    this.ivCerrarDialog = ivCerrarDialog;
  }

  public abstract void setColorViewModel(@Nullable ColorViewModel colorViewModel);

  @Nullable
  public ColorViewModel getColorViewModel() {
    return mColorViewModel;
  }

  /**
   * Inflates with the default component and passes root and attachToRoot through to the inflater
   * unchanged.
   */
  @NonNull
  public static LayoutInfoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInfoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInfoBottomSheetDialogBinding>inflateInternal(inflater, R.layout.layout_info_bottom_sheet_dialog, root, attachToRoot, component);
  }

  /**
   * With no parent given, the layout is inflated unattached, so the caller must place the returned
   * root view.
   */
  @NonNull
  public static LayoutInfoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInfoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInfoBottomSheetDialogBinding>inflateInternal(inflater, R.layout.layout_info_bottom_sheet_dialog, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout instead of creating a new one.
   */
  @NonNull
  public static LayoutInfoBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInfoBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutInfoBottomSheetDialogBinding)bind(component, view, R.layout.layout_info_bottom_sheet_dialog);
  }
}
