/*
 * Registers a member by posting an AddMemberRequest and hands the server's AddMemberResponse to a
 * listener. addMember does not call the API directly: it passes doAddMember and an error handler
 * to mAuthTask.execute. doAddMember then enqueues the Retrofit call and keeps it in mCall for
 * cancel. Responses with a 2xx code reach onAddMemberCompleted, while error codes and network
 * failures go back to mAuthTask with a string resource for the message.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AddMemberRequest
import es.seldatro.android.asistencia.network.objects.AddMemberResponse
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddMemberTask(authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IAddMemberTask.Listener) : BaseAsistenciaTask(authTask, apiAsistencia), IAddMemberTask {

    private var mCall: Call<AddMemberResponse>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onAddMemberError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun addMember (request: AddMemberRequest) {
        // The error handler writes a debug log line before it forwards the ErrorResponse to the
        // listener.
        this.mAuthTask.execute({doAddMember(request)}, {errorResponse: ErrorResponse ->
            Log.d(TAG, "Recibido error en OnError de addMember")
            onError(errorResponse)
        })
    }


    private fun doAddMember(request : AddMemberRequest) {
        mCall = mApiAsistencia.client.doAddMember(request)
        mCall?.enqueue(object : Callback<AddMemberResponse> {

            override fun onResponse(call: Call<AddMemberResponse>, response: Response<AddMemberResponse>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<AddMemberResponse>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al realizar el alta del usuario")
                // Network failures are sent to mAuthTask with the error_conexion_asistencia
                // message.
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }


    private fun procesarRespuestaOK(response: Response<AddMemberResponse>) {
        if (response.isSuccessful) {
            // body() can be null even on success, for example when the reply is an empty 204, and
            // it is passed to the listener as it is.
            mListener.onAddMemberCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta de alta de usuario")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private const val TAG = "AddMemberTask"
    }
}
