/*
 * Maps vertical swipes on the card fragment: up toggles the countdown's visibility, down toggles
 * the codes'.
 */
package cards.ui

import android.content.Context
import app.barcode.SwipeTouchListener
import es.seldatro.android.cdu.component.ui.FragmentTarjeta

class TarjetaNavigator(val tarjeta: FragmentTarjeta, context: Context) : SwipeTouchListener(context) {

    override fun onSwipeUp() {
        FragmentTarjeta.updateCountdownVisibility(tarjeta)
    }

    override fun onSwipeDown() {
        tarjeta.updateCodesVisibility()
    }
}
