package es.seldatro.android.asistencia.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Capa que el layout de la cámara coloca sobre la vista previa. Se entrega al procesador de imagen
 * junto con cada fotograma; la lectura de códigos QR no dibuja nada sobre ella.
 */
public class GraphicOverlay extends View {

  public GraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
