package es.seldatro.android.cdu.component.ui.codes

import androidx.constraintlayout.widget.ConstraintLayout
import codes.view.DynamicCodeFragment

/**
 * Aplica el ratio de la imagen del código dinámico y el anclado inferior de
 * `tvGenerarCodigo2` según si se muestran los códigos.
 *
 * Con códigos visibles la imagen usa "*,1:1" y el texto se ancla abajo al
 * padre; si no, la imagen usa "H,1:1" y se quita ese anclado.
 */
internal fun DynamicCodeFragment.applyCodeSizing(sonCodigosVisibles: Boolean) {
    // Both casts throw ClassCastException unless these views sit inside a ConstraintLayout.
    val codeParams =
        imageDynamicCode.layoutParams as ConstraintLayout.LayoutParams
    val labelParams =
        generateCodeLabel2.layoutParams as ConstraintLayout.LayoutParams

    if (sonCodigosVisibles) {
        codeParams.dimensionRatio = "*,1:1"
        labelParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    } else {
        codeParams.dimensionRatio = "H,1:1"
        labelParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
    }

    // Reassigning layoutParams requests a new layout pass. Editing the params in place alone may
    // not apply the new ratio and anchoring.
    imageDynamicCode.layoutParams = codeParams
    generateCodeLabel2.layoutParams = labelParams
}
