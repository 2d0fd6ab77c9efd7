/*
 * A list entry for an attendee: a username plus a mutable full name overriding PosibleAsistente's.
 */
package es.seldatro.android.asistencia.modelo

data class EnrollmentAsistenteUI(
        val username: String,
        override var nombreApellidos: String?
): PosibleAsistente(nombreApellidos)
