/*
 * Fetches the users enrolled in the topic of one event. The auth task runs doGetEnrollments, which
 * enqueues the call and keeps it in mCall, and errors raised by the auth task reach the listener
 * through onError. A successful reply hands the list to the listener, while an error status or a
 * failed request goes back to the auth task with a string resource for the message.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.EnrollmentAsistenteNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetEnrollmentsTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IGetEnrollmentsTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), IGetEnrollmentsTask {

    /**
     * Cancel works only after doGetEnrollments has run, because this stays null until then.
     */
    private var mCall: Call<ArrayList<EnrollmentAsistenteNetwork>>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onGetEnrollmentsError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun getEnrollments(eventId: String) {
        // The first lambda is the work to run, and the second receives any ErrorResponse the auth
        // task produces.
        mAuthTask.execute({doGetEnrollments(eventId)}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doGetEnrollments(eventId: String) {
        mCall = mApiAsistencia.client.doGetEnrollments(eventId)
        mCall?.enqueue(object : Callback<ArrayList<EnrollmentAsistenteNetwork>> {

            override fun onResponse(call: Call<ArrayList<EnrollmentAsistenteNetwork>>, response: Response<ArrayList<EnrollmentAsistenteNetwork>>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<ArrayList<EnrollmentAsistenteNetwork>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al consultar los inscritos del evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_get_attendances)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<ArrayList<EnrollmentAsistenteNetwork>>) {
        if (response.isSuccessful) {
            mListener.onGetEnrollmentsCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al consultar los inscritos del evento")
            // For an error status, the auth task gets the response itself plus a generic message
            // resource.
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "GetEnrollmentsTask"
    }
}
