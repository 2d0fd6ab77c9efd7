package es.seldatro.android.asistencia.ui.utils

/**
 * Receives the accepted value of a bottom sheet: the typed text of the editable sheet, or "" from
 * the info sheet.
 */
interface BottomSheetCallback {
    fun onOkClicked(valor: String)
}
