/*
 * Wraps the views of the topic_layout layout, whose root is a LinearLayout, in final fields that
 * are looked up by id and checked once. inflate builds the view tree, adds it to the parent if
 * asked, then calls bind. bind finds each of seventeen child views in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. There are no variables or
 * observed data, and getRoot simply returns the root.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.seldatro.android.asistencia.R;

public final class TopicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView asistirTextView;

  @NonNull
  public final ConstraintLayout buttonTopicAsistencia;

  @NonNull
  public final ConstraintLayout buttonTopicConsultar;

  @NonNull
  public final ConstraintLayout buttonTopicEditar;

  @NonNull
  public final ConstraintLayout buttonTopicReabrir;

  @NonNull
  public final CardView cardBehindView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView consultarTextView;

  @NonNull
  public final AppCompatTextView editarTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView idCardViewTopicIcon;

  @NonNull
  public final ConstraintLayout layoutTarjetaFondo;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final AppCompatTextView reabrirTextView;

  @NonNull
  public final TextView textViewFechaHoraAsistencia;

  @NonNull
  public final TextView textViewTopicInfo;

  @NonNull
  public final TextView textViewTopicName;

  /**
   * Private, so bind is the only way to create an instance, and every field is therefore non-null
   * once construction succeeds.
   */
  private TopicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView asistirTextView,
      @NonNull ConstraintLayout buttonTopicAsistencia,
      @NonNull ConstraintLayout buttonTopicConsultar, @NonNull ConstraintLayout buttonTopicEditar,
      @NonNull ConstraintLayout buttonTopicReabrir, @NonNull CardView cardBehindView,
      @NonNull CardView cardView, @NonNull AppCompatTextView consultarTextView,
      @NonNull AppCompatTextView editarTextView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView idCardViewTopicIcon,
      @NonNull ConstraintLayout layoutTarjetaFondo, @NonNull LinearLayout linearLayout2,
      @NonNull AppCompatTextView reabrirTextView, @NonNull TextView textViewFechaHoraAsistencia,
      @NonNull TextView textViewTopicInfo, @NonNull TextView textViewTopicName) {
    this.rootView = rootView;
    this.asistirTextView = asistirTextView;
    this.buttonTopicAsistencia = buttonTopicAsistencia;
    this.buttonTopicConsultar = buttonTopicConsultar;
    this.buttonTopicEditar = buttonTopicEditar;
    this.buttonTopicReabrir = buttonTopicReabrir;
    this.cardBehindView = cardBehindView;
    this.cardView = cardView;
    this.consultarTextView = consultarTextView;
    this.editarTextView = editarTextView;
    this.guideline = guideline;
    this.idCardViewTopicIcon = idCardViewTopicIcon;
    this.layoutTarjetaFondo = layoutTarjetaFondo;
    this.linearLayout2 = linearLayout2;
    this.reabrirTextView = reabrirTextView;
    this.textViewFechaHoraAsistencia = textViewFechaHoraAsistencia;
    this.textViewTopicInfo = textViewTopicInfo;
    this.textViewTopicName = textViewTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and is not given layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards if requested. A true
    // attachToParent therefore requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A labeled block. Any break skips the return and falls through to the error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.asistir_text_view;
      // ViewBindings.findChildViewById looks among the children of rootView, so the root's own id
      // is never matched here.
      AppCompatTextView asistirTextView = ViewBindings.findChildViewById(rootView, id);
      if (asistirTextView == null) {
        break missingId;
      }

      id = R.id.button_topic_asistencia;
      ConstraintLayout buttonTopicAsistencia = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopicAsistencia == null) {
        break missingId;
      }

      id = R.id.button_topic_consultar;
      ConstraintLayout buttonTopicConsultar = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopicConsultar == null) {
        break missingId;
      }

      id = R.id.button_topic_editar;
      ConstraintLayout buttonTopicEditar = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopicEditar == null) {
        break missingId;
      }

      id = R.id.button_topic_reabrir;
      ConstraintLayout buttonTopicReabrir = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopicReabrir == null) {
        break missingId;
      }

      id = R.id.card_behind_view;
      CardView cardBehindView = ViewBindings.findChildViewById(rootView, id);
      if (cardBehindView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.consultar_text_view;
      AppCompatTextView consultarTextView = ViewBindings.findChildViewById(rootView, id);
      if (consultarTextView == null) {
        break missingId;
      }

      id = R.id.editar_text_view;
      AppCompatTextView editarTextView = ViewBindings.findChildViewById(rootView, id);
      if (editarTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline must be present as well, even though it only positions other views.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.id_card_view_topic_icon;
      AppCompatImageView idCardViewTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (idCardViewTopicIcon == null) {
        break missingId;
      }

      id = R.id.layout_tarjeta_fondo;
      ConstraintLayout layoutTarjetaFondo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarjetaFondo == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.reabrir_text_view;
      AppCompatTextView reabrirTextView = ViewBindings.findChildViewById(rootView, id);
      if (reabrirTextView == null) {
        break missingId;
      }

      id = R.id.textViewFechaHoraAsistencia;
      TextView textViewFechaHoraAsistencia = ViewBindings.findChildViewById(rootView, id);
      if (textViewFechaHoraAsistencia == null) {
        break missingId;
      }

      id = R.id.textViewTopicInfo;
      TextView textViewTopicInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopicInfo == null) {
        break missingId;
      }

      id = R.id.textViewTopicName;
      TextView textViewTopicName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopicName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout. Passing a root of another type throws ClassCastException
      // even when all the children were found.
      return new TopicLayoutBinding((LinearLayout) rootView, asistirTextView, buttonTopicAsistencia,
          buttonTopicConsultar, buttonTopicEditar, buttonTopicReabrir, cardBehindView, cardView,
          consultarTextView, editarTextView, guideline, idCardViewTopicIcon, layoutTarjetaFondo,
          linearLayout2, reabrirTextView, textViewFechaHoraAsistencia, textViewTopicInfo,
          textViewTopicName);
    }
    // Turns the numeric id into its full resource name, for example the package, type and entry of
    // button_topic_editar, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message names the missing view, before any binding
    // object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
