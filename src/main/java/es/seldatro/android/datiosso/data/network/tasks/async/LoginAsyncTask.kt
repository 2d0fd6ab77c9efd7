package es.seldatro.android.datiosso.data.network.tasks.async

import android.content.Context
import android.util.Log

import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.datiosso.R
import es.seldatro.android.datiosso.data.network.ApiLogin
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO
import es.seldatro.android.datiosso.data.network.objects.RefreshCredentialsDTO

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Clase que implementa las llamadas asíncronas para el servicio de login al sistema (que por
 * defecto se llamará al servicio de refresh de token)
 */
class LoginAsyncTask(
        private val context: Context,
        private val listener: ILoginAsyncTask.Listener,
        private val sessionHelper: ISessionHelper,
        private val apiLoginNoAuth: ApiLogin) : ILoginAsyncTask {

    companion object {

        private const val TAG = "LoginAsyncTask"
    }

    /**
     * Holds only the most recently enqueued request, so cancel() can stop that request and no
     * earlier one.
     */
    private var call: Call<LoginTokensDTO>? = null

    /** Llamada al proceso de refresco de token  */
    override fun doRefreshToken(token: String, udid: String) {
        Log.d(TAG, "Refresco de token")

        /*Generamos las entradas DTO*/
        val refreshCredentialsDTO = RefreshCredentialsDTO()
        refreshCredentialsDTO.refreshToken = sessionHelper.serviceRefreshToken
        refreshCredentialsDTO.udid = udid

        // Retrofit calls onResponse for any HTTP status, error codes included. Only transport
        // failures and cancellation reach onFailure.
        this.call = apiLoginNoAuth.doRefreshTokenAsync(refreshCredentialsDTO)
        if (call!=null) {
            call!!.enqueue(object : Callback<LoginTokensDTO> {
                override fun onResponse(call: retrofit2.Call<LoginTokensDTO>, response: Response<LoginTokensDTO>) {
                    procesarRespuestaOK(response)
                }

                override fun onFailure(call: retrofit2.Call<LoginTokensDTO>, t: Throwable) {
                    notificarErrorEnPeticion(call, t)
                }
            })
        }
    }

    /**
     * Procesa la respuesta del refresco de token
     */
    private fun procesarRespuestaOK(response: Response<LoginTokensDTO>) {
        // Only exactly 200 counts as success, so other 2xx codes take the error path. A 200 with
        // an empty body hands null to the listener.
        if (response.code()==200) {
            // Disparamos el callback de conexión correcta
            Log.d(TAG, "Refresco del token realizado correctamente")
            listener.onLoginCompleted(response.body())
        }
        else {
            Log.e(TAG, "Se ha producido un error en el refresco del token")
            val idError = R.string.error_conexion
            procesarErrorRecibido(response, idError)
        }
    }

    /**
     * Este proceso debe de disparar el evento correspondiente en función del código de error devuelto
     * por el servidor, y el tipo de excepción recibida
     */
    private fun procesarErrorRecibido(response: Response<*>, idError: Int) {
        // If building the error response throws any Exception, the listener still gets a single
        // error, carrying the generic connection message.
        try {
            val errorResponse = getErrorResponse(response)
            listener.onLoginError(errorResponse)
        }
        catch (e: Exception) {
            listener.onLoginError(ErrorResponse(e, context.getString(idError)))
        }
    }

    /** Notifica al listener el error de conexión  */
    private fun notificarErrorEnPeticion(call: Call<*>, t: Throwable?) {
        // A cancelled request still reports onLoginError, so the listener is not left waiting
        // after cancel().
        if (call.isCanceled) {
            Log.e(TAG, "Petición cancelada")
            listener.onLoginError(ErrorResponse(t, context.getString(R.string.error_conexion)))
        }
        else {
            t?.message?.let {
                Log.e(TAG, it)
            } ?: Log.e(TAG, "No se ha definido la causa de la excepción")
            listener.onLoginError(ErrorResponse(t, context.getString(R.string.error_conexion)))
        }
    }

    /** Proceso de cancelación de la llamada en curso  */
    override fun cancel() {
        // Does nothing if no request has been started yet.
        call?.cancel()
    }

}
