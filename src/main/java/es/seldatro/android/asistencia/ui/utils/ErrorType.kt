/*
 * Enumerates three severity levels for classifying messages: ERROR, WARNING and INFO.
 */
package es.seldatro.android.asistencia.ui.utils

enum class ErrorType{
    ERROR,
    WARNING,
    INFO
}
