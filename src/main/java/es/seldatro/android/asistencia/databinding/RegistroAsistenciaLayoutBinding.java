/*
 * Finds the five child views of registro_asistencia_layout by id and holds them, with the root
 * ConstraintLayout, in one immutable object. Both inflate overloads build the view tree and then
 * call bind, which either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find.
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
 * The ViewBinding for layout/registro_asistencia_layout.
 */
public final class RegistroAsistenciaLayoutBinding implements ViewBinding {

  /**
   * The layout root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id divider_topic.
   */
  @NonNull
  public final View dividerTopic;

  /**
   * The id id_layout_contenido_registro.
   */
  @NonNull
  public final ConstraintLayout idLayoutContenidoRegistro;

  /**
   * The icono con los detalles del registro
   */
  @NonNull
  public final AppCompatImageView imageViewDetallesRegistro;

  /**
   * Texto con la fecha de la actividad
   */
  @NonNull
  public final TextView textViewFechaActividadRegistro;

  /**
   * Nombre de la actividad
   */
  @NonNull
  public final TextView textViewNombreActividadRegistro;

  private RegistroAsistenciaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTopic, @NonNull ConstraintLayout idLayoutContenidoRegistro,
      @NonNull AppCompatImageView imageViewDetallesRegistro,
      @NonNull TextView textViewFechaActividadRegistro,
      @NonNull TextView textViewNombreActividadRegistro) {
    this.rootView = rootView;
    this.dividerTopic = dividerTopic;
    this.idLayoutContenidoRegistro = idLayoutContenidoRegistro;
    this.imageViewDetallesRegistro = imageViewDetallesRegistro;
    this.textViewFechaActividadRegistro = textViewFechaActividadRegistro;
    this.textViewNombreActividadRegistro = textViewNombreActividadRegistro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistroAsistenciaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated without a container and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistroAsistenciaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand instead, so root is
    // the inflated layout and not the parent; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.registro_asistencia_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistroAsistenciaLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message names exactly the
    // view that was missing.
    int id;
    // Any missing view breaks out of this labelled block to the throw below; the return is reached
    // only when all five views were found.
    missingId: {
      id = R.id.divider_topic;
      View dividerTopic = ViewBindings.findChildViewById(rootView, id);
      if (dividerTopic == null) {
        break missingId;
      }

      id = R.id.id_layout_contenido_registro;
      ConstraintLayout idLayoutContenidoRegistro = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutContenidoRegistro == null) {
        break missingId;
      }

      id = R.id.imageViewDetallesRegistro;
      AppCompatImageView imageViewDetallesRegistro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDetallesRegistro == null) {
        break missingId;
      }

      id = R.id.textViewFechaActividadRegistro;
      TextView textViewFechaActividadRegistro = ViewBindings.findChildViewById(rootView, id);
      if (textViewFechaActividadRegistro == null) {
        break missingId;
      }

      id = R.id.textViewNombreActividadRegistro;
      TextView textViewNombreActividadRegistro = ViewBindings.findChildViewById(rootView, id);
      if (textViewNombreActividadRegistro == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is raised.
      return new RegistroAsistenciaLayoutBinding((ConstraintLayout) rootView, dividerTopic,
          idLayoutContenidoRegistro, imageViewDetallesRegistro, textViewFechaActividadRegistro,
          textViewNombreActividadRegistro);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
