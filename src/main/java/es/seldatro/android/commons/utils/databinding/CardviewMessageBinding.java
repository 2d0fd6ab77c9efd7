/*
 * Binds the cardview_message layout: a FrameLayout root with a card view, three buttons, an icon,
 * a message layout, a progress bar, and title and message text views. inflate passes the root to
 * bind, which looks up nine children by ID in order. It stops on the first missing one and
 * otherwise builds the binding through the private constructor. Unlike the other fields,
 * frameCardViewMessage is not looked up; it is the root view itself, so it and getRoot() return
 * the same object.
 */
package es.seldatro.android.commons.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.seldatro.android.commons.utils.R;

public final class CardviewMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAceptar;

  @NonNull
  public final Button buttonAyuda;

  @NonNull
  public final Button buttonCancelar;

  @NonNull
  public final CardView cardViewMessage;

  /**
   * Refers to the root view, not a separate child, so no ID lookup is done for it.
   */
  @NonNull
  public final FrameLayout frameCardViewMessage;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private CardviewMessageBinding(@NonNull FrameLayout rootView, @NonNull Button buttonAceptar,
      @NonNull Button buttonAyuda, @NonNull Button buttonCancelar,
      @NonNull CardView cardViewMessage, @NonNull FrameLayout frameCardViewMessage,
      @NonNull ImageView imageViewIcon, @NonNull LinearLayout layoutMessage,
      @NonNull ProgressBar progressBarLoading, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAceptar = buttonAceptar;
    this.buttonAyuda = buttonAyuda;
    this.buttonCancelar = buttonCancelar;
    this.cardViewMessage = cardViewMessage;
    this.frameCardViewMessage = frameCardViewMessage;
    this.imageViewIcon = imageViewIcon;
    this.layoutMessage = layoutMessage;
    this.progressBarLoading = progressBarLoading;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind gets the inflated root; with
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.cardview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id changes only before each lookup, so after a break it holds the ID that was not found;
    // e.g. a layout lacking both imageViewIcon and textViewTitle is reported as missing
    // imageViewIcon, since that check comes first.
    missingId: {
      id = R.id.buttonAceptar;
      Button buttonAceptar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAceptar == null) {
        break missingId;
      }

      id = R.id.buttonAyuda;
      Button buttonAyuda = ViewBindings.findChildViewById(rootView, id);
      if (buttonAyuda == null) {
        break missingId;
      }

      id = R.id.buttonCancelar;
      Button buttonCancelar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelar == null) {
        break missingId;
      }

      id = R.id.cardViewMessage;
      CardView cardViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMessage == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is left unchanged here.
      FrameLayout frameCardViewMessage = (FrameLayout) rootView;

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new CardviewMessageBinding((FrameLayout) rootView, buttonAceptar, buttonAyuda,
          buttonCancelar, cardViewMessage, frameCardViewMessage, imageViewIcon, layoutMessage,
          progressBarLoading, textViewMessage, textViewTitle);
    }
    // Turns the int ID into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
