/*
 * Holds typed references to the views of the activity_design_settings layout: a LinearLayout root
 * with two check boxes, seven buttons and one text view. Both inflate overloads end in the
 * three-argument one, which inflates the layout and passes its root to bind. bind finds each child
 * by ID and fails on the first missing one. Only when all are found does it call the private
 * constructor. The fields are final and set once, so a binding keeps pointing at the same view
 * tree.
 */
package es.seldatro.android.commons.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.seldatro.android.commons.utils.R;

public final class ActivityDesignSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view found under the root by the R.id entry of the same name; bind
   * rejects a null for any of them before the constructor runs.
   */
  @NonNull
  public final CheckBox darkModeCheckBox;

  @NonNull
  public final Button darkModeColorButton;

  @NonNull
  public final TextView flavorNameTextView;

  @NonNull
  public final CheckBox forceDarModeCheckBox;

  @NonNull
  public final Button primaryColorButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button secondaryColorButton;

  @NonNull
  public final Button tertiaryColorButton;

  @NonNull
  public final Button textColorOnPrimaryButton;

  @NonNull
  public final Button textColorOnSecondaryButton;

  private ActivityDesignSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox darkModeCheckBox, @NonNull Button darkModeColorButton,
      @NonNull TextView flavorNameTextView, @NonNull CheckBox forceDarModeCheckBox,
      @NonNull Button primaryColorButton, @NonNull Button resetButton,
      @NonNull Button secondaryColorButton, @NonNull Button tertiaryColorButton,
      @NonNull Button textColorOnPrimaryButton, @NonNull Button textColorOnSecondaryButton) {
    this.rootView = rootView;
    this.darkModeCheckBox = darkModeCheckBox;
    this.darkModeColorButton = darkModeColorButton;
    this.flavorNameTextView = flavorNameTextView;
    this.forceDarModeCheckBox = forceDarModeCheckBox;
    this.primaryColorButton = primaryColorButton;
    this.resetButton = resetButton;
    this.secondaryColorButton = secondaryColorButton;
    this.tertiaryColorButton = tertiaryColorButton;
    this.textColorOnPrimaryButton = textColorOnPrimaryButton;
    this.textColorOnSecondaryButton = textColorOnSecondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesignSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so
    // placing getRoot() in a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, passing parent only for layout params, because inflating with
    // attach true returns the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_design_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the missing
    // view; e.g. if resetButton and tertiaryColorButton are both absent, resetButton is checked
    // first, the break happens there, and the error names it.
    missingId: {
      id = R.id.darkModeCheckBox;
      CheckBox darkModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (darkModeCheckBox == null) {
        break missingId;
      }

      id = R.id.darkModeColorButton;
      Button darkModeColorButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeColorButton == null) {
        break missingId;
      }

      id = R.id.flavorNameTextView;
      TextView flavorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (flavorNameTextView == null) {
        break missingId;
      }

      id = R.id.forceDarModeCheckBox;
      CheckBox forceDarModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (forceDarModeCheckBox == null) {
        break missingId;
      }

      id = R.id.primaryColorButton;
      Button primaryColorButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryColorButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.secondaryColorButton;
      Button secondaryColorButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryColorButton == null) {
        break missingId;
      }

      id = R.id.tertiaryColorButton;
      Button tertiaryColorButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryColorButton == null) {
        break missingId;
      }

      id = R.id.textColorOnPrimaryButton;
      Button textColorOnPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (textColorOnPrimaryButton == null) {
        break missingId;
      }

      id = R.id.textColorOnSecondaryButton;
      Button textColorOnSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (textColorOnSecondaryButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityDesignSettingsBinding((LinearLayout) rootView, darkModeCheckBox,
          darkModeColorButton, flavorNameTextView, forceDarModeCheckBox, primaryColorButton,
          resetButton, secondaryColorButton, tertiaryColorButton, textColorOnPrimaryButton,
          textColorOnSecondaryButton);
    }
    // getResourceName turns the int ID into its full resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
