package app.cards.placeholder

import scan.codes.Barcode
import scan.codes.QRCode

/**
 * Class that represents a card in the sdkUI
 */
data class CardContentUI(
    val id: Long,
    val roleDescription: String?,
    val roleColor: String?,
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val line4: String?,
    val line5: String?,
    val line6: String?,
    val barcode: Barcode?,
    val qrCode: QRCode?,
    val photo: String?,
    val front: String?,
    val back: String?
)
