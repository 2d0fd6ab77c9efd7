/*
 * Signs an attendance, described by a MarcajeNetwork, to the event with the given id, and reports
 * the returned AttendanceEvent to ISignUpTask.Listener. signUp hands mAuthTask a lambda running
 * doSignUp with both captured arguments, and a handler that forwards any ErrorResponse to
 * onSignUpError. doSignUp enqueues the call and keeps it in mCall for cancel. The callback routes
 * 2xx replies to the listener and the rest to mAuthTask.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: ISignUpTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), ISignUpTask {

    /**
     * Null until doSignUp runs; a second signUp replaces it, so cancel then stops only the newer
     * call.
     */
    private var mCall: Call<AttendanceEvent>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onSignUpError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun signUp(eventId: String, request: MarcajeNetwork) {
        mAuthTask.execute({doSignUp(eventId, request)}, {errorResponse: ErrorResponse -> onError(errorResponse)})
    }

    private fun doSignUp(eventId: String, request: MarcajeNetwork) {
        mCall = mApiAsistencia.client.doSignUp(eventId, request)
        mCall?.enqueue(object : Callback<AttendanceEvent> {

            override fun onResponse(call: Call<AttendanceEvent>, response: Response<AttendanceEvent>) {
                procesarRespuestaOK(response)
            }

            // Network and conversion errors arrive here, and so does a cancelled call.
            override fun onFailure(call: Call<AttendanceEvent>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al registrar la asistencia")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<AttendanceEvent>) {
        // Success means codes 200 to 299; an empty 2xx body gives onSignUpCompleted null.
        if (response.isSuccessful) {
            mListener.onSignUpCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al registrar la asistencia")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "SignUpTask"
    }
}
