/*
 * Drives the privacy-policy screen through two interactors built on the given Repositorio: one
 * requests the policy document and the other sends the user's acceptance. Their observables are
 * re-exposed through identity maps.
 */
package es.seldatro.android.asistencia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import es.seldatro.android.asistencia.interactor.EnviarAceptacionPrivacidad
import es.seldatro.android.asistencia.interactor.SolicitarPrivacidadBackend
import es.seldatro.android.asistencia.repositorio.Repositorio
import java.util.Calendar
import java.util.TimeZone

class TerminosCondicionesViewModel(
    repositorio: Repositorio
) : ViewModel() {
    private val enviarAceptacionTC: EnviarAceptacionPrivacidad = EnviarAceptacionPrivacidad(repositorio)
    private val solicitarTC: SolicitarPrivacidadBackend = SolicitarPrivacidadBackend(repositorio)
    val docPrivacidadObservable = solicitarTC.privacidadObservable.map {
        it
    }
    val resultadoAceptacionObservable = enviarAceptacionTC.aceptacionEnviadaObservable.map {
        it
    }

    /**
     * The request takes no parameter, so null is passed.
     */
    fun solicitarPoliticaPrivacidad(): Void? = solicitarTC.execute(null)

    fun enviarAceptacionPoliticaPrivacidad() {
        // The acceptance time is the moment of the call, read from a calendar in the device's
        // default time zone.
        val fecha = Calendar.getInstance(TimeZone.getDefault()).time
        enviarAceptacionTC.execute(fecha)
    }
}
