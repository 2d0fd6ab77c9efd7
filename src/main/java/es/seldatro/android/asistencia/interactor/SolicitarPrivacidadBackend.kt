package es.seldatro.android.asistencia.interactor

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.seldatro.android.asistencia.modelo.PoliticaPrivacidad
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.objects.GetPrivacyResponse
import es.seldatro.android.asistencia.network.task.IGetPrivacyTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource

/**
 * Caso de uso para solicitar la política de privacidad al backend.
 *
 * En caso de que la operación se realice correctamente, el LiveData indicado
 * en la propiedad [privacidadObservable] emitirá el recurso con el estado de cargando inicialmente.
 * Cuando se haya recibido la política de privacidad correctamente, entonces de forma satisfactoria se emite el
 * recurso con estado [Resource.success] con la propia [PoliticaPrivacidad]. En caso contrario, se emitirá un recurso
 * con estado [Resource.error] con un mensaje explicativo del error.
 */
class SolicitarPrivacidadBackend(repositorio: Repositorio) : UseCase<Void, Void>(repositorio) {
    var mClienteBackend: ClienteBackendAsistencia? = null
    var mPoliticaPrivacidad: MutableLiveData<Resource<PoliticaPrivacidad>> = MutableLiveData()

    /**
     * Exposed read-only so observers cannot emit states; only this use case writes to
     * mPoliticaPrivacidad.
     */
    val privacidadObservable: LiveData<Resource<PoliticaPrivacidad>> get() = mPoliticaPrivacidad

    init {
        mClienteBackend = repositorio.clienteBackend
    }

    /**
     * Emits loading synchronously before the request starts, so observers always see loading
     * before success or error. setValue must run on the main thread.
     */
    override fun execute(param: Void?): Void? {
        // Indicar el estado cargando
        mPoliticaPrivacidad.setValue(Resource.loading<PoliticaPrivacidad>(null))

        // Solicitar la política de privacidad al servidor
        solicitarPrivacidadAlBackend()

        // The result is delivered only through privacidadObservable, never through the return
        // value.
        return null
    }

    private fun solicitarPrivacidadAlBackend() {
        Log.d("Asistencia", "Se solicita la privacidad al servidor")

        // The listener is attached before the asynchronous request starts, so the reply cannot
        // arrive with no listener set. If mClienteBackend is null, nothing is requested and the
        // observable stays in loading.
        mClienteBackend?.setGetPrivacyTaskListener(crearGetPrivacyTaskListener())
        mClienteBackend?.doGetPrivacyAsync()
    }

    private fun crearGetPrivacyTaskListener(): IGetPrivacyTask.Listener {
        return object : IGetPrivacyTask.Listener {
            override fun onGetPrivacyCompleted(response: GetPrivacyResponse?) {
                Log.d("Asistencia", "Se ha recibido la política de privacidad correctamente")

                val textoPrincipal = response?.textoPrincipal
                val textoAceptacion = response?.textoAceptacion
                // Both texts are required. A null response or one missing either text becomes an
                // error resource, never a partial policy.
                if (textoPrincipal != null && textoAceptacion != null) {
                    val privacidad = PoliticaPrivacidad(textoPrincipal, textoAceptacion)
                    mPoliticaPrivacidad.value = Resource.success(privacidad)
                } else {
                    mPoliticaPrivacidad.value =
                        Resource.error("La política de privacidad recibida no es correcta", null)
                }
            }

            override fun onGetPrivacyError(error: ErrorResponse?) {
                Log.e("Asistencia", "Se ha producido un error al solicitar la política de privacidad al servidor")

                mPoliticaPrivacidad.value = Resource.error(error!!.getMensajeCompleto(), null)
            }
        }
    }
}
