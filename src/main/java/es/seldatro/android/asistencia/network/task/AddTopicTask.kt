/*
 * Sends a new topic to the server and returns the created MemberTopic to a listener. addTopic
 * passes doAddTopicTask and an error handler to mAuthTask.execute. doAddTopicTask enqueues the
 * Retrofit call and stores it in mCall so that cancel can stop it. Network failures and rejected
 * responses go back to mAuthTask with a string resource for the message.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AddTopicRequest
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * In this constructor the listener comes before the API client, which differs from the order in
 * the other two tasks shown here.
 */
class AddTopicTask(authTask: IAuthAsyncTask, private val mListener: IAddTopicTask.Listener, apiAsistencia: ApiAsistenciaClient) : BaseAsistenciaTask(authTask, apiAsistencia), IAddTopicTask {

    private var mCall: Call<MemberTopic>? = null

    @Throws(NetworkTaskException::class)
    override fun addTopic(request: AddTopicRequest) {
        mAuthTask.execute({doAddTopicTask(request)}, { errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onAddTopicError(errorResponse)
    }

    private fun doAddTopicTask(addTopicRequest: AddTopicRequest) {
        mCall = mApiAsistencia.client.doAddTopic(addTopicRequest)
        mCall?.enqueue(object : Callback<MemberTopic> {
            override fun onResponse(call: Call<MemberTopic>, response: Response<MemberTopic>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<MemberTopic>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al enviar la nueva actividad al servidor")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }

        })
    }

    private fun procesarRespuestaOK(response: Response<MemberTopic>) {
        // Only an exact 200 counts as success: a 201 or 204 reply goes to procesarErrorRecibido,
        // just like a 4xx or 5xx reply.
        if (response.code() == 200) {
            mListener.onAddTopicCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al enviar una nueva actividad")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    /**
     * Does nothing if addTopic has not yet created a call.
     */
    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "AddTopicTask"
    }

}
