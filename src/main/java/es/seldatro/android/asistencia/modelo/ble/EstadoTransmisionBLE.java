package es.seldatro.android.asistencia.modelo.ble;

/**
 * Estado de la emisión del beacon de un evento.
 */
public enum EstadoTransmisionBLE {
    SIN_INICIAR,
    TRANSMITIENDO,
    ERROR_TRANSMISION,
    BLUETOOTH_NO_ACTIVO,
    DISPOSITIVO_SIN_BLUETOOTH,
    DISPOSITIVO_SIN_PERMISOS,
    DISPOSITIVO_SIN_UBICACION
}
