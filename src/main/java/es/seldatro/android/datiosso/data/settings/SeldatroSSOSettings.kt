/*
 * Stores the SSO session values (user id, access token, refresh token, service URL and login
 * provider token) as strings in one private SharedPreferences file, with one key per value. Each
 * read returns null when its key has never been written. Each write goes through apply(), which
 * updates the in-memory copy at once and saves to disk in the background, so a read made right
 * after a write in the same process already sees the new value. Passing null to putString removes
 * the key.
 */
package es.seldatro.android.datiosso.data.settings

import android.content.Context
import android.content.SharedPreferences

class SeldatroSSOSettings(private val context: Context) {

    companion object {
        /**
         * Any other code in the app that opens this same file name shares these keys.
         */
        private const val PREFERENCES_NAME = "AppSeldatroPreferences"
        // Propiedades
        private const val APPDATIO_USER_ID = "appdatio_user_id"
        private const val ACCESS_TOKEN = "appdatio_access_token"
        private const val REFRESH_TOKEN = "appdatio_refresh_token"
        private const val SERVICE_URL = "appdatio_service_url"
        private const val LOGIN_PROVIDER_TOKEN = "datiosso_login_provider_token"
    }

    /**
     * The preferences are fetched again on each call; Android returns the same cached instance for
     * the same name.
     */
    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun readUserId(): String? {
        return getPreferences().getString(APPDATIO_USER_ID, null)
    }

    fun writeUserId(value: String?) {
        getPreferences().edit()
            .putString(APPDATIO_USER_ID, value)
            .apply()
    }

    fun readAccessToken(): String? {
        return getPreferences().getString(ACCESS_TOKEN, null)
    }

    fun writeAccessToken(value: String?) {
        getPreferences().edit()
            .putString(ACCESS_TOKEN, value)
            .apply()
    }

    fun readRefreshToken(): String? {
        return getPreferences().getString(REFRESH_TOKEN, null)
    }

    fun writeRefreshToken(value: String?) {
        getPreferences().edit()
            .putString(REFRESH_TOKEN, value)
            .apply()
    }

    fun readServiceURL(): String? {
        return getPreferences().getString(SERVICE_URL, null)
    }

    fun writeServiceURL(value: String?) {
        getPreferences().edit()
            .putString(SERVICE_URL, value)
            .apply()
    }

    fun readLoginProviderToken(): String? {
        return getPreferences().getString(LOGIN_PROVIDER_TOKEN, null)
    }

    fun writeLoginProviderToken(value: String?) {
        getPreferences().edit()
            .putString(LOGIN_PROVIDER_TOKEN, value)
            .apply()
    }
}
