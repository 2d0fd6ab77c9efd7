package es.seldatro.android.datiosso.data.network.tasks

import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO

/**
 * Interfaz de las tareas de acceso
 */
interface ILoginTask {

    /**
     * May return null, unlike doRefreshToken.
     */
    suspend fun doLogin(): LoginTokensDTO?

    suspend fun doRefreshToken(token: String, udid: String): LoginTokensDTO

}
