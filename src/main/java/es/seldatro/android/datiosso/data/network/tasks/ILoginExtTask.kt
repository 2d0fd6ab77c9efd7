/*
 * Declares udid-based login and token refresh, both suspending and possibly returning null, with
 * @Throws exposing NetworkTaskException to Java callers.
 */
package es.seldatro.android.datiosso.data.network.tasks

import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO

interface ILoginExtTask {

    @Throws(NetworkTaskException::class)
    suspend fun doLogin(udid: String): LoginTokensDTO?

    @Throws(NetworkTaskException::class)
    suspend fun doRefreshToken(token: String, udid: String): LoginTokensDTO?

}
