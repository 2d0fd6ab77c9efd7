/*
 * Pairs a barcode value, which may be null, with its BarcodeType.
 */
package scan.codes

import es.seldatro.android.cdu.component.domain.objects.BarcodeType

data class Barcode(
    val value: String?,
    val type: BarcodeType
)
