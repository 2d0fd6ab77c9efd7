/*
 * Sends two login requests, an external-token login and a token refresh, through Retrofit's
 * asynchronous enqueue and reports each outcome to the listener. An HTTP 200 ends in
 * onLoginCompleted with the response body, and any other result ends in onLoginError. Both
 * requests store their Call in the single call field, so cancel() reaches only the request started
 * most recently. When a rejected refresh makes getErrorResponse throw JwtException, the task falls
 * back to an external-token login with the same udid. Network failures and cancellations from
 * either request go through notificarErrorEnPeticion.
 */
package es.seldatro.android.datiosso.data.network.tasks.async

import android.content.Context
import android.util.Log

import com.fasterxml.jackson.databind.ObjectMapper

import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.JwtException
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.datiosso.R
import es.seldatro.android.datiosso.data.network.ApiLogin
import es.seldatro.android.datiosso.data.network.objects.LoginExtCredentialsDTO
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO
import es.seldatro.android.datiosso.data.network.objects.RefreshCredentialsDTO

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener is the only way results leave this class; none of the public methods return
 * anything.
 */
class LoginExtAsyncTask(
        private val context: Context,
        private val listener: ILoginAsyncTask.Listener,
        private val sessionHelper: ISessionHelper,
        private val apiLoginNoAuth: ApiLogin) : ILoginExtAsyncTask {

    companion object {

        private const val TAG = "LoginAsyncTask"
    }

    /**
     * Stays null until the first request and is overwritten by each later one, including the
     * fallback login.
     */
    private var call: Call<LoginTokensDTO>? = null

    override fun doLoginWithExternalToken(udid: String) {
        Log.d(TAG, "Login con token externo")
        /*Generamos las entradas DTO*/
        val loginExtCredentialsDTO = LoginExtCredentialsDTO()
        // The credentials come from sessionHelper at the moment of the call, so they must already
        // be stored there before this method runs.
        loginExtCredentialsDTO.externalToken = sessionHelper.applicationToken
        loginExtCredentialsDTO.userId = sessionHelper.userInSession
        loginExtCredentialsDTO.udid = udid

        // Replacing call here means an earlier request still in flight can no longer be cancelled
        // through cancel().
        this.call = apiLoginNoAuth.doLoginExternalTokenAsync(loginExtCredentialsDTO)
        if (call!=null) {
            call!!.enqueue(object : Callback<LoginTokensDTO> {
                override fun onResponse(call: retrofit2.Call<LoginTokensDTO>, response: Response<LoginTokensDTO>) {
                    // Only exactly 200 counts as success; codes such as 201 or 204 take the error
                    // path.
                    if (response.code()==200) {
                        // Disparamos el callback de conexión correcta
                        Log.d(TAG, "Login con token externo realizado correctamente")
                        listener.onLoginCompleted(response.body())
                    }
                    else {
                        // Se notifica el error
                        notificarCodigoErrorRecibido(response)
                    }
                }

                // Reached for transport failures and for cancelled calls, never for HTTP error
                // codes.
                override fun onFailure(call: retrofit2.Call<LoginTokensDTO>, t: Throwable) {
                    notificarErrorEnPeticion(call, t)
                }
            })
        }
    }

    /**
     * The refresh token is read from sessionHelper.serviceRefreshToken, not taken from the token
     * argument.
     */
    override fun doRefreshToken(token: String, udid: String) {
        Log.d(TAG, "Refresco de token")

        /*Generamos las entradas DTO*/
        val refreshCredentialsDTO = RefreshCredentialsDTO()
        refreshCredentialsDTO.refreshToken = sessionHelper.serviceRefreshToken
        refreshCredentialsDTO.udid = udid

        this.call = apiLoginNoAuth.doRefreshTokenAsync(refreshCredentialsDTO)
        if (call!=null) {
            call!!.enqueue(object : Callback<LoginTokensDTO> {
                override fun onResponse(call: retrofit2.Call<LoginTokensDTO>, response: Response<LoginTokensDTO>) {
                    // The udid is passed along so a fallback external-token login can reuse it.
                    procesarRespuestaOK(response, udid)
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
    private fun procesarRespuestaOK(response: Response<LoginTokensDTO>, udid: String) {
        if (response.code()==200) {
            // Disparamos el callback de conexión correcta
            Log.d(TAG, "Refresco del token realizado correctamente")
            listener.onLoginCompleted(response.body())
        }
        else {
            // Any non-200 refresh response is logged and then handed to procesarErrorRecibido with
            // the connection error string as the fallback message.
            Log.e(TAG, "Se ha producido un error en el refresco del token")
            val idError = R.string.error_conexion
            procesarErrorRecibido(response, idError, udid)
        }
    }

    /**
     * Este proceso debe de disparar el evento correspondiente en función del código de error devuelto
     * por el servidor, y el tipo de excepción recibida
     */
    private fun procesarErrorRecibido(response: Response<*>, idError: Int, udid: String) {
        // JwtException is caught before Throwable, so it leads to the fallback login, while any
        // other failure is reported with the idError string.
        try {
            val errorResponse = getErrorResponse(response)
            listener.onLoginError(errorResponse)
        }
        catch (e: JwtException) {
            try {
                // The inner catch sees only exceptions thrown while building and enqueuing the
                // login; that login's result arrives later through its own callbacks.
                doLoginWithExternalToken(udid)
            }
            catch (innEx: Exception) {
                listener.onLoginError(ErrorResponse(innEx, context.getString(idError)))
            }
        }
        catch (e: Throwable) {
            listener.onLoginError(ErrorResponse(e, context.getString(idError)))
        }
    }

    private fun notificarCodigoErrorRecibido(response: Response<LoginTokensDTO>) {
        try {
            // Se deserializa el cuerpo de respuesta
            val mapper = ObjectMapper()
            val errorResponse: ErrorResponse

            // Jackson parses the raw error body into ErrorResponse; a null errorBody makes !!
            // throw, and the catch below turns that into the generic connection error.
            errorResponse = mapper.readValue(response.errorBody()!!.string(), ErrorResponse::class.java)
            listener.onLoginError(errorResponse)
        }
        catch (e: Exception) {
            listener.onLoginError(ErrorResponse(e, context.getString(R.string.error_conexion)))
        }
    }

    /** Notifica al listener el error de conexión  */
    private fun notificarErrorEnPeticion(call: Call<*>, t: Throwable?) {
        // Cancelled and failed calls report the same error string and differ only in what is
        // logged.
        if (call.isCanceled) {
            Log.e(TAG, "Petición cancelada")
            listener.onLoginError(ErrorResponse(t, context.getString(R.string.error_conexion)))
        }
        else {
            // If the throwable has no message, a fixed text is logged instead.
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
