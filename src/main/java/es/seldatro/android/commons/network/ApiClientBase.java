package es.seldatro.android.commons.network;

import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base class to configure an API Client
 *
 * @param <A> The type of the API client instance.
 */
public abstract class ApiClientBase<A> {

    /** Logging level setup. */
    protected LoggingLevel loggingLevel = LoggingLevel.NONE;

    /** Indicates if it's allowed to trust self-signed certificates */
    protected boolean allowUntrustedServer = false;

    /**
     * Setups the reader timeout period, in seconds. This is measured from the end of response
     * headers to the completion of each read operation performed on the socket after response headers.
     */
    protected Long readTimeoutSeconds = 60L;

    /**
     * Setups the connection timeout period, in seconds. This is including DNS hostname to IP
     * address resolution, TCP handshake plus local-to-remote proxy setup. */
    protected Long connectTimeoutSeconds = 30L;

    /** Manages the current session. */
    protected ISessionHelper sessionHelper;

    /**
     * Get logging level.
     *
     * @return The logging level, default {@link LoggingLevel#NONE}.
     */
    protected LoggingLevel getLoggingLevel() {
        return loggingLevel;
    }

    /**
     * Get the session helper.
     *
     * @return The session helper.
     */
    @SuppressWarnings("WeakerAccess")
    public ISessionHelper getSessionHelper() {
        return sessionHelper;
    }

    /**
     * Get the client instance.
     *
     * @return The client instance.
     */
    abstract public A getClient();

    /**
     * Get the client instance without authorization.
     *
     * @return The client instance without authorization.
     */
    abstract public A getNoAuthClient();

    /**
     * Get the OkHttpClient.
     *
     * @param authorization Marks this the OkHttpClient to be configured with the authentication
     *                      needs.
     * @return The OkHttpClient instance.
     */
    protected OkHttpClient getOkHttpClient(boolean authorization) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // Setup the timeouts.
        okHttpClientBuilder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);

        // Setup cross-cutting configuration (authorization, authentication, headers...)
        okHttpClientBuilder.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();

            // Add common headers. This one is for a localized response (or not) from server.
            request.addHeader("Accept-Language", NetworkUtils.localeToBcp47Language());

            if (authorization) {
                // Add the standard bearer domain for service token.
                request.addHeader("authorization", "Bearer " + getSessionHelper().getServiceToken());
            }

            return chain.proceed(request.build());
        });
        //Configurar certificados de comunicación (https)
       if(allowUntrustedServer) {
           trustAll(okHttpClientBuilder);
       }

        return okHttpClientBuilder.build();

    }

    /**
     * Used for https testing purposes. BE VERY CAREFUL WITH ITS USE!. ALWAYS CONSULT BEFORE YOU
     * USE IT!
     *
     * @return the same builder, configured to trust every certificate and host name
     */
    private OkHttpClient.Builder trustAll(OkHttpClient.Builder client) {
        try {
            final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                               String authType) {
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                               String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};

            // Install the all-trusting trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            // Create an ssl socket factory with our all-trusting manager
            final javax.net.ssl.SSLSocketFactory sslSocketFactory =
                    sslContext.getSocketFactory();

            client.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            client.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return client;

    }

    /**
     * Logging level enum.
     */
    public enum LoggingLevel {
        NONE, BASIC, HEADERS, BODY
    }

    /** Builder class for implementing the builder pattern. */
    public static abstract class BaseBuilder<T extends ApiClientBase, B extends BaseBuilder<T, B>> {

        protected final T object = createObject();
        protected final B self = self();

        protected BaseBuilder() {
        }

        /**
         * Creates only one object instance.
         *
         * @return a new object instance.
         */
        protected abstract T createObject();

        /**
         * Gets self.
         *
         * @return self.
         */
        protected abstract B self();

        // Intermediate methods.

        /** Setups the session helper. */
        @SuppressWarnings("unused")
        public B sessionHelper(ISessionHelper sessionHelper) {
            object.sessionHelper = sessionHelper;
            return self;
        }

        /** Setups the logging level. */
        @SuppressWarnings("unused")
        public B loggingLevel(LoggingLevel loggingLevel) {
            object.loggingLevel = loggingLevel;
            return self;
        }

        /** Setups the untrusted certificates flag. */
        @SuppressWarnings("unused")
        public B allowUntrustedServer(boolean allowUntrustedServer) {
            object.allowUntrustedServer = allowUntrustedServer;
            return self;
        }

        /** Setups the read timeout. */
        @SuppressWarnings("unused")
        public B readTimeout(Long readTimeout) {
            object.readTimeoutSeconds = readTimeout;
            return self;
        }

        /** Setups the connection timeout. */
        @SuppressWarnings("unused")
        public B connectTimeout(Long connectTimeout) {
            object.connectTimeoutSeconds = connectTimeout;
            return self;
        }

        /**
         * Builds the object with the parameters configured until this invocation.
         *
         * @return configured object.
         */
        public T build() {
            return object;
        }
    }
}
