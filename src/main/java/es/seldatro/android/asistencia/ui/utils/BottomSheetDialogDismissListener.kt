/*
 * Declares a callback contract with one no-argument method for dismissal notifications.
 */
package es.seldatro.android.asistencia.ui.utils

interface BottomSheetDialogDismissListener {
    fun onDismiss()
}
