package codes.view

import android.os.CountDownTimer

/**
 * Esta clase se encarga de generar un contador que:
 * -Actualice la barra de progreso.
 * -Avise al fragmento cuando el tiempo llegue a 0.
 */
class RemainingTimeTimer(
        private val fragment: DynamicCodeFragment,
        milliSecondsToLive: Long //Milisegundos totales de la cuenta atrás.
): CountDownTimer(milliSecondsToLive, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Truncates to whole seconds, so 4999 ms gives 4. The progress bar works in seconds.
        val seconds = (millisUntilFinished).toInt() / 1000
        fragment.timeProgressBar.progress = seconds
    }

    override fun onFinish() {
        // A null context means the fragment is detached, so no reset is attempted.
        if (fragment.context != null) {
            fragment.resetProgress()
        }
    }
}
