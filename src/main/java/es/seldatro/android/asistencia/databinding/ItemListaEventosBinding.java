/*
 * Holds the six child views of the item_lista_eventos layout on one binding object: a divider, an
 * inner ConstraintLayout, two image views and two text views. Creation goes through inflate, which
 * inflates the layout and hands the root to bind. bind looks up the children in a fixed order and
 * stops at the first missing one, throwing with its resource name. Otherwise it builds the binding
 * with the root cast to ConstraintLayout.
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

/**
 * Binding del fichero item_lista_eventos
 */
public final class ItemListaEventosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View dividerEvento;

  @NonNull
  public final ConstraintLayout idContenidoItemEvento;

  @NonNull
  public final AppCompatImageView idIconoBluetooth;

  @NonNull
  public final TextView idTextViewInfoActividadEvento;

  @NonNull
  public final TextView idTextViewNombreActividadEvento;

  @NonNull
  public final AppCompatImageView imageViewRegistrar;

  /**
   * Private; the only route in is bind, so every field is non-null once the object exists.
   */
  private ItemListaEventosBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerEvento, @NonNull ConstraintLayout idContenidoItemEvento,
      @NonNull AppCompatImageView idIconoBluetooth,
      @NonNull TextView idTextViewInfoActividadEvento,
      @NonNull TextView idTextViewNombreActividadEvento,
      @NonNull AppCompatImageView imageViewRegistrar) {
    this.rootView = rootView;
    this.dividerEvento = dividerEvento;
    this.idContenidoItemEvento = idContenidoItemEvento;
    this.idIconoBluetooth = idIconoBluetooth;
    this.idTextViewInfoActividadEvento = idTextViewInfoActividadEvento;
    this.idTextViewNombreActividadEvento = idTextViewNombreActividadEvento;
    this.imageViewRegistrar = imageViewRegistrar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaEventosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaEventosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added by hand below, and that
    // needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.item_lista_eventos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaEventosBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and only a full
    // pass through all six reaches the return.
    missingId: {
      id = R.id.divider_evento;
      View dividerEvento = ViewBindings.findChildViewById(rootView, id);
      if (dividerEvento == null) {
        break missingId;
      }

      id = R.id.id_contenido_item_evento;
      ConstraintLayout idContenidoItemEvento = ViewBindings.findChildViewById(rootView, id);
      if (idContenidoItemEvento == null) {
        break missingId;
      }

      id = R.id.id_icono_bluetooth;
      AppCompatImageView idIconoBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (idIconoBluetooth == null) {
        break missingId;
      }

      id = R.id.id_textView_info_actividad_evento;
      TextView idTextViewInfoActividadEvento = ViewBindings.findChildViewById(rootView, id);
      if (idTextViewInfoActividadEvento == null) {
        break missingId;
      }

      id = R.id.id_textView_nombre_actividad_evento;
      TextView idTextViewNombreActividadEvento = ViewBindings.findChildViewById(rootView, id);
      if (idTextViewNombreActividadEvento == null) {
        break missingId;
      }

      id = R.id.imageViewRegistrar;
      AppCompatImageView imageViewRegistrar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRegistrar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root given to bind is not a ConstraintLayout, even
      // after all six lookups have succeeded.
      return new ItemListaEventosBinding((ConstraintLayout) rootView, dividerEvento,
          idContenidoItemEvento, idIconoBluetooth, idTextViewInfoActividadEvento,
          idTextViewNombreActividadEvento, imageViewRegistrar);
    }
    // getResourceName gives the package:type/entry form, for example
    // es.seldatro.android.asistencia:id/divider_evento, so the message shows the ID by name rather
    // than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never get a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
