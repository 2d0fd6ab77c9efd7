package es.seldatro.android.asistencia.modelo

import java.util.Date

/**
 * Información de una asistencia
 */
data class AsistenciaInfo(
    val member: Member,
    val tipoAsistente: TipoAsistente,
    val tipoAsistencia: TipoAsistencia,
    val notasAsistencia: String?,
    val origen: String,
    val ip: String?,
    val modoAsistencia: ModoAsistencia,
    val ubicacion: Ubicacion?,
    val serverTime: Date,
    val esAsistenciaEnTiempo: Boolean //Si está en tiempo con respecto al del servidor
)
