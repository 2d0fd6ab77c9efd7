package es.seldatro.android.asistencia.interactor

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.task.IAddAcceptanceTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource

import java.util.Date

/**
 * Caso de uso para enviar al backend la aceptación de la política de privacidad.
 *
 * [aceptacionEnviadaObservable] emite primero el estado cargando y después [Resource.success] con
 * true cuando el backend ha registrado la aceptación, o [Resource.error] con el mensaje del error.
 */
class EnviarAceptacionPrivacidad(repositorio: Repositorio) : UseCase<Void, Date>(repositorio) {
    private val mClienteBackend: ClienteBackendAsistencia? = repositorio.clienteBackend
    private val mAceptacionEnviada: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    val aceptacionEnviadaObservable: LiveData<Resource<Boolean>> get() = mAceptacionEnviada

    /**
     * Emits loading with setValue, so it must run on the main thread; the outcome arrives through
     * [aceptacionEnviadaObservable].
     */
    override fun execute(fecha: Date?): Void? {
        mAceptacionEnviada.value = Resource.loading(null)

        Log.d("Asistencia", "Se envía la aceptación de la privacidad al servidor")
        mClienteBackend?.setAddAcceptanceTaskListener(crearAddAcceptanceTaskListener())
        mClienteBackend?.doAddAcceptanceAsync(fecha)
        return null
    }

    private fun crearAddAcceptanceTaskListener(): IAddAcceptanceTask.Listener {
        return object : IAddAcceptanceTask.Listener {
            override fun onAddAcceptanceCompleted() {
                Log.d("Asistencia", "Se ha registrado la aceptación de la política de privacidad")
                mAceptacionEnviada.value = Resource.success(true)
            }

            override fun onAddAcceptanceError(error: ErrorResponse?) {
                Log.e("Asistencia", "Se ha producido un error al enviar la aceptación de la política de privacidad")
                mAceptacionEnviada.value = Resource.error(error?.getMensajeCompleto(), null)
            }
        }
    }
}
