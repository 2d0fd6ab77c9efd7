/*
 * Fetches the privacy policy through Retrofit and reports the outcome to IGetPrivacyTask.Listener.
 * getPrivacy gives mAuthTask the request as a lambda, plus a handler that forwards any
 * ErrorResponse to onGetPrivacyError. The request keeps its Call in mCall so cancel can reach it.
 * Its callback sends 2xx replies to onGetPrivacyCompleted, while other replies and failures go
 * back to mAuthTask.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.GetPrivacyResponse
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetPrivacyTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IGetPrivacyTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), IGetPrivacyTask {

    /**
     * Null until doGetPrivacy runs, so an early cancel does nothing; a later request replaces it,
     * and cancel then stops only that newer call.
     */
    private var mCall: Call<GetPrivacyResponse>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onGetPrivacyError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun getPrivacy() {
        mAuthTask.execute({doGetPrivacy()}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doGetPrivacy() {
        mCall = mApiAsistencia.client.doGetPrivacy()
        mCall?.enqueue(object : Callback<GetPrivacyResponse> {

            override fun onResponse(call: Call<GetPrivacyResponse>, response: Response<GetPrivacyResponse>) {
                procesarRespuestaOK(response)
            }

            // Retrofit also calls this when the call is cancelled, so cancel ends here as well.
            override fun onFailure(call: Call<GetPrivacyResponse>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar la política de privacidad")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<GetPrivacyResponse>) {
        // True only for HTTP codes 200 to 299; a 2xx reply with no body hands the listener null.
        if (response.isSuccessful) {
            mListener.onGetPrivacyCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al solicitar la política de privacidad")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "GetPrivacyTask"
    }
}
