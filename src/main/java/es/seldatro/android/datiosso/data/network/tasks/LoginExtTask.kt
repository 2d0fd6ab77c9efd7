/*
 * Exchanges the session's stored external token, or its stored refresh token, for a new pair of
 * service tokens through the unauthenticated login API. Both public entry points build a request
 * DTO from values the session helper holds plus the caller's udid, then pass the API call to one
 * shared routine. That routine turns thrown call errors into NetworkTaskException and passes
 * unsuccessful replies to notificarErrorBackend. It then writes the returned access and refresh
 * tokens back into the session helper before handing them to the caller.
 */
package es.seldatro.android.datiosso.data.network.tasks

import android.content.Context
import android.util.Log
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.datiosso.data.network.ApiLogin
import es.seldatro.android.datiosso.data.network.objects.LoginExtCredentialsDTO
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO
import es.seldatro.android.datiosso.data.network.objects.RefreshCredentialsDTO
import retrofit2.Response

class LoginExtTask(
    private val context : Context,
    private val sessionHelper: ISessionHelper,
    private val apiLoginNoAuth: ApiLogin,
) : ILoginExtTask {
    @Throws(NetworkTaskException::class)
    override suspend fun doLogin(udid: String): LoginTokensDTO {
        Log.d(TAG,"Login con token externo")
        val dto = LoginExtCredentialsDTO().apply {
            // The credentials come from the session helper rather than from arguments, so the
            // helper must already hold the application token and the user before doLogin is
            // called.
            this.externalToken =  sessionHelper.applicationToken
            this.userId = sessionHelper.userInSession
            this.udid=  udid
        }
        return procesarRespuestaLoginORefresh {
            apiLoginNoAuth.doLoginExternalToken(dto)
        }
    }

    @Throws(NetworkTaskException::class)
    override suspend fun doRefreshToken(token: String, udid: String):LoginTokensDTO{
        Log.d(TAG,"Refresco de token")
        val dto = RefreshCredentialsDTO().apply {
            this.refreshToken = sessionHelper.serviceRefreshToken
            this.udid = udid
        }
        return procesarRespuestaLoginORefresh {
            apiLoginNoAuth.doRefreshToken(dto)
        }
    }

    @Throws(NetworkTaskException::class)
    private suspend fun procesarRespuestaLoginORefresh(func: suspend ()->Response<LoginTokensDTO>) : LoginTokensDTO {
        // Only the API call is inside the try, so any exception it raises becomes a
        // NetworkTaskException carrying that exception's message, or the error_conexion string
        // when the message is null.
        val response = try {
            func.invoke()
        }catch (exception: Exception) {
            throw NetworkTaskException(calcularMensajeError(exception))
        }
        if(!response.isSuccessful){
            notificarErrorBackend(response)
        }
        // The tokens are stored before the body is returned, so the session helper already holds
        // them by the time the caller receives the DTO.
        procesarRespuestaCorrecta(response)
        return response.body()!!
    }

    private fun calcularMensajeError(t: Throwable): String {
        val mensaje = t.message ?: context.getString(es.seldatro.android.datiosso.R.string.error_conexion)
        Log.e(TAG, mensaje)
        return mensaje
    }

    private fun procesarRespuestaCorrecta(response: Response<LoginTokensDTO>) {
        saveSessionSettings(response.body())
    }

    private fun saveSessionSettings(session : LoginTokensDTO?) {
        sessionHelper.setServiceToken(session?.accessToken)
        sessionHelper.setServiceRefreshToken(session?.refreshToken)
    }

    companion object {
        private const val TAG = "LoginExtTask"
    }
}
