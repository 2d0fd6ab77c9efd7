/*
 * Card value that also carries the barcode type to render it with.
 */
package app.cards.placeholder

import es.seldatro.android.cdu.component.domain.objects.BarcodeType

class BarcodeCardContent(
    tipo: BarcodeType,
    valor: String,
) : CardValue(valor) {
    val barcodeType: BarcodeType = tipo
}
