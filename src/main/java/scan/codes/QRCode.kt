/*
 * Wraps a QR code's value, which may be null.
 */
package scan.codes

data class QRCode(
    val value: String?
)
