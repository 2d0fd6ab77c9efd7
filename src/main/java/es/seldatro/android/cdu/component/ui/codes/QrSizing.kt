package es.seldatro.android.cdu.component.ui.codes

import androidx.constraintlayout.widget.ConstraintLayout
import codes.view.QrFragment

/**
 * Aplica el ratio del QR según se muestren o no los códigos: "*,1:1" con
 * códigos visibles y "H,1:1" sin ellos. Se modifica el ratio sobre los
 * params existentes de la imagen.
 */
internal fun QrFragment.applyQrSizing(sonCodigosVisibles: Boolean) {
    val params = imageQr.layoutParams as ConstraintLayout.LayoutParams

    params.dimensionRatio = if (sonCodigosVisibles) "*,1:1" else "H,1:1"

    // Reassigning requests a layout pass, so the changed ratio takes effect.
    imageQr.layoutParams = params
}
