/*
 * Supplies Retrofit proxies of RemoteApi for the session helper's service URL, one with
 * authentication and one without. Each getter derives the base URL on every call and rebuilds its
 * cached Retrofit only when none exists or the URL differs, so a changed serviceUrl takes effect
 * on the next call. Both builders put NullOnEmptyConverterFactory before Jackson, so empty
 * response bodies become null.
 */
package app.cards.data.remote

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.helpers.NetworkUtils
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class ApiClient(
    sessionHelper: ISessionHelper?,
    loggingLevel: ApiClientBase.LoggingLevel?,
    allowUntrustedServer: Boolean,
) : ApiClientBase<RemoteApi>() {

    /**
     * Cached per client kind; replaced, not changed in place, when the base URL changes.
     */
    private var retrofit: Retrofit? = null
    private var retrofitNoAuth: Retrofit? = null

    init {
        this.sessionHelper = sessionHelper
        this.loggingLevel = loggingLevel
        this.allowUntrustedServer = allowUntrustedServer
    }

    override fun getClient(): RemoteApi {
        val sUrl = NetworkUtils.calculateEndPointNoSuffix(sessionHelper.serviceUrl)
        val url = sUrl.toHttpUrl()
        // Compares parsed HttpUrl values, not strings; toHttpUrl throws IllegalArgumentException
        // on a malformed URL before anything is built.
        if (retrofit == null || retrofit!!.baseUrl() != url) {
            retrofit = Retrofit.Builder()
                .baseUrl(sUrl)
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(getOkHttpClient(true))
                .build()
        }
        return retrofit!!.create(RemoteApi::class.java)
    }

    override fun getNoAuthClient(): RemoteApi {
        val sUrl = NetworkUtils.calculateEndPointNoSuffix(sessionHelper.serviceUrl)
        val url = sUrl.toHttpUrl()
        if (retrofitNoAuth == null || retrofitNoAuth!!.baseUrl() != url) {
            retrofitNoAuth = Retrofit.Builder()
                .baseUrl(sUrl)
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(getOkHttpClient(false))
                .build()
        }
        return retrofitNoAuth!!.create(RemoteApi::class.java)
    }

    override fun getSessionHelper(): ISessionHelper {
        return sessionHelper
    }

    // Devuelve null en lugar de convertir cuando el cuerpo de la respuesta está vacío
    class NullOnEmptyConverterFactory : Converter.Factory() {

        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            val delegate: Converter<ResponseBody, Any> =
                retrofit.nextResponseBodyConverter(this, type, annotations)
            // A contentLength() of 0 returns null without calling the delegate; a body of unknown
            // length reports -1 and still goes to Jackson.
            return Converter { body -> if (body.contentLength() == 0L) null else delegate.convert(body) }
        }
    }
}
