/*
 * Guards authenticated requests. execute refuses to run without a stored service token; otherwise
 * it runs the request, and on ErrorAutenticacionException it refreshes the tokens once through
 * loginTask and reruns it. The new access and refresh tokens are written to sessionHelper before
 * the rerun. If the refresh fails with an authentication error, the session is cleared and the
 * error rethrown. The rerun is not wrapped, so a second authentication failure reaches the caller.
 */
package es.seldatro.android.datiosso.data.network.tasks

import android.util.Log

import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.ErrorAutenticacionException
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.datiosso.data.model.UserTokens
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO

class SeldatroSSOAuthTask(
    private val sessionHelper: ISessionHelper,
    private val loginTask: ILoginTask,
    private val udid: String
) : IAuthTask {

    companion object {

        private const val TAG = "AuthTask"

    }

    private fun isSessionOk(): Boolean {

        return try {
            // Any exception from sessionHelper counts as no session, so execute then throws
            // ErrorTokenNoValido.
            sessionHelper.getServiceToken() != null && sessionHelper.getServiceToken().isNotEmpty()
        } catch (e: Exception) {
            Log.e(TAG, "Error al comprobar la sesión", e)
            false
        }

    }

    override suspend fun <T> execute(func: suspend () -> T): T {

        if (!isSessionOk()) {
            Log.d(TAG, "No hay una sesión válida. Se inicia el proceso de login")
            // func is never invoked here, and the caller must handle ErrorTokenNoValido.
            throw ErrorTokenNoValido()
        }

        Log.d(TAG, "Hay una sesión en marcha. Se lanza la solicitud directamente")
        return executeInternalTask(func)

    }

    private suspend fun <T> executeInternalTask(func: suspend () -> T): T {

        return try {
            // Only ErrorAutenticacionException triggers a refresh; other exceptions from func pass
            // straight through.
            func()
        } catch (e: ErrorAutenticacionException) {
            doRefreshAndTask(func)
        }

    }

    private fun actualizarTokenDeSesion(userTokens: UserTokens) {

        Log.d(TAG, "Actualizados los token de sesión")
        sessionHelper.setServiceToken(userTokens.accesToken)
        sessionHelper.setServiceRefreshToken(userTokens.refreshToken)

    }

    private suspend fun <T> doRefreshAndTask(func: suspend () -> T): T {

        Log.d(TAG, "Inicio del proceso de refresco del token")

        val dto: LoginTokensDTO = try {
            loginTask.doRefreshToken(sessionHelper.getServiceRefreshToken(), udid)
        } catch (e: ErrorAutenticacionException) {
            sessionHelper.cleanSession()
            Log.e(TAG, "No se ha podido solicitar un nuevo token. Parece que el token de refresco había caducado")
            throw e
        }

        try {
            // If either token is null, the !! throws NullPointerException, which this catch does
            // not intercept.
            actualizarTokenDeSesion(UserTokens(dto.accessToken!!, dto.refreshToken!!))
        } catch (e: ErrorAutenticacionException) {
            sessionHelper.cleanSession()
            Log.e(TAG, "No se ha podido solicitar un nuevo token. Parece que el token de refresco había caducado")
            throw e
        }

        return func()

    }

}
