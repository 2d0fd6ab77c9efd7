/*
 * Logs in directly with user credentials supplied through the Builder. It posts them to the OAuth
 * password-grant endpoint of the login API and returns the resulting token pair.
 */
package es.seldatro.android.datiosso.data.network.tasks

import android.util.Log
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.datiosso.data.network.objects.LoginCredentialsDTO
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO

class LoginTask : LoginBaseTask() {
    companion object {
        protected const val TAG = "LoginTask"
    }
    private var credentials: LoginCredentialsDTO? = null

    override suspend fun doLogin(): LoginTokensDTO{
        Log.d(TAG, "Solicitud de login directo a SeldatroSSO...")
        // Credentials must have been set on the Builder; if they were not, the non-null assertion
        // throws before any request is made.
        val response = apiLoginNoAuth!!.doOAuthPasswordGrant(credentials!!)
        if (!response.isSuccessful){
            Log.e(TAG, "Se ha producido un error en la autenticación")
            notificarErrorBackend(response)
        }
        Log.i(TAG, "Login realizado correctamente")
        return response.body()!!
    }

    class Builder: BaseTask.BaseBuilder<LoginTask, Builder>(){
        override fun createObject(): LoginTask = LoginTask()

        fun credentials(cred: LoginCredentialsDTO) = apply {
            objeto.credentials = cred
        }

    }
}
