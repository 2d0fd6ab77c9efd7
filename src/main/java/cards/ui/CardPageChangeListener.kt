/*
 * Reacts when the user moves to another card page. If the index really changed, it stores the card
 * id, resets the saved code position, sends the card's barcode and QR code to the view model's
 * publish methods, and posts an empty token session as the code result. It then refreshes the
 * fragment's codes and lets the tab layout follow.
 */
package cards.ui

import app.cards.placeholder.EmptyTokenSession
import com.google.android.material.tabs.TabLayout
import es.seldatro.android.cdu.component.ui.FragmentTarjeta
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta
import es.seldatro.android.commons.utils.livedata.ResourceEx

class CardPageChangeListener(val tarjeta: FragmentTarjeta, layout: TabLayout) : TabLayout.TabLayoutOnPageChangeListener(layout) {

    override fun onPageSelected(newPosition: Int) {
        "Seleccionada la tarjeta en la posicion $newPosition".log()
        with(tarjeta.viewModel) {
            // Re-selecting the current page skips storing and publishing, but the codes are still
            // refreshed.
            if (newPosition != selectedCardIndex) {
                selectedCardIndex = newPosition
                currentCards?.cards?.get(newPosition)?.id?.let {
                    settings.getPreferences().edit().putInt("cdu_card_position", it.toInt()).apply()
                }
                // Null is stored as code position 0 by PreferenceStore.
                settings.saveCodePosition(null)
                currentCards?.cards?.get(newPosition)?.barcode?.let {
                    publishCardDetails(it)
                }
                currentCards?.cards?.get(newPosition)?.qrCode?.let {
                    publishCardStatus(it)
                }

                codeResult.postValue(ResourceEx.Success(EmptyTokenSession()))
            }
            tarjeta.updateCodes(newPosition)
            super.onPageSelected(newPosition)
        }
    }
}
