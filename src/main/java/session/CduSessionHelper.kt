/*
 * Implements the network session helper on top of PreferenceStore. Tokens and the user id go to
 * fixed SharedPreferences keys, while the service URL is held only in memory. While preferences is
 * null, the token and user getters return null and the matching setters do nothing. cleanSession
 * clears the refresh and access tokens but leaves the provider token and user id stored.
 */
package session

import es.seldatro.android.commons.network.helpers.ISessionHelper
import storage.PreferenceStore

class CduSessionHelper: ISessionHelper {

    var preferences: PreferenceStore? = null

    override fun getUserInSession(): String? {
        return getSessionParamByName(SESSION_USER_NAME, null)
    }

    override fun setUserInSession(userInSession: String?) {
        setSessionParamByName(SESSION_USER_NAME, userInSession)
    }

    internal var serviceUrl: String? = null
    override fun getApplicationToken(): String? {
        return preferences?.getPreferences()?.getString("cdu_provider_token", null)
    }

    override fun getServiceRefreshToken(): String? {
        return preferences?.getPreferences()?.getString("cdu_refresh_token", null)
    }

    override fun getServiceToken(): String? {
        return preferences?.getPreferences()?.getString("cdu_access_token", null)
    }

    override fun getServiceUrl(): String {
        // Throws NullPointerException unless setServiceUrl ran first.
        return serviceUrl!!
    }

    override fun cleanSession() {
        preferences?.clearTokens()
    }

    override fun setApplicationToken(token: String) {
        preferences?.getPreferences()?.edit()?.putString("cdu_provider_token", token)?.apply()
    }

    override fun setServiceRefreshToken(token: String) {
        preferences?.getPreferences()?.edit()?.putString("cdu_refresh_token", token)?.apply()
    }

    override fun setServiceToken(token: String) {
        preferences?.getPreferences()?.edit()?.putString("cdu_access_token", token)?.apply()
    }

    override fun setServiceUrl(url: String) {
        serviceUrl = url
    }

    /**
     * Only SESSION_USER_NAME is recognised. defaultValue is returned when preferences is null or
     * no id is stored, and any other name yields null whatever the default.
     */
    override fun getSessionParamByName(paramName: String, defaultValue: String?): String? {
        return when(paramName) {
            SESSION_USER_NAME -> preferences?.getPreferences()?.getString("cdu_user_id", null) ?: defaultValue
            else -> null
        }
    }

    override fun setSessionParamByName(paramName: String, paramValue: String?) {
        // Other parameter names are silently ignored.
        if(paramName == SESSION_USER_NAME){
            preferences?.getPreferences()?.edit()?.putString("cdu_user_id", paramValue)?.apply()
        }
    }

    companion object {

        const val SESSION_USER_NAME = "CDU_SESSION_USERNAME"
    }
}
