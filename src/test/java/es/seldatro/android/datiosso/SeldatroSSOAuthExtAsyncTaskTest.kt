/*
 * Drives SeldatroSSOAuthExtAsyncTask under Robolectric against a local SsoServer and checks the
 * server's per-endpoint call counts. It verifies that a user-info call first logs in with the
 * external token, uses one refresh when the access token has expired, and logs in again when the
 * refresh token has expired as well. setUp registers a user with its external token, starts the
 * server and builds the SessionHelper, the ApiLoginClient and the task on the server's URL.
 * tearDown stops the server. llamar runs one authenticated call through the task and waits for it,
 * so each assertion follows a full round trip.
 */
package es.seldatro.android.datiosso

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import es.seldatro.android.commons.core.interfaces.ILoginProvider
import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.datiosso.data.network.ApiLoginClient
import es.seldatro.android.datiosso.data.network.helpers.SessionHelper
import es.seldatro.android.datiosso.data.network.tasks.async.SeldatroSSOAuthExtAsyncTask
import es.seldatro.android.datiosso.data.settings.SeldatroSSOSettings
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SsoServer

/** Every call runs through the external-token login, refresh on expiry and re-login. */
@RunWith(RobolectricTestRunner::class)
class SeldatroSSOAuthExtAsyncTaskTest {

    private val sso = SsoServer(0)
    private lateinit var session: ISessionHelper
    private lateinit var task: SeldatroSSOAuthExtAsyncTask
    private lateinit var client: ApiLoginClient

    @Before
    fun setUp() {
        sso.addUser("u1", "pw", "Ana")
        sso.addExternalToken("u1", "ext-1")
        sso.start()
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        // The provider gives the token and user id just registered on the server, and its URL for
        // any server id, so every login request goes to the local server.
        val provider = proveedor(sso.url())
        // Built as CommonsAttendance builds it.
        session = SessionHelper.Builder()
            .serviceURL(provider.getExtenalServerUrl(0))
            .loginProvider(provider)
            .settings(SeldatroSSOSettings(ctx))
            .build()
        client = ApiLoginClient.Builder()
            .sessionHelper(session)
            .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
            .build()
        // The task gets client.noAuthClient for its own requests, while llamar makes the user-info
        // call with client.client.
        task = SeldatroSSOAuthExtAsyncTask(ctx, session, client.noAuthClient, "")
    }

    @After
    fun tearDown() = sso.stop()

    /** Runs the user-info call through the task the way the attendance tasks run theirs. */
    private fun llamar(): String {
        // The future ends either with the user's name or, through errorListener, with an
        // AssertionError holding the error message.
        val resultado = CompletableFuture<String>()
        val errorListener: (ErrorResponse) -> Unit = { resultado.completeExceptionally(AssertionError(it.mensaje)) }
        task.execute({
            // runBlocking lets the suspending API call run inside the task's plain callback.
            val response = runBlocking { client.client.doGetUserInfo() }
            // A failed response is handed back to the task. The tests still expect the name after
            // tokens expire, so this is the path that leads to the refresh or the new login.
            if (response.isSuccessful) resultado.complete(response.body()!!.name)
            else task.procesarErrorRecibido(response, R.string.error_conexion)
        }, errorListener)
        // Callbacks posted to the main looper run only when the test idles it, so the loop idles
        // it every 10 ms until the future is done or 10 seconds pass.
        val limite = System.currentTimeMillis() + 10_000
        while (!resultado.isDone && System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // With a zero wait, get throws TimeoutException at once if the loop ran out of time. An
        // exceptional result throws ExecutionException wrapping the AssertionError.
        return resultado.get(0, TimeUnit.SECONDS)
    }

    @Test
    fun loginConTokenExternoRefrescoYReloginAlFallarElRefresco() {
        assertEquals("Ana", llamar())
        // The first call needs exactly one login with the external token.
        assertEquals(1, sso.calls("login/v1/externaltoken"))

        // With only access tokens expired, one refresh is enough and no second external-token
        // login is made.
        sso.expireAccessTokens()
        assertEquals("Ana", llamar())
        assertEquals(1, sso.calls("login/refresh"))
        assertEquals(1, sso.calls("login/v1/externaltoken"))

        // When refresh tokens have expired too, the refresh is tried (second count) and fails,
        // then a second external-token login follows.
        sso.expireAccessTokens()
        sso.expireRefreshTokens()
        assertEquals("Ana", llamar())
        assertEquals(2, sso.calls("login/refresh"))
        assertEquals(2, sso.calls("login/v1/externaltoken"))
    }

    @Test
    fun tokenDesconocidoVaAlLoginSinRefresco() {
        // The task is not asked to refresh a token the server does not know; it goes straight to
        // the external-token login.
        session.serviceToken = "desconocido"
        assertEquals("Ana", llamar())
        assertEquals(1, sso.calls("login/v1/externaltoken"))
        assertEquals(0, sso.calls("login/refresh"))
    }

    /**
     * Only the token, the user id and the URL are used here; every other getter returns null.
     */
    private fun proveedor(url: String) = object : ILoginProvider {
        override fun getToken() = "ext-1"
        override fun getUserId() = "u1"
        override fun getExtenalServerUrl(serverId: Int) = url
        override fun getUserEmail() = null
        override fun getUserDocument() = null
        override fun getUserName() = null
        override fun getNia() = null
        override fun getRoles() = null
    }
}
