/*
 * Provides the token refresh shared by ILoginTask implementations, leaving doLogin to subclasses.
 * It sends a RefreshCredentialsDTO through apiLoginNoAuth and returns the tokens from the
 * response.
 */
package es.seldatro.android.datiosso.data.network.tasks

import android.util.Log

import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO
import es.seldatro.android.datiosso.data.network.objects.RefreshCredentialsDTO

abstract class LoginBaseTask: BaseTask(), ILoginTask {

    companion object {
        protected const val TAG = "LoginTask"
    }

    // Métodos públicos

    override suspend fun doRefreshToken(token: String, udid: String): LoginTokensDTO {

        Log.d(TAG, "Refresco de token")

        val dto = RefreshCredentialsDTO().apply {
            // The refresh token is read from sessionHelper at call time.
            refreshToken = sessionHelper!!.getServiceRefreshToken()
            this.udid = udid
        }

        val response = apiLoginNoAuth!!.doRefreshToken(dto)
        if (!response.isSuccessful) {
            Log.e(TAG, "Se ha producido un error en el refresco del token")
            notificarErrorBackend(response)
        }

        // A null body throws NullPointerException here, which keeps the return type non-null.
        return response.body()!!

    }

}
