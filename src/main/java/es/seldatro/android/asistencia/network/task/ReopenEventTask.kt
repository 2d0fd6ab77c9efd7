/*
 * Reopens the event with the given id in the backend and reports the returned EventNetwork to
 * IReopenEventTask.Listener. reopenEvent gives mAuthTask a lambda running doReopenEvent with the
 * captured id, and a handler that sends any ErrorResponse to onReopenEventError. The enqueued call
 * is kept in mCall for cancel. Its callback splits 2xx replies from other replies and failures.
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

class ReopenEventTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IReopenEventTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), IReopenEventTask {

    /**
     * Null before doReopenEvent runs; each new request overwrites it.
     */
    private var mCall: Call<EventNetwork>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onReopenEventError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun reopenEvent(eventId: String) {
        mAuthTask.execute({doReopenEvent(eventId)}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doReopenEvent(eventId: String) {
        mCall = mApiAsistencia.client.doReopenEvent(eventId)
        mCall?.enqueue(object : Callback<EventNetwork> {

            override fun onResponse(call: Call<EventNetwork>, response: Response<EventNetwork>) {
                procesarRespuestaOK(response)
            }

            // Failures here use error_reopen_event rather than the generic connection message; a
            // cancelled call also arrives here.
            override fun onFailure(call: Call<EventNetwork>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al reabrir el evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_reopen_event)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<EventNetwork>) {
        // Only codes 200 to 299 count as success; other codes go to mAuthTask with
        // error_backend_inesperado.
        if (response.isSuccessful) {
            mListener.onReopenEventCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al reabrir el evento")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "ReopenEventTask"
    }
}
