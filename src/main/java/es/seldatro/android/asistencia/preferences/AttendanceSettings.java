/*
 * Stores string settings (the login server address, the service token and refresh token, and any
 * other key a caller names) in one private SharedPreferences file. The file is fetched afresh
 * through getPreferences on every call. Each write uses commit, so the call blocks until the value
 * is saved before returning.
 */
package es.seldatro.android.asistencia.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AttendanceSettings {

    public static final String LOGIN_PROVIDER_SERVER_URL = "login_provider_server_url";
    public static final String SERVICE_TOKEN = "token_provider_service_token";
    public static final String SERVICE_REFRESH_TOKEN = "token_provider_service_refresh_token";
    public static final String PREFERENCES_NAME = "AttendancePreferences";
    public static final String LOGIN_PROVIDER_USER_ID = "login_provider_user_id";
    public static final String LOGIN_PROVIDER_USER_ROLE = "login_provider_user_role";

    private final Context context;

    public AttendanceSettings(Context context) {
        this.context = context;
    }

    /**
     * A null context is not rejected at construction, so the failure only shows up here, on the
     * first read or write.
     */
    private SharedPreferences getPreferences() {
        if (context == null)
            throw new NullPointerException("Se debe fijar el contexto para acceder a los settings");

        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String readLoginProviderServerUrl() {
        // Returns null when no URL has been stored yet; the two token readers below behave the
        // same way.
        return getPreferences().getString(LOGIN_PROVIDER_SERVER_URL, null);
    }

    public void writeLoginProviderServerUrl(String serverUrl) {
        getPreferences().edit().putString(LOGIN_PROVIDER_SERVER_URL, serverUrl).commit();
    }

    public String readServiceToken() {
        return getPreferences().getString(SERVICE_TOKEN, null);
    }

    public void writeServiceToken(String token) {
        getPreferences().edit().putString(SERVICE_TOKEN, token).commit();
    }

    public String readServiceRefreshToken() {
        return getPreferences().getString(SERVICE_REFRESH_TOKEN, null);
    }

    public void writeServiceRefreshToken(String refreshToken) {
        getPreferences().edit().putString(SERVICE_REFRESH_TOKEN, refreshToken).commit();
    }

    /**
     * Reads any key, including ones without a dedicated accessor, and returns defValue when the
     * key has never been written.
     */
    public String readSettingByName(String name, String defValue) {
        return getPreferences().getString(name, defValue);
    }

    public void writeSettingByName(String name, String value) {
        getPreferences().edit().putString(name, value).commit();
    }

}
