package es.seldatro.android.asistencia.scanner.barcodescanner;

import android.media.Image;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import es.seldatro.android.asistencia.scanner.GraphicOverlay;
import es.seldatro.android.asistencia.scanner.IBarcodesReader;
import es.seldatro.android.asistencia.scanner.VisionImageProcessor;

/** Lee códigos QR de los fotogramas de la cámara con el cliente de ML Kit y los pasa al lector. */
public class BarcodeScannerProcessor implements VisionImageProcessor {

  private static final String TAG = "BarcodeProcessor";

  private final BarcodeScanner barcodeScanner;
  private final IBarcodesReader lector;
  private boolean detenido;

  public BarcodeScannerProcessor(IBarcodesReader lector) {
    this.lector = lector;
    barcodeScanner = BarcodeScanning.getClient(
            new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build());
  }

  @Override
  public void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException {
    if (detenido) {
      image.close();
      return;
    }
    @SuppressWarnings("UnsafeOptInUsageError")
    Image mediaImage = image.getImage();
    if (mediaImage == null) {
      image.close();
      return;
    }
    InputImage inputImage = InputImage.fromMediaImage(mediaImage, image.getImageInfo().getRotationDegrees());
    // Los listeners de la tarea se ejecutan en el hilo principal.
    barcodeScanner.process(inputImage)
            .addOnSuccessListener(barcodes -> {
              // Un fotograma que termina después de stop() ya no se entrega.
              if (!detenido && !barcodes.isEmpty()) {
                lector.onBarcodesReaded(barcodes);
              }
            })
            .addOnFailureListener(e -> Log.e(TAG, "Fallo al leer el código", e))
            .addOnCompleteListener(task -> image.close());
  }

  @Override
  public void stop() {
    detenido = true;
    barcodeScanner.close();
  }
}
