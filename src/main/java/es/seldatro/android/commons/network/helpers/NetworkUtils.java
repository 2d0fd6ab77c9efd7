package es.seldatro.android.commons.network.helpers;

import java.util.Locale;

/**
 * Helpers shared by the API clients.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Endpoint base for Retrofit's relative paths: the URL ending in exactly one "/".
     *
     * @param url service URL, with or without trailing slashes
     * @return the URL with a single trailing "/"
     */
    public static String calculateEndPointNoSuffix(String url) {
        String endPoint = url.trim();
        while (endPoint.endsWith("/")) {
            endPoint = endPoint.substring(0, endPoint.length() - 1);
        }
        return endPoint + "/";
    }

    /**
     * Language of the default locale as a BCP 47 tag, for the Accept-Language header.
     */
    public static String localeToBcp47Language() {
        return Locale.getDefault().toLanguageTag();
    }
}
