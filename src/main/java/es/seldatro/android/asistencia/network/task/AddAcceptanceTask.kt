/*
 * Sends the user's acceptance of the privacy policy, stamped with a given instant, and reports the
 * outcome to a listener. addAcceptance does not call the API itself: it passes doAddAcceptance and
 * an error handler to mAuthTask.execute, and doAddAcceptance then enqueues the Retrofit call. The
 * enqueued callback sends a 2xx response to the listener. Every other outcome goes back to
 * mAuthTask together with a string resource for the message. mCall keeps the latest call so that
 * cancel can stop it.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.SolicitudAceptacionPrivacidad
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddAcceptanceTask(authTask : IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IAddAcceptanceTask.Listener): BaseAsistenciaTask(authTask, apiAsistencia) , IAddAcceptanceTask {

    /**
     * Stays null until doAddAcceptance runs, so calling cancel before then does nothing.
     */
    private var mCall: Call<Void>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onAddAcceptanceError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun addAcceptance (instante: Date) {
        this.mAuthTask.execute({doAddAcceptance(instante)}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doAddAcceptance(instante : Date) {
        mCall = mApiAsistencia.client.doAddAcceptance(SolicitudAceptacionPrivacidad(instante))
        mCall?.enqueue(object : Callback<Void> {

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al enviar la aceptación de la política de privacidad")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    /**
     * isSuccessful is true for codes 200 to 299. The call has a Void body, so on success the
     * listener is only told that the request finished and gets no data.
     */
    private fun procesarRespuestaOK(response: Response<Void>) {
        if (response.isSuccessful) {
            mListener.onAddAcceptanceCompleted()
        } else {
            Log.e(TAG, "Se ha producido un error en la resupesta del servidor al solicitar la aceptación de política de privacidad")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "AddAcceptanceTask"
    }
}
