/*
 * Gives typed access to the views of the fragment_attendance_notes_dialog layout. These are a
 * TextInputEditText with its TextInputLayout, buttonAsistir and buttonCancelar, two icon image
 * views with their label texts, two further TextViews, and the ConstraintLayouts, Guideline and
 * NestedScrollView around them. A bindable ColorViewModel supplies the colours, and a subclass
 * supplies its setter. Instances come from the static inflate and bind methods, which pass this
 * layout's resource id to the base ViewDataBinding. The non-deprecated overloads use
 * DataBindingUtil's default component.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.ui.ColorViewModel;

public abstract class FragmentAttendanceNotesDialogBinding extends ViewDataBinding {
  /**
   * The capital first letter is kept as it stands, so references must use it exactly.
   */
  @NonNull
  public final TextInputLayout TextInputLyNotasAsistencia;

  /**
   * An AppCompatTextView rather than a Button; the subclass sets its text colour from the
   * palette's actionMain.
   */
  @NonNull
  public final AppCompatTextView buttonAsistir;

  @NonNull
  public final AppCompatTextView buttonCancelar;

  @NonNull
  public final AppCompatImageView buttonIconoCamaraNotas;

  @NonNull
  public final AppCompatImageView buttonIconoManualNotas;

  /**
   * A Guideline only positions other views and draws nothing.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout layoutIconosAsistencia;

  @NonNull
  public final ConstraintLayout layoutTextoNotasAsistencia;

  /**
   * Held only for direct access; the subclass applies no colour to it.
   */
  @NonNull
  public final NestedScrollView lyNotasAsistencia;

  /**
   * Only its text colour is bound; its text is not.
   */
  @NonNull
  public final TextInputEditText textInputNotasAsistencia;

  @NonNull
  public final TextView textViewEncabezadoNotasAlumno;

  /**
   * The subclass gives this view the palette's textError colour.
   */
  @NonNull
  public final TextView textViewErrorNotasAsistente;

  @NonNull
  public final AppCompatTextView textViewIconoCamaraNotas;

  @NonNull
  public final AppCompatTextView textViewIconoLapizNotas;

  @NonNull
  public final AppCompatTextView textViewRotuloNotasAsistencia;

  /**
   * Null until setColorViewModel is called; the subclass then treats it as having no palette.
   */
  @Bindable
  protected ColorViewModel mColorViewModel;

  /**
   * Every view arrives already found, and the constructor only stores it.
   */
  protected FragmentAttendanceNotesDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout TextInputLyNotasAsistencia,
      AppCompatTextView buttonAsistir, AppCompatTextView buttonCancelar,
      AppCompatImageView buttonIconoCamaraNotas, AppCompatImageView buttonIconoManualNotas,
      Guideline guideline2, ConstraintLayout layoutIconosAsistencia,
      ConstraintLayout layoutTextoNotasAsistencia, NestedScrollView lyNotasAsistencia,
      TextInputEditText textInputNotasAsistencia, TextView textViewEncabezadoNotasAlumno,
      TextView textViewErrorNotasAsistente, AppCompatTextView textViewIconoCamaraNotas,
      AppCompatTextView textViewIconoLapizNotas, AppCompatTextView textViewRotuloNotasAsistencia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TextInputLyNotasAsistencia = TextInputLyNotasAsistencia;
    this.buttonAsistir = buttonAsistir;
    this.buttonCancelar = buttonCancelar;
    this.buttonIconoCamaraNotas = buttonIconoCamaraNotas;
    this.buttonIconoManualNotas = buttonIconoManualNotas;
    this.guideline2 = guideline2;
    this.layoutIconosAsistencia = layoutIconosAsistencia;
    this.layoutTextoNotasAsistencia = layoutTextoNotasAsistencia;
    this.lyNotasAsistencia = lyNotasAsistencia;
    this.textInputNotasAsistencia = textInputNotasAsistencia;
    this.textViewEncabezadoNotasAlumno = textViewEncabezadoNotasAlumno;
    this.textViewErrorNotasAsistente = textViewErrorNotasAsistente;
    this.textViewIconoCamaraNotas = textViewIconoCamaraNotas;
    this.textViewIconoLapizNotas = textViewIconoLapizNotas;
    this.textViewRotuloNotasAsistencia = textViewRotuloNotasAsistencia;
  }

  /**
   * FragmentAttendanceNotesDialogBindingImpl records the model, sets a dirty bit and requests a
   * rebind.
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
  public static FragmentAttendanceNotesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttendanceNotesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAttendanceNotesDialogBinding>inflateInternal(inflater, R.layout.fragment_attendance_notes_dialog, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against a container.
   */
  @NonNull
  public static FragmentAttendanceNotesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttendanceNotesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAttendanceNotesDialogBinding>inflateInternal(inflater, R.layout.fragment_attendance_notes_dialog, null, false, component);
  }

  /**
   * The view must be the root of this layout for the cast in the overload below to hold.
   */
  public static FragmentAttendanceNotesDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAttendanceNotesDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAttendanceNotesDialogBinding)bind(component, view, R.layout.fragment_attendance_notes_dialog);
  }
}
