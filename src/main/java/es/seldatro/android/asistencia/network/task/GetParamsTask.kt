/*
 * Requests the general configuration parameters from the backend; the call takes no arguments.
 * getParams hands doGetParams to the auth task along with a handler that forwards errors to the
 * listener's onGetError, and doGetParams enqueues the call and keeps it in mCall. A successful
 * reply gives the parameters to onGetCompleted, while an error status or a failed request goes
 * back to the auth task with a string resource.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetParamsTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IGetParamsTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), IGetParamsTask {

    /**
     * This stays null until the auth task has run doGetParams, so an early cancel has no effect.
     */
    private var mCall: Call<GeneralParamsBackend>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onGetError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun getParams() {
        mAuthTask.execute({doGetParams()}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doGetParams() {
        mCall = mApiAsistencia.client.doGetParams()
        mCall?.enqueue(object : Callback<GeneralParamsBackend> {

            // Every HTTP status lands here; only a 2xx status counts as success in
            // procesarRespuestaOK.
            override fun onResponse(call: Call<GeneralParamsBackend>, response: Response<GeneralParamsBackend>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<GeneralParamsBackend>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar los parámetros de configuración")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<GeneralParamsBackend>) {
        if (response.isSuccessful) {
            mListener.onGetCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al solicitar los parámetros de configuración")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        // Cancelling a pending Retrofit call makes it finish through onFailure.
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "GetParamsTask"
    }
}
