package es.seldatro.android.datiosso.data.network.tasks

import android.util.Log
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend

/**
 * The constructor is private, so instances come only from Builder.createObject.
 */
class LogoutTask private constructor(): BaseTask() {

    class Builder: BaseBuilder<LogoutTask, Builder>(){
        override fun createObject(): LogoutTask = LogoutTask()
    }

    /**
     * Ends the session of the refresh token in the realm; a failed reply is thrown as the
     * backend error.
     */
    suspend fun doLogoutTask(realm: String, credentials: Map<String, String>){
        val response = apiLogin!!.doLogout(realm, credentials)
        if (!response.isSuccessful) {
            Log.e(TAG, "Se ha producido un error al cerrar la sesión")
            notificarErrorBackend(response)
        }
        Log.i(TAG, "Sesión cerrada correctamente")
    }

    companion object {
        private const val TAG = "LogoutTask"
    }
}
