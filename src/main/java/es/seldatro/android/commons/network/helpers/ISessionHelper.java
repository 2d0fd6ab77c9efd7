package es.seldatro.android.commons.network.helpers;

/**
 * Session of the current user against a backend: tokens, service URL and named parameters.
 */
public interface ISessionHelper {

    String getApplicationToken();

    void setApplicationToken(String applicationToken);

    String getServiceToken();

    void setServiceToken(String serviceToken);

    String getServiceRefreshToken();

    void setServiceRefreshToken(String serviceRefreshToken);

    String getServiceUrl();

    void setServiceUrl(String serviceUrl);

    String getUserInSession();

    void setUserInSession(String userInSession);

    String getSessionParamByName(String name, String defaultValue);

    void setSessionParamByName(String name, String value);

    /** Forgets tokens, user and parameters of the session. */
    void cleanSession();
}
