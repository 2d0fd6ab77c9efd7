/*
 * Binds one row of the flat topic list: a linear layout root with a divider, an
 * attendance-registered image, an activity container and texts for date, info and name. inflate
 * creates the row and delegates to bind. bind resolves the six children by id in a fixed order and
 * throws on the first one missing, so a returned binding always has every field set.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.seldatro.android.asistencia.R;

/**
 * Holds only views; each field is final and set once by the private constructor that bind calls.
 */
public final class FlatTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerTopic;

  @NonNull
  public final ImageView imageViewAsistenciaRegistrada;

  @NonNull
  public final ConstraintLayout layoutActividadCalendario;

  @NonNull
  public final AppCompatTextView textViewFlatTopicFecha;

  @NonNull
  public final AppCompatTextView textViewFlatTopicInfo;

  @NonNull
  public final AppCompatTextView textViewFlatTopicName;

  private FlatTopicLayoutBinding(@NonNull LinearLayout rootView, @NonNull View dividerTopic,
      @NonNull ImageView imageViewAsistenciaRegistrada,
      @NonNull ConstraintLayout layoutActividadCalendario,
      @NonNull AppCompatTextView textViewFlatTopicFecha,
      @NonNull AppCompatTextView textViewFlatTopicInfo,
      @NonNull AppCompatTextView textViewFlatTopicName) {
    this.rootView = rootView;
    this.dividerTopic = dividerTopic;
    this.imageViewAsistenciaRegistrada = imageViewAsistenciaRegistrada;
    this.layoutActividadCalendario = layoutActividadCalendario;
    this.textViewFlatTopicFecha = textViewFlatTopicFecha;
    this.textViewFlatTopicInfo = textViewFlatTopicInfo;
    this.textViewFlatTopicName = textViewFlatTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlatTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent layout params for the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlatTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params. Adding happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.flat_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatTopicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids are stored before each lookup, so a break leaves id on the first missing child and skips
    // the rest.
    missingId: {
      id = R.id.divider_topic;
      View dividerTopic = ViewBindings.findChildViewById(rootView, id);
      if (dividerTopic == null) {
        break missingId;
      }

      id = R.id.imageViewAsistenciaRegistrada;
      ImageView imageViewAsistenciaRegistrada = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAsistenciaRegistrada == null) {
        break missingId;
      }

      id = R.id.layoutActividadCalendario;
      ConstraintLayout layoutActividadCalendario = ViewBindings.findChildViewById(rootView, id);
      if (layoutActividadCalendario == null) {
        break missingId;
      }

      id = R.id.textViewFlatTopicFecha;
      AppCompatTextView textViewFlatTopicFecha = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlatTopicFecha == null) {
        break missingId;
      }

      id = R.id.textViewFlatTopicInfo;
      AppCompatTextView textViewFlatTopicInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlatTopicInfo == null) {
        break missingId;
      }

      id = R.id.textViewFlatTopicName;
      AppCompatTextView textViewFlatTopicName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlatTopicName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FlatTopicLayoutBinding((LinearLayout) rootView, dividerTopic,
          imageViewAsistenciaRegistrada, layoutActividadCalendario, textViewFlatTopicFecha,
          textViewFlatTopicInfo, textViewFlatTopicName);
    }
    // Example: a row lacking the date text stops after three successful lookups with id equal to
    // R.id.textViewFlatTopicFecha, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
