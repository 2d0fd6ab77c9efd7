/*
 * Implements the login data source against a single sign-on backend, building one network task per
 * operation from the shared ApiLoginClient, with subclasses supplying the realm and client
 * credentials. Every operation reads or writes one session helper taken from that client, which
 * holds the tokens, user name and service URL. login stores the returned tokens in it,
 * esSesionActiva checks them, and logout revokes the refresh token and then clears them.
 * loginOAuth2 only returns its tokens, so the caller must pass them to establecerTokensUsuario
 * before the session counts as active.
 */
package es.seldatro.android.datiosso.data

import android.util.Log

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.datiosso.data.model.UserTokens
import es.seldatro.android.datiosso.data.network.ApiLoginClient
import es.seldatro.android.datiosso.data.network.objects.ConfigDTO
import es.seldatro.android.datiosso.data.network.objects.LoginCredentialsDTO
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO
import es.seldatro.android.datiosso.data.network.objects.OAuth2TokenRequestDTO
import es.seldatro.android.datiosso.data.network.objects.UserInfoDTO
import es.seldatro.android.datiosso.data.network.tasks.ConfigTask
import es.seldatro.android.datiosso.data.network.tasks.SeldatroSSOAuthTask
import es.seldatro.android.datiosso.data.network.tasks.GetUserInfoTask
import es.seldatro.android.datiosso.data.network.tasks.LoginPasswordGrantTask
import es.seldatro.android.datiosso.data.network.tasks.LoginTask
import es.seldatro.android.datiosso.data.network.tasks.LogoutTask

import java.util.HashMap

abstract class LoginSeldatroSSO(private val apiClient: ApiLoginClient, private val udid: String) :
    ILoginDataSource {

    /**
     * Read once at construction and shared by all the tasks built below, so they all see the same
     * tokens and URL.
     */
    private val sessionHelper: ISessionHelper = apiClient.getSessionHelper()

    /**
     * The three abstract values are read only inside methods, never during base construction, so
     * subclass property initializers have run before any use.
     */
    protected abstract val realm: String

    protected abstract val clientId: String

    protected abstract val clientSecret: String

    /**
     * The tokens here are non-null, so this always overwrites both stored tokens and never clears
     * the session.
     */
    override fun establecerTokensUsuario(tokens: UserTokens) {
        establecerTokensSesion(tokens)
    }

    override suspend fun login(username: String, password: String): UserTokens {
        val loginTask = crearLoginTask(
            crearCredencialesLogin(
                username = username,
                password = password,
                udid = udid
            )
        )
        // The credentials carry the device udid as well as the user's name and password; this
        // request goes through the no-auth client because no token exists yet.
        val loginResult: LoginTokensDTO = loginTask.doLogin()
        val accessToken = loginResult.accessToken
        val refreshToken: String? = loginResult.refreshToken
        Log.i(TAG, "Login correcto")
        // If the response lacks either token, a NullPointerException is thrown here and the
        // session keeps whatever it held before.
        val tokens = UserTokens(accesToken = accessToken!!, refreshToken = refreshToken!!)
        establecerTokensSesion(tokens)
        return tokens
    }

    /**
     * Open so a subclass can substitute its own task.
     */
    protected open fun crearLoginTask(credenciales: LoginCredentialsDTO): LoginTask {
        return LoginTask.Builder()
            .credentials(credenciales)
            .sessionHelper(sessionHelper)
            .apiSeldatroNoAuth(apiClient.getNoAuthClient())
            .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
            .build()
    }

    private fun crearCredencialesLogin(username: String, password: String, udid: String): LoginCredentialsDTO {
        val credenciales = LoginCredentialsDTO()
        credenciales.username = username
        credenciales.password = password
        credenciales.udid = udid
        return credenciales
    }

    override suspend fun logout() {
        // With no stored token pair there is nothing to revoke, so the method returns without a
        // request and without clearing anything.
        if (!esSesionActiva())
            return

        val logoutTask: LogoutTask = LogoutTask.Builder()
            .sessionHelper(sessionHelper)
            .apiSeldatro(apiClient.getClient())
            .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
            .build()
        val logoutParams: MutableMap<String, String> = HashMap()
        logoutParams["client_id"] = clientId
        logoutParams["client_secret"] = clientSecret
        logoutParams["refresh_token"] = sessionHelper.serviceRefreshToken
        // Revocation sends the client id and secret plus the stored refresh token to the
        // realm-specific endpoint.
        logoutTask.doLogoutTask(realm, logoutParams)
        Log.i(TAG, "Se ha cerrado la sesión existente")
        // Runs only if doLogoutTask returns normally; if it throws, the local tokens stay in
        // place.
        sessionHelper.cleanSession()
    }

    override fun esSesionActiva(): Boolean {
        // Active only when both tokens are present. The IllegalStateException the helper throws
        // for a missing token counts as no session.
        return try {
            sessionHelper.serviceToken != null && sessionHelper.serviceRefreshToken != null

        } catch (e: IllegalStateException) {
            false
        }
    }

    override suspend fun getUserInfo(): UserInfoDTO {
        val userInfoTask: GetUserInfoTask = crearGetUserInfoTask()
        Log.i(TAG, "Recibida información de usuario")
        val userInfo = userInfoTask.doGetUserInfoTask()
        // A null response throws here, before any user name is written to the session.
        sessionHelper.setUserInSession(userInfo!!.getName())
        return userInfo
    }

    /**
     * The auth task lets the authenticated client obtain tokens through the login flow.
     */
    protected open fun crearGetUserInfoTask(): GetUserInfoTask {
        return GetUserInfoTask.Builder()
            .authTask(crearLoginProviderSeldatroSSO())
            .apiSeldatro(apiClient.getClient())
            .sessionHelper(sessionHelper)
            .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
            .build()
    }

    override suspend fun config(): ConfigDTO {
        val configTask: ConfigTask = crearConfigTask()
        Log.i(TAG, "Recibida informaci\u00f3n de configuraci\u00f3n correctamente")
        // A null configuration response surfaces as a NullPointerException rather than as a null
        // return.
        return configTask.config()!!
    }

    protected open fun crearConfigTask(): ConfigTask {
        return ConfigTask.Builder()
            .sessionHelper(sessionHelper)
            .apiSeldatroNoAuth(apiClient.getNoAuthClient())
            .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
            .build()
    }

    /**
     * A null argument clears the whole session; otherwise both tokens are replaced together.
     */
    private fun establecerTokensSesion(userTokens: UserTokens?) {
        if (userTokens != null) {
            sessionHelper.serviceToken = userTokens.accesToken
            sessionHelper.serviceRefreshToken = userTokens.refreshToken
        } else {
            sessionHelper.cleanSession()
        }
    }

    override fun actualizarURL(nuevaURL: String) {
        // The session is cleared first so tokens issued by the previous server are not kept
        // alongside the new URL.
        sessionHelper.cleanSession()
        sessionHelper.setServiceUrl(nuevaURL)
        Log.i(TAG, "Actualizada la URL de comunicación")
    }

    /**
     * A new provider is built on every call, wrapping a no-auth login task, the session helper and
     * the udid.
     */
    private fun crearLoginProviderSeldatroSSO(): IAuthTask {
        return SeldatroSSOAuthTask(
            sessionHelper,
            LoginTask.Builder()
                .sessionHelper(sessionHelper)
                .apiSeldatroNoAuth(apiClient.getNoAuthClient())
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build(),
            udid
        )
    }

    /**
     * Uses the OAuth2 password grant with the openid scope; unlike login, it leaves the session
     * untouched.
     */
    override suspend fun loginOAuth2(username: String, password: String): UserTokens {
        val credenciales = OAuth2TokenRequestDTO(
            realm = realm,
            username = username,
            password = password,
            clientId = clientId,
            clientSecret = clientSecret,
            grantType = "password",
            scope = "openid"
        )
        val loginOAuth2Task = LoginPasswordGrantTask.Builder()
            .credentials(credenciales)
            .apiSeldatroNoAuth(apiClient.getNoAuthClient())
            .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
            .build()
        // A null result or a missing token throws a NullPointerException instead of returning
        // partial tokens.
        val loginResult = loginOAuth2Task.login()!!
        val accessToken = loginResult.accessToken
        val refreshToken: String? = loginResult.refreshToken
        Log.i(TAG, "Login correcto")
        return UserTokens(accesToken = accessToken!!, refreshToken = refreshToken!!)
    }

    companion object {
        private const val TAG = "LoginSeldatroSSO"
    }
}
