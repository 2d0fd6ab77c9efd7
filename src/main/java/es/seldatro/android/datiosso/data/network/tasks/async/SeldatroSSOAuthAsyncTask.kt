package es.seldatro.android.datiosso.data.network.tasks.async

import android.content.Context
import android.util.Log
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.commons.network.interfaces.exception.JwtException
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.datiosso.R
import es.seldatro.android.datiosso.data.model.UserTokens
import es.seldatro.android.datiosso.data.network.ApiLogin
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO
import retrofit2.Call
import retrofit2.Response

/**
 * Implementación autenticación por tokens para Seldatro SSO.
 */
class SeldatroSSOAuthAsyncTask(
    private val context: Context,
    private val sessionHelper: ISessionHelper,
    private val apiLoginNoAuth: ApiLogin,
    private val udid: String
) : IAuthAsyncTask {

    /**
     * Holds the refresh task started by doRefreshAndTask; each refresh replaces the previous
     * reference.
     */
    private var loginTask: LoginAsyncTask? = null

    /**
     * Overwritten on every execute call and run again after a refresh, so only the most recent
     * operation is retried.
     */
    private var loggedTask: () -> Unit = {}

    private var taskErrorListener: (ErrorResponse) -> Unit = {}

    /**
     * True only for a non-null, non-empty service token; any exception from the session helper
     * counts as no session.
     */
    private val isSessionOk: Boolean
        get() {
            try {
                return sessionHelper.serviceToken?.length ?: 0 > 0
            } catch (e: Exception) {
                Log.e(TAG, "Error al comprobar la sesión", e)
            }

            return false
        }

    /**
     * Requiere de una sesión con un token válido para poder lanzar
     * la autenticación.
     *
     * No se controla el caso que el toque reutilizar la sesión de Seldatro SSO.
     *
     * @param func Oeración a realizar con el token.
     * @param listener Listener para notificar cambios en en proceso.
     */
    override fun execute(func: () -> Unit, listener: (ErrorResponse) -> Unit) {

        loggedTask = func
        taskErrorListener = listener

        // Without a session no login is attempted here; the listener receives ErrorTokenNoValido
        // instead.
        if (isSessionOk) {
            loggedTask()
        } else {
            Log.d(TAG, "No hay una sesión válida. No se puede continuar")
            taskErrorListener(
                ErrorResponse(
                    ErrorTokenNoValido(),
                    "No hay una sesión válida. No se puede continuar"
                )
            )
        }
    }

    override fun notificarErrorEnPeticion(call: Call<out Any>, t: Throwable?, idError: Int) {
        // A cancelled call is only logged and the listener is never notified.
        if (call.isCanceled) {
            Log.e(TAG, "Petición cancelada")
        } else {
            val errorResponse =
                if ("UnknownHostException" == t?.javaClass?.simpleName) {
                    ErrorResponse(t, context.getString(R.string.error_conexion))
                } else {
                    ErrorResponse(t, context.getString(idError))
                }

            t?.message?.let {
                Log.e(TAG, it)
            } ?: Log.e(TAG, "No se ha definido la causa de la excepción")

            taskErrorListener(errorResponse)
        }
    }

    /**
     * Procesa la respuesta obtenida en
     * [retrofit2.Callback.onResponse].
     *
     * [Response.isSuccessful] had retornado
     * falso lo que nos indica que la llamada [IAuthAsyncTask.execute]
     * no se ha realizado correctamente.
     *
     * Hay necesidad de obtener el mensaje asociado al error.
     *
     * Retorna un error el cual se propaga a través de los listeners.
     *
     * Este error debe de ser aprovistonado con el statusCode
     * asociado a la prietición realizada por [IAuthAsyncTask.execute].
     *
     * @param response llamada procedente de [retrofit2.Callback.onResponse]
     * @param idError patron de identificación del error
     */
    override fun procesarErrorRecibido(response: Response<out Any>?, idError: Int) {
        // A null response, body or parsed result ends here without notifying the listener.
        try {
            getErrorResponse(response)?.let {
                taskErrorListener(it)
            }
        } catch (e: JwtException) {
            try {
                // Only expiration triggers a refresh; any other JwtException is reported to the
                // listener.
                if (e.isJwtExpiratonException) {
                    doRefreshAndTask()
                } else {
                    taskErrorListener(ErrorResponse(e, context.getString(idError)))
                }
            } catch (e: Exception) {
                // Also receives the NetworkTaskException that doRefreshAndTask throws when the
                // refresh cannot start.
                taskErrorListener(ErrorResponse(e, context.getString(idError)))
            }
        } catch (ex: Throwable) {
            taskErrorListener(ErrorResponse(ex, context.getString(idError)))
        }

    }

    /**
     * Wraps a RuntimeException from starting the refresh so procesarErrorRecibido reports it
     * through the listener.
     */
    @Throws(NetworkTaskException::class)
    private fun doRefreshAndTask() {
        try {
            loginTask = LoginAsyncTask(context, newLoginTaskListener(), sessionHelper, apiLoginNoAuth).also { task ->
                task.doRefreshToken(
                    sessionHelper.serviceRefreshToken,
                    udid)
            }
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            throw NetworkTaskException(ex)

        }

    }

    private fun newLoginTaskListener() = object : ILoginAsyncTask.Listener {
        override fun onLoginCompleted(result: LoginTokensDTO?) {
            // A null result skips the session update, yet the operation still reruns with the
            // current token.
            result?.let {

                // A missing access or refresh token throws here, before the session is updated or
                // the operation reruns.
                UserTokens(it.accessToken!!, it.refreshToken!!).let { userTokens ->
                    actualizarTokenDeSesion(userTokens)
                }
            }

            // Vuelve a lanzar la operación.
            // En este momento la sesión ya debe de tener actualizad el token.
            loggedTask()
        }

        override fun onLoginError(error: ErrorResponse?) {
            // A null error is dropped without notifying the listener.
            error?.let { taskErrorListener(it) }
        }
    }

    /**
     * Abstracción del mecanismo para actualizar la
     * información de la sesión.
     */
    private fun actualizarTokenDeSesion(userTokens: UserTokens) {
        with(userTokens) {
            Log.d(TAG, "Actualizados los token de sesión")
            // The access token is stored before the refresh token.
            sessionHelper.serviceToken = accesToken
            sessionHelper.serviceRefreshToken = refreshToken
        }
    }

    companion object {
        private const val TAG = "SeldatroSSOAuthAsyncTask"
    }
}
