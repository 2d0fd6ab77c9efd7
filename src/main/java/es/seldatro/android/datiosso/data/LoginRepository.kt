package es.seldatro.android.datiosso.data

import android.util.Log

import androidx.lifecycle.MutableLiveData

import es.seldatro.android.commons.network.interfaces.exception.ErrorAutenticacionException
import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.commons.utils.livedata.Result
import es.seldatro.android.datiosso.data.model.ConfigLogin
import es.seldatro.android.datiosso.data.model.LoggedInUser
import es.seldatro.android.datiosso.data.model.UserTokens
import es.seldatro.android.datiosso.data.network.mappers.ConfigDataMapper
import es.seldatro.android.datiosso.data.network.mappers.LoggedInUserMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class that requests authentication and user information from the data source and
 * publishes the results of login and logout through observables.
 */

class LoginRepository(private val dataSource: ILoginDataSource) {

    companion object {
        private const val TAG = "LoginRepository"
    }

    /**
     * Observable contains the result of the process of logging in.
     */
    val resultadoLoginObservable = MutableLiveData<Evento<Result.Success<Boolean>>>()

    /**
     * Observable contains the Result.Error with the exception that occurred during login or logout.
     */
    val errorBackend = MutableLiveData<Evento<Result.Error>>()

    /**
     * Observable contains the result of the process of logging out.
     */
    val resultadoCierreObservable = MutableLiveData<Evento<Result.Success<Boolean>>>()

    /**
     * Reads only the data source flag and does not validate the token.
     */
    val isLoggedIn: Boolean get() = dataSource.esSesionActiva()

    /**
     * Sets the user tokens in the data source and validates them
     */
    suspend fun establecerTokensDesdeLoginExterno(tokens: UserTokens) {
        dataSource.establecerTokensUsuario(tokens)

        // Not wrapped in a try, so a validation failure is thrown to the caller and nothing is
        // posted to the observables.
        validarToken()
    }

    /**
     * Login process. Validates the token and stores the result in [resultadoLoginObservable]
     */
    suspend fun login(username: String, password: String) {
        try {
            dataSource.login(username, password)

            // Success is posted only after the user info has been fetched and mapped. Any failure
            // from either step is posted to errorBackend instead.
            validarToken()

            val event = Result.Success(true)
            // postValue is used because this may run off the main thread.
            resultadoLoginObservable.postValue(Evento(event))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Se ha producido un error al autenticarse el usuario: $e")
            val event = Result.Error(e)
            errorBackend.postValue(Evento(event))
        }
    }

    /**
     * Validate the tokens using the data source. If the token is still valid,
     * return the logged user after using a mapper. Otherwise logout.
     */
    private suspend fun validarToken(): LoggedInUser {
        return try {
            // A null user info throws NullPointerException here, which the catch below does not
            // handle, so that case propagates without logging out.
            LoggedInUserMapper.convertirALoggedInUser(dataSource.getUserInfo()!!)
        } catch (e: ErrorAutenticacionException) {
            // On an authentication failure the stored session is cleared before the exception is
            // rethrown, so callers never keep tokens that failed validation.
            dataSource.logout()
            throw e
        }
    }

    /**
     * Logout process
     */
    suspend fun logout() {
        try {
            dataSource.logout()
            val event = Result.Success(true)
            resultadoCierreObservable.postValue(Evento(event))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Se ha producido un error al cerrar la sesión del usuario: $e")
            val error = Result.Error(e)
            // Login and logout failures share this observable.
            errorBackend.postValue(Evento(error))
        }
    }

    /**
     * Get config login. Maps the result from the data source
     */
    private suspend fun getConfigLogin(): ConfigLogin {
        // A null config throws NullPointerException to the caller.
        return ConfigDataMapper.convertirAConfigData(dataSource.config()!!)
    }

    /**
     * Request config login to the data source on the IO dispatcher
     */
    suspend fun solicitarConfigLogin(): ConfigLogin {
        return withContext(Dispatchers.IO) {
            val configLogin = getConfigLogin()
            Log.i(TAG, "El usuario no está autenticado. Se solicita información del login")
            configLogin
        }
    }

    fun actualizarURL(nuevaURL: String) {
        dataSource.actualizarURL(nuevaURL)
    }

    /**
     * Check if there is an active session with a valid token
     */
    suspend fun comprobarSiUsuarioEnSesionValida(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (!dataSource.esSesionActiva()) {
                    return@withContext false
                }

                validarToken()

                Log.i(TAG, "El usuario ya está autenticado")
                return@withContext true
            } catch (e: Exception) {
                // Every failure, including a null user info, reports no valid session.
                return@withContext false
            }
        }
    }
}
