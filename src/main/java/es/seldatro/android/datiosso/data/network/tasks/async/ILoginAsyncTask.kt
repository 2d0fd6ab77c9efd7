package es.seldatro.android.datiosso.data.network.tasks.async

import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO

/**
 * Operación de autenticación la cual esta definida
 * por una llamada asíncrona con tokens de acceso y refresco de tokens.
 */
interface ILoginAsyncTask {

    /**
     * Cancela una llamada de refresco de tokens.
     *
     * Esta cancelación también debería tener comportamientos acorde
     * a la implementación de las subclases.
     */
    fun cancel()

    /**
     * Refreshes with the given refresh token and udid; the outcome is not returned but reported
     * through Listener, as onLoginCompleted or onLoginError.
     */
    fun doRefreshToken(token: String,udid: String)

    /**
     * Listener que muestra el avance del proceso
     * assíncrono.
     */
    interface Listener {

        /**
         * Disparará el listener cuando se haya completado
         * el proceso asíncrono de login.
         *
         * El parámetro [result] puede ser nullo en caso que hubiera algún error.
         *
         * @param result Información de los tokens obtenidos.
         */
        fun onLoginCompleted(result: LoginTokensDTO?)

        /**
         * Disparará el listener cuando se haya producido un error.
         *
         * El parámetro [error] puede ser nullo en caso que no hubiera algún error.
         */
        fun onLoginError(error: ErrorResponse?)
    }

}
