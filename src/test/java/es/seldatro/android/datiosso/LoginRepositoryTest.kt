/*
 * Exercises LoginRepository over LoginSeldatroSSOAsistencia against a local SsoServer. setUp
 * passes SeldatroSSOSettings to a SessionHelper, that to an ApiLoginClient, and that to the SSO
 * client the repository wraps. Login and logout results arrive on LiveData through the main
 * looper, so tests idle it before reading them. Settings are read directly to see the stored user
 * id and tokens.
 */
package es.seldatro.android.datiosso

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.datiosso.data.LoginRepository
import es.seldatro.android.datiosso.data.LoginSeldatroSSOAsistencia
import es.seldatro.android.datiosso.data.model.TypeLogin
import es.seldatro.android.datiosso.data.network.ApiLoginClient
import es.seldatro.android.datiosso.data.network.helpers.SessionHelper
import es.seldatro.android.datiosso.data.settings.SeldatroSSOSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SsoServer

/** The library's public calls through LoginRepository and LoginSeldatroSSO. */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {

    private val sso = SsoServer(0)
    private lateinit var settings: SeldatroSSOSettings
    private lateinit var sso1: LoginSeldatroSSOAsistencia
    private lateinit var repo: LoginRepository

    @Before
    fun setUp() {
        // The user is added before start, so the server knows it from the first request.
        sso.addUser("ana", "pw", "Ana")
        sso.start()
        settings = SeldatroSSOSettings(ApplicationProvider.getApplicationContext<Context>())
        val session = SessionHelper.Builder().serviceURL(sso.url()).settings(settings).build()
        sso1 = LoginSeldatroSSOAsistencia(ApiLoginClient.Builder().sessionHelper(session).build(), "udid-1")
        repo = LoginRepository(sso1)
    }

    @After
    fun tearDown() = sso.stop()

    @Test
    fun loginComprobacionConRefrescoConfigYLogout() = runBlocking {
        assertFalse(repo.isLoggedIn)
        repo.login("ana", "pw")
        // Runs the main looper tasks so the login result is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, repo.resultadoLoginObservable.value!!.getContenido().data)
        assertEquals("Ana", settings.readUserId())

        // With access tokens expired, the session check makes one refresh call and still reports a
        // valid session.
        sso.expireAccessTokens()
        assertTrue(repo.comprobarSiUsuarioEnSesionValida())
        assertEquals(1, sso.calls("login/refresh"))

        assertEquals(TypeLogin.INTERNAL, repo.solicitarConfigLogin().typeLogin)

        // Logout calls the server's logout path once, ends the session and clears the stored
        // access token.
        repo.logout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sso.calls("auth/realms/Asistencia/protocol/openid-connect/logout"))
        assertFalse(repo.isLoggedIn)
        assertNull(settings.readAccessToken())
    }

    @Test
    fun passwordGrantYTokensDesdeLoginExterno() = runBlocking {
        // Tokens fetched directly with the password grant leave the repository logged out until
        // they are handed to it.
        val tokens = sso1.loginOAuth2("ana", "pw")
        assertFalse(repo.isLoggedIn)
        repo.establecerTokensDesdeLoginExterno(tokens)
        assertTrue(repo.isLoggedIn)
        assertEquals("Ana", settings.readUserId())

        // Changing the service URL ends the current session.
        repo.actualizarURL("http://127.0.0.1:1/")
        assertFalse(repo.isLoggedIn)
    }

    @Test
    fun contrasenaErroneaPublicaErrorSinSesion() = runBlocking {
        // A wrong password publishes ErrorTokenNoValido on errorBackend, posts no login result and
        // leaves no session.
        repo.login("ana", "mala")
        shadowOf(Looper.getMainLooper()).idle()
        val error = repo.errorBackend.value!!.getContenido().exception
        assertTrue(error is ErrorTokenNoValido)
        assertNull(repo.resultadoLoginObservable.value)
        assertFalse(repo.isLoggedIn)
    }
}
