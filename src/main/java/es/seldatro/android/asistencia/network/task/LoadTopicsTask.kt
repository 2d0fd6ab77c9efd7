/*
 * Downloads the user's topics as a list of MemberTopic and reports it to ILoadTopicsTask.Listener.
 * loadTopics passes doLoadTopics to mAuthTask, along with a handler that turns any ErrorResponse
 * into onLoadError. doLoadTopics enqueues the Retrofit call and keeps it in mCall for cancel. Its
 * callback sends 2xx replies to onLoadCompleted, while other replies and failures go to mAuthTask.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadTopicsTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: ILoadTopicsTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), ILoadTopicsTask {

    /**
     * Holds only the most recent call; it stays null until mAuthTask runs doLoadTopics, so cancel
     * before then has no effect.
     */
    private var mCall: Call<ArrayList<MemberTopic>>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onLoadError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun loadTopics() {
        mAuthTask.execute({doLoadTopics()}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doLoadTopics() {
        mCall = mApiAsistencia.client.doGetTopics()
        mCall?.enqueue(object : Callback<ArrayList<MemberTopic>> {

            override fun onResponse(call: Call<ArrayList<MemberTopic>>, response: Response<ArrayList<MemberTopic>>) {
                procesarRespuestaOK(response)
            }

            // Reached on network or conversion errors, and also after cancel, since Retrofit
            // reports a cancelled call as a failure.
            override fun onFailure(call: Call<ArrayList<MemberTopic>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar las actividades")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<ArrayList<MemberTopic>>) {
        // A non-2xx reply still arrives through onResponse, so this check splits it off; an empty
        // 2xx body reaches onLoadCompleted as null, not as an empty list.
        if (response.isSuccessful) {
            mListener.onLoadCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al solicitar las actividades")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "LoadTopicsTask"
    }
}
