/*
 * Sends external-token credentials, set beforehand through the Builder, to the login API and
 * returns the token pair from a successful reply. If doLogin runs before the Builder has set
 * credentials, the non-null assertion on them fails.
 */
package es.seldatro.android.datiosso.data.network.tasks

import android.util.Log
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.datiosso.data.network.objects.LoginExtCredentialsDTO
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO

class LoginExternalTask : LoginBaseTask() {
    companion object {
        protected const val TAG = "LoginExternalTask"
    }
    private var credentials: LoginExtCredentialsDTO? = null

    override suspend fun doLogin(): LoginTokensDTO{
        Log.d(TAG, "Solicitud de login directo a SeldatroSSO...")
        val response = apiLoginNoAuth!!.doLoginExternalToken(credentials!!)
        // A failed reply goes to notificarErrorBackend, and the success log and body read below
        // run only if that call returns.
        if (!response.isSuccessful){
            Log.e(TAG, "Se ha producido un error en la autenticación")
            notificarErrorBackend(response)
        }
        Log.i(TAG, "Login realizado correctamente")
        return response.body()!!
    }

    class Builder: BaseTask.BaseBuilder<LoginExternalTask, Builder>(){
        override fun createObject(): LoginExternalTask = LoginExternalTask()

        fun credentials(cred: LoginExtCredentialsDTO) = apply {
            objeto.credentials = cred
        }

    }
}
