/*
 * Enrolled attendee's details, where username is mandatory and every other field may be null.
 */
package es.seldatro.android.asistencia.modelo

data class EnrollmentAsistente(
        val document: String?,
        val username: String,
        val email: String?,
        val nia: String?,
        val lastname: String?,
        val firstname: String?
)
