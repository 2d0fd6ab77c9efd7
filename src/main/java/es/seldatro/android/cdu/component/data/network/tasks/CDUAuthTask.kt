package es.seldatro.android.cdu.component.data.network.tasks

import app.cards.data.auth.AuthRepository
import es.seldatro.android.cdu.component.data.network.dto.LoginCredentialsDTO
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.ErrorAutenticacionException

/**
 * Tarea de autenticación para ejecutar tareas contra el backend autenticado.
 *
 * - Realiza el login a partir del usuario en sesión y del token de la aplicación, o el
 *   refresco del token de servicio, guardando los tokens obtenidos en la sesión.
 * - Ejecuta la función recibida, en la que se solicitan los datos según la tarea requerida.
 */
class CDUAuthTask(val sessionHelper: ISessionHelper, val loginTask: AuthRepository) : IAuthTask {

    /**
     * Esta función asume 2 funciones:
     * - La primera de ellas se encarga de solicitar los tokens para poder realizar
     * el acceso al backend autenticado.
     * - La segunda función, se encarga de solicitar información específica de cada tarea.
     * También se encarga de borrar la sesión en caso de error de autenticación.
     */
    private suspend fun <T> doLoginAndTask(function: suspend () -> T): T {
        // Only authentication errors clear the session before being rethrown; any other failure
        // propagates and leaves the session as it was.
        val loginResponseDTO = try {
            val email = sessionHelper.userInSession
            val deviceToken = sessionHelper.applicationToken
            val loginCredentialsDTO = LoginCredentialsDTO(email, deviceToken)
            loginTask.login(loginCredentialsDTO)
        } catch (cause: ErrorAutenticacionException) {
            sessionHelper.cleanSession()
            throw cause
        }

        try {
            sessionHelper.apply {
                serviceToken = loginResponseDTO.token
                serviceRefreshToken = loginResponseDTO.refreshToken
            }
        } catch (cause: ErrorAutenticacionException) {
            sessionHelper.cleanSession()
            throw cause
        }

        // The task runs only after both new tokens are stored, so it uses the fresh service token.
        return function()
    }

    private suspend fun <T> doRefreshAndTask(function: suspend () -> T): T {
        // Without a stored refresh token there is nothing to refresh, so a full login is done.
        val refreshToken = sessionHelper.serviceRefreshToken ?: return doLoginAndTask(function)
        try {
            val loginResponseDTO = loginTask.refreshToken(refreshToken)
            sessionHelper.apply {
                serviceToken = loginResponseDTO.token
                serviceRefreshToken = loginResponseDTO.refreshToken
            }
        } catch (cause: ErrorAutenticacionException) {
            // si refresh da error de autenticación, hay que realizar login
            sessionHelper.cleanSession()
            // A failed refresh falls back to one full login. If that login fails, it clears the
            // session and rethrows, so this cannot loop.
            return doLoginAndTask(function)
        }
        // This runs outside the try, so an authentication error from the retried task propagates
        // instead of triggering another refresh.
        return function()
    }

    /**
     * Función encargada de ejecutar la tarea seleccionada. En caso de error de autenticación
     * se refresca el token y se vuelve a ejecutar la tarea.
     */
    private suspend fun <T> executeInternalTask(function: suspend () -> T): T {
        return try {
            function()
        } catch (cause: ErrorAutenticacionException) {
            // The task is retried at most once, after a token refresh.
            doRefreshAndTask(function)
        }
    }

    /**
     * Función encargada de invocar a [executeInternalTask] en caso de que la sesión haya iniciado
     * previamente o [doLoginAndTask] en caso contrario.
     */
    override suspend fun <T> execute(func: suspend () -> T): T {
        // An empty service token counts as no session and forces a login before the first attempt.
        return if (sessionHelper.serviceToken != null && sessionHelper.serviceToken.isNotEmpty()) {
            executeInternalTask(func)
        } else {
            doLoginAndTask(func)
        }
    }
}
