/*
 * Builds Retrofit proxies of ApiAsistencia for a service URL set through the nested Builder. Two
 * Retrofit instances are cached side by side, one built with getOkHttpClient(false) and one with
 * getOkHttpClient(true). Each is rebuilt only when the base URL derived from serviceUrl no longer
 * matches the cached one. Every response body goes first through NullOnEmptyConverterFactory,
 * which turns a zero-length body into null before Jackson sees it.
 */
package es.seldatro.android.asistencia.network;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiAsistenciaClient extends ApiClientBase<ApiAsistencia> {

    private Retrofit retrofitNoAuth = null;
    private Retrofit retrofit = null;
    private String serviceUrl = null;

    protected ApiAsistenciaClient() {
    }

    @Override
    public ApiAsistencia getNoAuthClient() {

        String endPoint = NetworkUtils.calculateEndPointNoSuffix(serviceUrl);
        HttpUrl httpUrl = HttpUrl.get(endPoint);
        // The endpoint is recomputed on every call, so the cached instance is reused only while
        // its base URL still equals it; HttpUrl.get throws IllegalArgumentException if endPoint is
        // not a valid http or https URL.
        if (retrofitNoAuth == null || !retrofitNoAuth.baseUrl().equals(httpUrl)) {
            // Lazy initialization
            retrofitNoAuth = new Retrofit.Builder().baseUrl(endPoint)
                    .addConverterFactory(NullOnEmptyConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(false))
                    .build();
        }

        // Retrofit.create returns a new proxy on each call; only the Retrofit instance is cached.
        return retrofitNoAuth.create(ApiAsistencia.class);
    }

    @Override
    public ApiAsistencia getClient() {

        String endPoint = NetworkUtils.calculateEndPointNoSuffix(serviceUrl);
        HttpUrl httpUrl = HttpUrl.get(endPoint);
        // Same rule as getNoAuthClient, kept in a separate field so the two flag values never
        // share an instance.
        if (retrofit == null || !retrofit.baseUrl().equals(httpUrl)) {
            // Lazy initialization
            retrofit = new Retrofit.Builder().baseUrl(endPoint)
                    .addConverterFactory(NullOnEmptyConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(true))
                    .build();
        }

        return retrofit.create(ApiAsistencia.class);
    }

    @Override
    public ISessionHelper getSessionHelper() {
        return sessionHelper;
    }

    public static class Builder extends BaseBuilder<ApiAsistenciaClient, Builder> {

        public Builder serviceUrl(String serviceUrl) {

            // Writes into the instance being built; both getters read this value on every call to
            // derive their endpoint.
            object.serviceUrl = serviceUrl;
            return self();
        }

        @Override
        protected ApiAsistenciaClient createObject() {

            return new ApiAsistenciaClient();
        }

        @Override
        protected Builder self() {

            return this;
        }
    }

    /**
     * Registered ahead of Jackson, so Retrofit consults it first; it finds the Jackson converter
     * through nextResponseBodyConverter and wraps it.
     */
    private static class NullOnEmptyConverterFactory extends Converter.Factory {

        public static NullOnEmptyConverterFactory create() {

            return new NullOnEmptyConverterFactory();
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                 Retrofit retrofit) {

            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return (Converter<ResponseBody, Object>) body -> {

                // Only a declared length of exactly zero yields null; an unknown length (-1, as
                // with chunked bodies) still goes to Jackson.
                if (body.contentLength() == 0L) {

                    return null;
                }
                return delegate.convert(body);
            };
        }
    }
}
