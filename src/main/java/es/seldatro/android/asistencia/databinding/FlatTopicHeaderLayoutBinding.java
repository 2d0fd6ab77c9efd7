/*
 * Binds the topic list header: a constraint layout root with a divider, an add image and a header
 * text. Inflating delegates to bind, which finds each required child by id and throws with the
 * name of the first missing one, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.seldatro.android.asistencia.R;

public final class FlatTopicHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flatTopicHeaderLayout;

  @NonNull
  public final View idDividerHeaderTopicList;

  @NonNull
  public final AppCompatImageView idImageAddTopicList;

  @NonNull
  public final TextView idTextHeaderTopicList;

  private FlatTopicHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flatTopicHeaderLayout, @NonNull View idDividerHeaderTopicList,
      @NonNull AppCompatImageView idImageAddTopicList, @NonNull TextView idTextHeaderTopicList) {
    this.rootView = rootView;
    this.flatTopicHeaderLayout = flatTopicHeaderLayout;
    this.idDividerHeaderTopicList = idDividerHeaderTopicList;
    this.idImageAddTopicList = idImageAddTopicList;
    this.idTextHeaderTopicList = idTextHeaderTopicList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlatTopicHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlatTopicHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent only supplies layout params here. The view is added
    // afterwards, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.flat_topic_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatTopicHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out on the first null leaves id on the
    // missing child and skips the later lookups.
    missingId: {
      // The root is the header container itself, so this field and rootView hold the same view; a
      // root of another type fails here with ClassCastException.
      ConstraintLayout flatTopicHeaderLayout = (ConstraintLayout) rootView;

      id = R.id.id_divider_header_topic_list;
      View idDividerHeaderTopicList = ViewBindings.findChildViewById(rootView, id);
      if (idDividerHeaderTopicList == null) {
        break missingId;
      }

      id = R.id.id_image_add_topic_list;
      AppCompatImageView idImageAddTopicList = ViewBindings.findChildViewById(rootView, id);
      if (idImageAddTopicList == null) {
        break missingId;
      }

      id = R.id.id_text_header_topic_list;
      TextView idTextHeaderTopicList = ViewBindings.findChildViewById(rootView, id);
      if (idTextHeaderTopicList == null) {
        break missingId;
      }

      return new FlatTopicHeaderLayoutBinding((ConstraintLayout) rootView, flatTopicHeaderLayout,
          idDividerHeaderTopicList, idImageAddTopicList, idTextHeaderTopicList);
    }
    // Example: with the add image missing, id holds R.id.id_image_add_topic_list and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
