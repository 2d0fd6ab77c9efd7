package es.seldatro.android.asistencia.scanner;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;

/** Procesa los fotogramas que entrega el caso de uso de análisis de CameraX. */
public interface VisionImageProcessor {

  /** Procesa un fotograma; el procesador cierra la imagen al terminar. */
  void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException;

  /** Detiene el procesador y libera el detector. */
  void stop();
}
