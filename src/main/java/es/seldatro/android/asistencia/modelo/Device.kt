package es.seldatro.android.asistencia.modelo

/**
 * Información del dispositivo y la versión de la aplicación de asistencia
 */
data class Device(
    val appVersion: String,
    val attendanceVersion: String,
    val osid: String,
    val osversion: String,
    val trademark: String,
    val model: String,
    val sdkVersion: String
)
