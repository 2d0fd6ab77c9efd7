/*
 * Builds Retrofit proxies for the ApiLogin interface and caches one Retrofit instance per OkHttp
 * client variant: getNoAuthClient uses getOkHttpClient(false) and getClient uses
 * getOkHttpClient(true). Each getter resolves the base URL on every call, from the builder's
 * serviceUrl when set or else from the session helper, passes it through
 * NetworkUtils.calculateEndPointNoSuffix, and rebuilds its cached Retrofit only when that URL
 * differs. Both Retrofit instances register NullOnEmptyConverterFactory ahead of the Jackson
 * converter, so zero-length response bodies become null. Instances are made through Builder, which
 * sets serviceUrl directly on the object it builds.
 */
package es.seldatro.android.datiosso.data.network;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * class for operate with login REST service layer.
 *
 * Creates a new Api client instance using the configuration given in the builder constructor.
 * * Use {@link Builder Builder} to construct new object.
 * Priority for {@code endPoint} is:
 *  {@code serviceUrl}
 *  {@code endPoint from ISessionHelper implementation}
 *
 * If required create as a wrapper of {@code ApiLoginClient client = new Builder().build();}
 */
public class ApiLoginClient extends ApiClientBase<ApiLogin> {

    /**
     * Two separate caches are needed because each wraps a different OkHttp client, and each one is
     * checked and replaced on its own.
     */
    private Retrofit retrofitNoAuth = null;
    private Retrofit retrofit = null;

    /**
     * Set only through Builder.serviceUrl; while it is null, the session helper's URL is read
     * again on each call, so changes there apply on the next call.
     */
    private String serviceUrl = null;

    protected ApiLoginClient() {
        super();
    }

    /**
     * Public builder for create client object.
     */
    public static class Builder extends BaseBuilder<ApiLoginClient, Builder> {

        @Override
        protected ApiLoginClient createObject() {
            return new ApiLoginClient();
        }

        /**
         * Allow change service endPoint
         * @param serviceUrl service endPoint
         * @return client Builder
         */
        public Builder serviceUrl(String serviceUrl) {
            object.serviceUrl = serviceUrl;
            return self();
        }

        @Override
        protected Builder self() {
            return this;
        }

    }

    @Override
    public ISessionHelper getSessionHelper() {
        return sessionHelper;
    }

    @Override
    public ApiLogin getNoAuthClient() {
        String endpoint = NetworkUtils.calculateEndPointNoSuffix(serviceUrl == null ?
                getSessionHelper().getServiceUrl() : serviceUrl);

        HttpUrl url = HttpUrl.get(endpoint);

        // HttpUrl.get throws IllegalArgumentException for a malformed endpoint before this check,
        // so a bad URL never replaces the cached instance.
        if (retrofitNoAuth == null || !retrofitNoAuth.baseUrl().equals(url)) {
            retrofitNoAuth = new Retrofit.Builder().baseUrl(endpoint)
                    .addConverterFactory(NullOnEmptyConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(false))
                    .build();
        }

        // Only the Retrofit instance is reused; each call creates a new ApiLogin proxy from it.
        return retrofitNoAuth.create(ApiLogin.class);
    }

    @Override
    public ApiLogin getClient() {
        String endpoint = NetworkUtils.calculateEndPointNoSuffix(serviceUrl == null ?
                getSessionHelper().getServiceUrl() : serviceUrl);

        HttpUrl url = HttpUrl.get(endpoint);

        if (retrofit == null || !retrofit.baseUrl().equals(url)) {
            retrofit = new Retrofit.Builder().baseUrl(endpoint)
                    .addConverterFactory(NullOnEmptyConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(true))
                    .build();
        }

        return retrofit.create(ApiLogin.class);
    }

    private static class NullOnEmptyConverterFactory extends Converter.Factory {
        public static NullOnEmptyConverterFactory create() {
            return new NullOnEmptyConverterFactory();
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Asks Retrofit for the next converter after this factory, which is the Jackson
            // converter, given the order of registration.
            final Converter converter = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    // A length of 0 yields null instead of reaching Jackson; an unknown length of
                    // -1 still goes to the delegate converter.
                    if (value.contentLength() == 0) {
                        return null;
                    }
                    return converter.convert(value);
                }
            };
        }
    }
}
