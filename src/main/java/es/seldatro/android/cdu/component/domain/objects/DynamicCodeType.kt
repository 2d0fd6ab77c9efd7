/*
 * Enumerates dynamic code kinds: none, a barcode or a QR code.
 */
package es.seldatro.android.cdu.component.domain.objects

enum class DynamicCodeType {
    NONE,
    BARCODE,
    QRCODE
}
