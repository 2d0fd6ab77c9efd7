/*
 * Holds typed references to the camera live-preview layout: a ConstraintLayout root with a preview
 * surface, a graphic overlay, four guidelines and a pill text view. inflate builds the layout and
 * hands its root to bind, which looks up each child by id. bind either returns a binding holding
 * all seven views or throws, naming the first id it could not find. No variables or observers are
 * involved; the object only keeps references.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.scanner.GraphicOverlay;

public final class FragmentCameraxLivePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GraphicOverlay attendanceGraphicOverlay;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final AppCompatTextView tvPillPageText;

  private FragmentCameraxLivePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GraphicOverlay attendanceGraphicOverlay, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull PreviewView previewView,
      @NonNull AppCompatTextView tvPillPageText) {
    this.rootView = rootView;
    this.attendanceGraphicOverlay = attendanceGraphicOverlay;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.previewView = previewView;
    this.tvPillPageText = tvPillPageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraxLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraxLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout root itself and not the
    // parent; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_camerax_live_preview, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraxLivePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming that view; the order of lookups decides
    // which id is reported when several are absent.
    missingId: {
      id = R.id.attendance_graphic_overlay;
      GraphicOverlay attendanceGraphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (attendanceGraphicOverlay == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_pill_page_text;
      AppCompatTextView tvPillPageText = ViewBindings.findChildViewById(rootView, id);
      if (tvPillPageText == null) {
        break missingId;
      }

      // A root view that is not a ConstraintLayout fails here with ClassCastException.
      return new FragmentCameraxLivePreviewBinding((ConstraintLayout) rootView,
          attendanceGraphicOverlay, guidelineBottom, guidelineEnd, guidelineStart, guidelineTop,
          previewView, tvPillPageText);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
