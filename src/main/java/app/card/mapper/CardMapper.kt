/*
 * Turns a stored card and its content rows into the UI model. The card's dynamic code is kept, and
 * each content row becomes one CardContentUI with its numeric barcode type mapped to a
 * BarcodeType.
 */
package app.card.mapper

import app.card.dto.CardWithContent
import app.cards.placeholder.CardContentUI
import app.cards.placeholder.CardWithContentUI
import es.seldatro.android.cdu.component.domain.objects.BarcodeType
import scan.codes.Barcode
import scan.codes.QRCode

internal object CardMapper {

    /**
     * Rows keep their order, since mapTo appends each mapped row to a new ArrayList in iteration
     * order.
     */
    fun mapCardsWithContent(cardWithContent: CardWithContent): CardWithContentUI {
        return CardWithContentUI(
            dynamicCode = cardWithContent.card.dynamicCode,
            cards = cardWithContent.contents.mapTo(ArrayList()) {
                // Only 1 and 2 are known codes; any other stored Int, such as 0 or 3, yields
                // BarcodeType.UNKNOWN instead of failing.
                val barcodeType = when (it.barcodeType) {
                    1 -> BarcodeType.CODE_39
                    2 -> BarcodeType.CODE_128
                    else -> BarcodeType.UNKNOWN
                }
                CardContentUI(
                    id = it.id,
                    roleDescription = it.roleDescription,
                    roleColor = it.roleColor,
                    line1 = it.linea1,
                    line2 = it.linea2,
                    line3 = it.linea3,
                    line4 = it.linea4,
                    line5 = it.linea5,
                    line6 = it.linea6,
                    barcode = Barcode(it.barcodeValue, barcodeType),
                    qrCode = QRCode(it.qrCodeValue),
                    photo = it.photo,
                    front = it.front,
                    back = it.back
                )
            }
        )
    }
}
