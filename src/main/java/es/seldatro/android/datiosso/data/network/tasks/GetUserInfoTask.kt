/*
 * Fetches the current user's information through apiLogin, with the request run inside an injected
 * IAuthTask. The Builder stores that auth task on the object it creates. doGetUserInfoTask then
 * passes the inner request to authTask.execute and returns what it yields.
 */
package es.seldatro.android.datiosso.data.network.tasks

import android.util.Log

import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.datiosso.data.network.objects.UserInfoDTO

class GetUserInfoTask: BaseTask() {

    private var authTask: IAuthTask? = null

    companion object {
        private const val TAG = "GetUserInfoTask"
    }

    class Builder : BaseTask.BaseBuilder<GetUserInfoTask, Builder>() {

        override fun createObject() = GetUserInfoTask()

        fun authTask(authTask: IAuthTask): Builder {
            objeto.authTask = authTask

            return this
        }

    }

    suspend fun doGetUserInfoTask(): UserInfoDTO? {

        Log.d(TAG, "Solicitando información del usuario")

        // If the Builder never set authTask, no request is made and null is returned.
        return authTask?.execute {
            doGetUserInfoTaskInterna()
        }

    }

    /**
     * Runs inside authTask.execute, so with SeldatroSSOAuthTask an authentication error here triggers
     * one refresh and retry.
     */
    private suspend fun doGetUserInfoTaskInterna(): UserInfoDTO? {

        // apiLogin comes from BaseTask, and the !! throws NullPointerException if it is unset.
        val response = apiLogin!!.doGetUserInfo()
        if (!response.isSuccessful) {
            Log.e(TAG, "Se ha producido un error al solicitar los datos del usuario")
            notificarErrorBackend(response)
        }

        return response.body()

    }

}
