/*
 * Wraps the views of the item_lista_asistentes layout so callers reach the icon and the two text
 * views through final fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * looks up each child by ID and either builds the binding or throws, naming the first absent view.
 * The root view must be a ConstraintLayout.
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
 * Binding del fichero item_lista_asistentes
 */
public final class ItemListaAsistentesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView idIconoAsistente;

  @NonNull
  public final TextView idTextViewFechaAsistencia;

  @NonNull
  public final TextView idTextViewNombreAsistente;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ItemListaAsistentesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView idIconoAsistente,
      @NonNull TextView idTextViewFechaAsistencia, @NonNull TextView idTextViewNombreAsistente) {
    this.rootView = rootView;
    this.idIconoAsistente = idIconoAsistente;
    this.idTextViewFechaAsistencia = idTextViewFechaAsistencia;
    this.idTextViewNombreAsistente = idTextViewNombreAsistente;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaAsistentesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaAsistentesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params that match the
    // parent without adding the view; the add, when wanted, happens next. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_lista_asistentes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaAsistentesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported.
    int id;
    missingId: {
      id = R.id.id_icono_asistente;
      AppCompatImageView idIconoAsistente = ViewBindings.findChildViewById(rootView, id);
      if (idIconoAsistente == null) {
        break missingId;
      }

      id = R.id.id_textView_fecha_asistencia;
      TextView idTextViewFechaAsistencia = ViewBindings.findChildViewById(rootView, id);
      if (idTextViewFechaAsistencia == null) {
        break missingId;
      }

      id = R.id.id_textView_nombre_asistente;
      TextView idTextViewNombreAsistente = ViewBindings.findChildViewById(rootView, id);
      if (idTextViewNombreAsistente == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ItemListaAsistentesBinding((ConstraintLayout) rootView, idIconoAsistente,
          idTextViewFechaAsistencia, idTextViewNombreAsistente);
    }
    // Reached only through a break, so id holds the ID of the first view that was not found, and
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
