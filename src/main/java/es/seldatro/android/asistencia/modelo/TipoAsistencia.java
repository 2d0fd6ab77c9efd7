package es.seldatro.android.asistencia.modelo;

/**
 * Forma en la que se registra una asistencia. Los mappers la traducen a los textos del backend
 * (NORMAL, QR, BLE, MANUAL, EXTERNAL) y a los códigos de la base de datos.
 */
public enum TipoAsistencia
{
    ASISTENCIA_NORMAL,
    ASISTENCIA_QR,
    ASISTENCIA_BLE,
    ASISTENCIA_MANUAL,
    ASISTENCIA_EXTERNA
}
