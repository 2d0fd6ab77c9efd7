package es.seldatro.android.asistencia.modelo

import java.util.Date

/**
 * Información de una asistencia para mostrar los datos para la UI
 */
data class AsistenciaInfoUI(
    val username: String,
    override var nombreApellidos: String?,
    val serverTime: Date
) : PosibleAsistente(nombreApellidos)
