/*
 * Asks the backend to open an event from an OpenEventRequestNetwork and reports the
 * AttendanceEvent it returns to IOpenEventTask.Listener. openEvent hands mAuthTask a lambda that
 * runs doOpenEvent with the captured request, and a second one that passes any ErrorResponse to
 * onOpenEventError. doOpenEvent enqueues the call and keeps it in mCall. 2xx replies reach
 * onOpenEventCompleted; other replies and failures go to mAuthTask.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenEventTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IOpenEventTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), IOpenEventTask {

    /**
     * Set by doOpenEvent, so cancel only reaches a call that has already been created, and only
     * the latest one.
     */
    private var mCall: Call<AttendanceEvent>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onOpenEventError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun openEvent(request: OpenEventRequestNetwork) {
        mAuthTask.execute({doOpenEvent(request)}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doOpenEvent(request: OpenEventRequestNetwork) {
        mCall = mApiAsistencia.client.doOpenEvent(request)
        mCall?.enqueue(object : Callback<AttendanceEvent> {

            override fun onResponse(call: Call<AttendanceEvent>, response: Response<AttendanceEvent>) {
                procesarRespuestaOK(response)
            }

            // Cancelling the call also ends here, because Retrofit reports cancellation through
            // onFailure.
            override fun onFailure(call: Call<AttendanceEvent>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al abrir el evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<AttendanceEvent>) {
        // Codes 200 to 299 pass; a 2xx reply with an empty body gives the listener null.
        if (response.isSuccessful) {
            mListener.onOpenEventCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al abrir el evento")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "OpenEventTask"
    }
}
