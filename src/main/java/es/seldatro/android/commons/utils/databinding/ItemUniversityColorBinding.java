/*
 * Binds the item_university_color layout, a LinearLayout root holding a TextView and a plain View.
 * inflate hands the root to bind, which checks both children by ID before the private constructor
 * runs.
 */
package es.seldatro.android.commons.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.seldatro.android.commons.utils.R;

public final class ItemUniversityColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView universityName;

  /**
   * Typed as plain View, so a view of any class with this ID passes the lookup.
   */
  @NonNull
  public final View universityPrimaryColor;

  private ItemUniversityColorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView universityName, @NonNull View universityPrimaryColor) {
    this.rootView = rootView;
    this.universityName = universityName;
    this.universityPrimaryColor = universityPrimaryColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUniversityColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUniversityColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind receives the item root rather than parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_university_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUniversityColorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If universityName is missing, the checks stop there and its ID is reported, even when
    // universityPrimaryColor is missing too.
    missingId: {
      id = R.id.universityName;
      TextView universityName = ViewBindings.findChildViewById(rootView, id);
      if (universityName == null) {
        break missingId;
      }

      id = R.id.universityPrimaryColor;
      View universityPrimaryColor = ViewBindings.findChildViewById(rootView, id);
      if (universityPrimaryColor == null) {
        break missingId;
      }

      return new ItemUniversityColorBinding((LinearLayout) rootView, universityName,
          universityPrimaryColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
