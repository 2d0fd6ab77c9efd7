/*
 * Uploads the topics edited on the device as a list of SetTopicsRequest and reports the
 * MemberTopic list the backend returns to ISendTopicsTask.Listener. sendTopics gives mAuthTask a
 * lambda that runs doSendTopics with the captured list, and a handler that sends any ErrorResponse
 * to onSentError. doSendTopics enqueues the call and keeps it in mCall. 2xx replies reach
 * onSentCompleted; everything else goes to mAuthTask.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendTopicsTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: ISendTopicsTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), ISendTopicsTask {

    /**
     * Stays null until doSendTopics runs, so cancel before then does nothing; a later send
     * replaces it.
     */
    private var mCall: Call<ArrayList<MemberTopic>>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onSentError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun sendTopics(topics: List<SetTopicsRequest>) {
        mAuthTask.execute({doSendTopics(topics)}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doSendTopics(topics: List<SetTopicsRequest>) {
        // The list is sent as given, with no check here for empty or duplicate entries.
        mCall = mApiAsistencia.client.doSetTopics(topics)
        mCall?.enqueue(object : Callback<ArrayList<MemberTopic>> {

            override fun onResponse(call: Call<ArrayList<MemberTopic>>, response: Response<ArrayList<MemberTopic>>) {
                procesarRespuestaOK(response)
            }

            // Also reached after cancel, because Retrofit reports a cancelled call as a failure.
            override fun onFailure(call: Call<ArrayList<MemberTopic>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al enviar las actividades editadas")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<ArrayList<MemberTopic>>) {
        if (response.isSuccessful) {
            mListener.onSentCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al enviar las actividades editadas")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "SendTopicsTask"
    }
}
