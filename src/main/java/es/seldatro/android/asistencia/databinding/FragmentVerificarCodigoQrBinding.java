/*
 * View binding for a layout whose only captured view is its FrameLayout root. inflate builds the
 * tree and bind wraps the root; there are no variables or rebinding.
 */
package es.seldatro.android.asistencia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.seldatro.android.asistencia.R;

/**
 * A view Binding object for the fragment_verificar_codigo_qr.xml
 * layout file.
 *
 * @see ViewBinding
 */
public final class FragmentVerificarCodigoQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentVerificarCodigoQrBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificarCodigoQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificarCodigoQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params. Attaching
    // happens on the next line, and only when asked.
    View root = inflater.inflate(R.layout.fragment_verificar_codigo_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificarCodigoQrBinding bind(@NonNull View rootView) {
    // The explicit check turns a null view into a NullPointerException naming rootView. A root
    // that is not a FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentVerificarCodigoQrBinding((FrameLayout) rootView);
  }
}
