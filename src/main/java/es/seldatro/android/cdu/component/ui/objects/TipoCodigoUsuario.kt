package es.seldatro.android.cdu.component.ui.objects

/**
 * Tipo de código del usuario.
 */
enum class TipoCodigoUsuario {
    /**
     * valueOf() and name() use these identifiers, so renaming one changes matching strings.
     */
    BARCODE,
    QRCODE,
    DYNAMICCODE
}
