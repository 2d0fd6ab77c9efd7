/*
 * Open base type for candidate attendees, carrying only an optional full name.
 */
package es.seldatro.android.asistencia.modelo

open class PosibleAsistente(open val nombreApellidos: String?)
