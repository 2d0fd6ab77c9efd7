/*
 * Runs a suspending network call behind a session check, signing in or refreshing tokens when the
 * session is missing or rejected. execute checks for a stored service token, then either runs the
 * call directly or logs in first. Token errors thrown by the call send it to a fresh login or a
 * refresh. Tokens live in the shared ISessionHelper, and loginTask performs every login and
 * refresh with the given udid.
 */
package es.seldatro.android.datiosso.data.network.tasks

import android.util.Log
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.ErrorAutenticacionException
import es.seldatro.android.commons.network.interfaces.exception.ErrorResponseBackendException
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenCaducado
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException

class SeldatroSSOAuthExtTask internal constructor(private val sessionHelper: ISessionHelper, private val loginTask: ILoginExtTask, private val udid: String):
    IAuthTask {

    companion object{
        private const val TAG = "SeldatroSSOAuthExtTask"
    }

    override suspend fun <T> execute(func: suspend () -> T): T {
        return if(isSessionOk()){
            executeInternalTask(func)
        }
        else{
            doLoginAndTask(func)
        }
    }

    private fun isSessionOk():Boolean{
        return try{
            // The session counts as valid only when a non-empty token is present, and any
            // exception from the helper is treated as no session.
            sessionHelper.getServiceToken() != null && sessionHelper.getServiceToken().isNotEmpty()
        } catch (e: Exception){
            Log.w(TAG, "No hay token de sesión o no es válido", e)
            false
        }
    }

    private suspend fun <T> executeInternalTask(func: suspend () -> T): T {
        return try {
            func()
        } catch (valido: ErrorTokenNoValido){
            doLoginAndTask(func)
        } catch (caducado: ErrorTokenCaducado){
            doRefreshAndTask(func)
        } catch (e: ErrorResponseBackendException){
            throw e
        }
    }

    private suspend fun <T> doLoginAndTask(func: suspend () -> T): T{
        return try{
            loginTask.doLogin(udid)
            func()
        }  catch (e: ErrorAutenticacionException){
            e.printStackTrace()
            throw e
        }
        catch (e:ErrorResponseBackendException){
            e.printStackTrace()
            throw e
        }
        catch (e: RuntimeException){
            e.printStackTrace()
            throw NetworkTaskException(e)
        }
    }

    private suspend fun <T> doRefreshAndTask(func: suspend () -> T): T{
        var authFailed = false
        try{
            try{ // paso 1: refrescamos el token
                loginTask.doRefreshToken(sessionHelper.getServiceRefreshToken(), udid)
            } catch (e: ErrorAutenticacionException){
                // An authentication failure here skips the retry and falls through to step 3,
                // instead of reaching the outer catch blocks.
                authFailed = true
            }

            if(!authFailed){ // paso 2: intentamos de nuevo la llamada
                try{
                    return func()
                } catch (e: ErrorAutenticacionException){
                    authFailed = true
                }
            }
        } catch (e:ErrorResponseBackendException){
            e.printStackTrace()
            throw e
        } catch (e: Exception){
            e.printStackTrace()
            throw NetworkTaskException(e)
        }

        // paso 3: limpiamos el token ya que no es válido, y realizamos el login antes de realizar la llamada
        cleanAccessAndRefreshToken()
        loginTask.doLogin(udid)
        return func()
    }

    private fun cleanAccessAndRefreshToken(){
        sessionHelper.setServiceToken(null)
        sessionHelper.setServiceRefreshToken(null)
    }

}
