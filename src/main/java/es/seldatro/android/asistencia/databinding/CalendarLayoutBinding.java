/*
 * View binding for calendar_layout. inflate builds the view tree, and bind looks up six required
 * child views under the root and wraps them together with the root LinearLayout. If any of them is
 * missing, bind stops with an exception that names the missing id. It keeps no observable state
 * and no variables.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.seldatro.android.asistencia.R;

public final class CalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardviewCalendar;

  @NonNull
  public final View dividerSuceso;

  @NonNull
  public final AppCompatImageView imageViewOpcionesSuceso;

  @NonNull
  public final TextView textViewSucesoDiaSemana;

  @NonNull
  public final TextView textViewSucesoInfo;

  @NonNull
  public final TextView textViewSucesoIntervaloHoras;

  private CalendarLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView cardviewCalendar,
      @NonNull View dividerSuceso, @NonNull AppCompatImageView imageViewOpcionesSuceso,
      @NonNull TextView textViewSucesoDiaSemana, @NonNull TextView textViewSucesoInfo,
      @NonNull TextView textViewSucesoIntervaloHoras) {
    this.rootView = rootView;
    this.cardviewCalendar = cardviewCalendar;
    this.dividerSuceso = dividerSuceso;
    this.imageViewOpcionesSuceso = imageViewOpcionesSuceso;
    this.textViewSucesoDiaSemana = textViewSucesoDiaSemana;
    this.textViewSucesoInfo = textViewSucesoInfo;
    this.textViewSucesoIntervaloHoras = textViewSucesoIntervaloHoras;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout at the top of calendar_layout, as stored by bind.
    return rootView;
  }

  @NonNull
  public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the layout's own root and not the parent;
    // attaching is then done by hand. parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarLayoutBinding bind(@NonNull View rootView) {
    // On the first view not found, jumps out with its id to report it.
    int id;
    // Each lookup stores its id first, so a break leaves id on the first absent view. For example,
    // if divider_suceso is missing, id holds R.id.divider_suceso and the later lookups never run.
    missingId: {
      id = R.id.cardviewCalendar;
      CardView cardviewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCalendar == null) {
        break missingId;
      }

      id = R.id.divider_suceso;
      View dividerSuceso = ViewBindings.findChildViewById(rootView, id);
      if (dividerSuceso == null) {
        break missingId;
      }

      id = R.id.imageViewOpcionesSuceso;
      AppCompatImageView imageViewOpcionesSuceso = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOpcionesSuceso == null) {
        break missingId;
      }

      id = R.id.textViewSucesoDiaSemana;
      TextView textViewSucesoDiaSemana = ViewBindings.findChildViewById(rootView, id);
      if (textViewSucesoDiaSemana == null) {
        break missingId;
      }

      id = R.id.textViewSucesoInfo;
      TextView textViewSucesoInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSucesoInfo == null) {
        break missingId;
      }

      id = R.id.textViewSucesoIntervaloHoras;
      TextView textViewSucesoIntervaloHoras = ViewBindings.findChildViewById(rootView, id);
      if (textViewSucesoIntervaloHoras == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails here with ClassCastException.
      return new CalendarLayoutBinding((LinearLayout) rootView, cardviewCalendar, dividerSuceso,
          imageViewOpcionesSuceso, textViewSucesoDiaSemana, textViewSucesoInfo,
          textViewSucesoIntervaloHoras);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
