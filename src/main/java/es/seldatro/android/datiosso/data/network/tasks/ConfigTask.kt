/*
 * Fetches configuration through the unauthenticated login API. A task made with ConfigTask.Builder
 * needs apiSeldatroNoAuth set before config is called. On a failed response the error is logged
 * and passed to notificarErrorBackend, and the response body is returned as the result.
 */
package es.seldatro.android.datiosso.data.network.tasks

import android.util.Log
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.datiosso.data.network.objects.ConfigDTO

class ConfigTask : BaseTask() {

    companion object{
        private const val TAG = "ConfigTask"
    }


    //---------------------------------------------------------------------------------------------
    // Métodos públicos
    //---------------------------------------------------------------------------------------------

    suspend fun config(): ConfigDTO?{
        // Throws NullPointerException unless the builder was given apiSeldatroNoAuth.
        val response = apiLoginNoAuth!!.doConfig()

        if(!response.isSuccessful){
            Log.e(TAG, "Se ha producido un error en la solicitud de configuración")
            notificarErrorBackend(response)
        }

        Log.i(TAG, "Configuración recibida correctamente")

        // The result is nullable and is whatever body the response holds.
        return response.body()
    }

    //---------------------------------------------------------------------------------------------
    // Builder
    //---------------------------------------------------------------------------------------------

    class Builder: BaseTask.BaseBuilder<ConfigTask, Builder>(){
        /**
         * Each builder constructs one ConfigTask up front, and build hands back that same object.
         */
        override fun createObject() = ConfigTask()
    }

}
