/*
 * Fetches one event by its id or by its code. getEvent passes doGetEvent to the auth task with an
 * error handler for the listener, and doGetEvent enqueues the call and saves it in mCall for
 * cancel. A successful reply gives the event to the listener, while an error status or a failed
 * request is returned to the auth task with a string resource.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetEventTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IGetEventTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), IGetEventTask {

    private var mCall: Call<EventNetwork>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onGetEventError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun getEvent(eventIdOrCode: String, isCode: Boolean) {
        // Both arguments are captured by the lambda and passed to the client unchanged when the
        // auth task runs it.
        mAuthTask.execute({doGetEvent(eventIdOrCode, isCode)}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doGetEvent(eventIdOrCode: String, isCode: Boolean) {
        mCall = mApiAsistencia.client.doGetEvent(eventIdOrCode, isCode)
        mCall?.enqueue(object : Callback<EventNetwork> {

            override fun onResponse(call: Call<EventNetwork>, response: Response<EventNetwork>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<EventNetwork>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al consultar el evento")
                // Transport failures, including a cancelled call, go to the auth task with a
                // connection error resource instead of going to the listener directly.
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<EventNetwork>) {
        if (response.isSuccessful) {
            // A null body is passed on unchanged.
            mListener.onGetEventCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al consultar el evento")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "GetEventTask"
    }
}
