package es.seldatro.android.asistencia.ui.utils

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.widget.CompoundButton
import es.seldatro.android.asistencia.R

/**
 * A null context always yields the light animation, ignoring isDarkMode.
 */
fun Context?.getBLEDrawable(isDarkMode: Boolean): Int {
    if(this == null)
        return R.drawable.ble_animado
    
    return if(isDarkMode) {
        R.drawable.ble_animado_dark
    } else {
        R.drawable.ble_animado
    }
}

fun CompoundButton.setCustomMargins(insetLeft: Int, insetTop: Int, insetRight: Int, insetBottom: Int) {
    // Obtén el Drawable actual del botón
    val originalDrawable = this.buttonDrawable

    // Buttons without a drawable are left unchanged. Each call wraps the current drawable again,
    // so insets add up.
    if (originalDrawable != null) {
        // Crea una nueva instancia de InsetDrawable con los márgenes deseados
        val insetDrawable = InsetDrawable(
            originalDrawable,
            insetLeft, insetTop, insetRight, insetBottom
        )

        // Asigna el nuevo Drawable modificado al botón
        this.buttonDrawable = insetDrawable
    }
}
