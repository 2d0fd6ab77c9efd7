/*
 * Enumerates barcode symbologies: Code 39, Code 128, or UNKNOWN.
 */
package es.seldatro.android.cdu.component.domain.objects

enum class BarcodeType {
    UNKNOWN,
    CODE_39,
    CODE_128
}
