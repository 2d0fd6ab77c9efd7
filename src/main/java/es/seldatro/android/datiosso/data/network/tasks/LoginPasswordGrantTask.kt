/*
 * Requests an OAuth2 token with the password grant, using an OAuth2TokenRequestDTO supplied
 * through its Builder. login checks that credentials were set, passes the DTO's seven fields to
 * the API call as separate arguments, and returns the response body.
 */
package es.seldatro.android.datiosso.data.network.tasks

import android.util.Log
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.datiosso.data.network.objects.OAuth2TokenRequestDTO
import es.seldatro.android.datiosso.data.network.objects.OAuth2TokenResponseDTO

class LoginPasswordGrantTask: BaseTask() {

    private var credentials : OAuth2TokenRequestDTO? = null

    class Builder: BaseBuilder<LoginPasswordGrantTask, Builder>(){
        override fun createObject(): LoginPasswordGrantTask = LoginPasswordGrantTask()

        fun credentials(cred: OAuth2TokenRequestDTO) = apply {
            objeto.credentials = cred
        }
    }

    suspend fun login(): OAuth2TokenResponseDTO? {
        // Missing credentials fail early with an IllegalArgumentException, instead of a null
        // assertion error partway through building the call.
        if (credentials == null) {
            throw IllegalArgumentException("No se han establecido credenciales válidas")
        }
        val response = apiLoginNoAuth!!.doGetTokenPasswordGrant(
                credentials!!.realm,
                credentials!!.username,
                credentials!!.password,
                credentials!!.clientId,
                credentials!!.clientSecret,
                credentials!!.grantType,
                credentials!!.scope)

        if (!response.isSuccessful){
            Log.e(TAG, "Se ha producido un error en el login OAuth2 Password Grant")
            notificarErrorBackend(response)
        }
        Log.i(TAG, "Token recibido correctamente")
        // Unlike the other login tasks, this one returns the body as nullable, so an empty
        // successful reply reaches the caller as null.
        return response.body()

    }

    companion object{
        private const val TAG = "LoginPasswordGrantTask"

    }
}
