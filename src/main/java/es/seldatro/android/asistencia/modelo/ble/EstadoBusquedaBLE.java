package es.seldatro.android.asistencia.modelo.ble;

/**
 * Estado de la búsqueda de beacons de asistencia.
 */
public enum EstadoBusquedaBLE {
    NO_INICIADA_BUSQUEDA,
    BUSCANDO,
    BEACONS_PRESENTES,
    BEACONS_NO_PRESENTES,
    BLUETOOTH_NO_ACTIVO,
    DISPOSITIVO_SIN_BLUETOOTH,
    DISPOSITIVO_SIN_PERMISOS,
    DISPOSITIVO_SIN_UBICACION,
    ERROR_BUSQUEDA
}
