package es.seldatro.android.asistencia.scanner;

import com.google.mlkit.vision.barcode.Barcode;

import java.util.List;

/** Recibe los códigos leídos por el procesador de códigos de barras. */
public interface IBarcodesReader {

  /** Llamado en el hilo principal con los códigos encontrados en un fotograma. */
  void onBarcodesReaded(List<Barcode> barcodes);
}
