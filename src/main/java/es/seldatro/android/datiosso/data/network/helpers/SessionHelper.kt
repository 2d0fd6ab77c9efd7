/*
 * Holds the SSO session state. Tokens and the user id are persisted through SeldatroSSOSettings,
 * while the service URL lives only in memory. An ILoginProvider, given to the Builder or fetched
 * lazily from CommonsBase, is the preferred source for the application token and user id. Its
 * values are copied into settings when it is attached. Each settings access is null-safe, so
 * without settings the writes are dropped and the checked getters throw IllegalStateException.
 * Instances come only from Builder.
 */
package es.seldatro.android.datiosso.data.network.helpers

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.ILoginProvider
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.datiosso.data.settings.SeldatroSSOSettings

class SessionHelper private constructor() : ISessionHelper {

    companion object {
        /**
         * This is the only key that the session-param methods act on, and it maps to the stored
         * user id.
         */
        const val DATIOSSO_SESSION_USERNAME = "DATIOSSO_SESSION_USERNAME"
    }

    private var settings: SeldatroSSOSettings? = null
    private var serviceURL: String? = null
    private var loginProvider: ILoginProvider? = null

    /**
     * Falls back to the global provider from CommonsBase. While that is also null, the lookup and
     * copy repeat on every call.
     */
    private fun getLoginProvider(): ILoginProvider? {
        if (loginProvider == null) {
            establecerLoginProvider(CommonsBase.getLoginProvider())
        }
        return loginProvider
    }

    /**
     * Copies the provider's external server URL for index 0, its token and its user id into this
     * helper. Null values are skipped, so previously stored values survive.
     */
    private fun establecerLoginProvider(loginProvider: ILoginProvider?) {
        this.loginProvider = loginProvider
        loginProvider?.let {
            val serviceUrl = it.getExtenalServerUrl(0)
            serviceUrl?.let { sU ->
                setServiceUrl(sU)
            }
            val token = it.getToken()
            token?.let { t ->
                setApplicationToken(t)
            }
            val userInSession = it.getUserId()
            userInSession?.let { uS ->
                setUserInSession(uS)
            }
        }
    }

    override fun getApplicationToken(): String? {
        // A present provider wins and its live token is returned. The persisted copy is read only
        // when no provider is found.
        return if (getLoginProvider() != null) {
            getLoginProvider()?.getToken()
        } else settings?.readLoginProviderToken()
    }

    override fun setApplicationToken(applicationToken: String?) {
        settings?.writeLoginProviderToken(applicationToken)
    }

    /**
     * checkNotNull throws IllegalStateException when settings is missing or no access token is
     * stored, e.g. after cleanSession.
     */
    override fun getServiceToken(): String {
        return checkNotNull(settings?.readAccessToken())
    }

    override fun setServiceToken(serviceToken: String?) {
        settings?.writeAccessToken(serviceToken)
    }

    override fun getServiceRefreshToken(): String {
        return checkNotNull(settings?.readRefreshToken())
    }

    override fun setServiceRefreshToken(serviceRefreshToken: String?) {
        settings?.writeRefreshToken(serviceRefreshToken)
    }

    /**
     * Throws if neither the builder nor the provider supplied a URL.
     */
    override fun getServiceUrl(): String {
        return checkNotNull(serviceURL)
    }

    override fun setServiceUrl(serviceURL: String?) {
        this.serviceURL = serviceURL
    }

    override fun getUserInSession(): String? {
        // Same precedence as getApplicationToken: the provider first, then the stored user id.
        return if (getLoginProvider() != null) {
            getLoginProvider()?.getUserId()
        } else settings?.readUserId()
    }

    override fun setUserInSession(userInSession: String?) {
        setSessionParamByName(DATIOSSO_SESSION_USERNAME, userInSession)
    }

    /**
     * It returns the stored user id or else defaultValue. Any other key yields null, even when a
     * default is given.
     */
    override fun getSessionParamByName(param: String, defaultValue: String?): String? {
        return if (param == DATIOSSO_SESSION_USERNAME) {
            val user = settings?.readUserId()
            user ?: defaultValue
        } else {
            null
        }
    }

    override fun setSessionParamByName(key: String, sessionParam: String?) {
        // Writes under other keys are ignored.
        if (key == DATIOSSO_SESSION_USERNAME) {
            settings?.writeUserId(sessionParam)
        }
    }

    /**
     * Clears the three stored tokens and the user id. serviceURL and the attached provider are
     * kept, so token and user getters can still answer from the provider.
     */
    override fun cleanSession() {
        settings?.writeLoginProviderToken(null)
        settings?.writeRefreshToken(null)
        settings?.writeAccessToken(null)
        setSessionParamByName(DATIOSSO_SESSION_USERNAME, null)
    }

    class Builder {
        private var loginProvider: ILoginProvider? = null
        private var serviceURL: String? = null
        private var settings: SeldatroSSOSettings? = null

        fun serviceURL(serviceURL: String?): Builder {
            this.serviceURL = serviceURL
            return this
        }

        fun loginProvider(loginProvider: ILoginProvider): Builder {
            this.loginProvider = loginProvider
            return this
        }

        fun settings(data: SeldatroSSOSettings): Builder {
            this.settings = data
            return this
        }

        /**
         * All fields are optional; a missing URL surfaces only when getServiceUrl is called.
         * Settings go first so the provider's token and user id are stored; a builder URL wins
         * over the provider's.
         */
        fun build(): ISessionHelper {
            val sessionHelper = SessionHelper()
            sessionHelper.settings = settings
            sessionHelper.establecerLoginProvider(loginProvider)
            serviceURL?.let { sessionHelper.serviceURL = it }
            return sessionHelper
        }
    }
}
