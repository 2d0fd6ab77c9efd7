package es.seldatro.android.commons.core.interfaces;

/**
 * The signed-in user as the host application knows it.
 */
public interface ILoginProvider {

    String getToken();

    String getUserId();

    /** URL of the external server with the given id. */
    String getExtenalServerUrl(int serverId);

    String getUserEmail();

    String getUserDocument();

    String getUserName();

    String getNia();

    String getRoles();
}
