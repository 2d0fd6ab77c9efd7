/*
 * Declares the Retrofit endpoints of the login backend: direct and external-token login, token
 * refresh, user info and login configuration, plus password grant and logout against an OpenID
 * Connect realm. Most are suspend functions returning Response, so a non-2xx status comes back as
 * an unsuccessful Response instead of being thrown. Two Call variants serve callers without
 * coroutines. All paths are relative and resolve against the Retrofit instance's base URL.
 */
package es.seldatro.android.datiosso.data.network

import es.seldatro.android.datiosso.data.network.objects.ConfigDTO
import es.seldatro.android.datiosso.data.network.objects.LoginCredentialsDTO
import es.seldatro.android.datiosso.data.network.objects.LoginExtCredentialsDTO
import es.seldatro.android.datiosso.data.network.objects.LoginTokensDTO
import es.seldatro.android.datiosso.data.network.objects.OAuth2TokenResponseDTO
import es.seldatro.android.datiosso.data.network.objects.RefreshCredentialsDTO
import es.seldatro.android.datiosso.data.network.objects.UserInfoDTO
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * ApiClient Login
 */
interface ApiLogin {
    /**
     * Sends the credentials as the request body through the installed converter and returns the
     * backend's own token pair.
     */
    @POST("login/direct")
    suspend fun doOAuthPasswordGrant(@Body credentials: LoginCredentialsDTO): Response<LoginTokensDTO>

    @POST("login/refresh")
    suspend fun doRefreshToken(@Body refreshToken: RefreshCredentialsDTO): Response<LoginTokensDTO>

    /**
     * No token is passed here, so any authorization header has to be added outside this interface.
     */
    @GET("api/GetUserInfo")
    suspend fun doGetUserInfo(): Response<UserInfoDTO>

    @POST("login/v1/externaltoken")
    suspend fun doLoginExternalToken(@Body credentials: LoginExtCredentialsDTO): Response<LoginTokensDTO>

    /**
     * Same endpoint as doLoginExternalToken, but nothing is sent until the returned Call is
     * executed or enqueued.
     */
    @POST("login/v1/externaltoken")
    fun doLoginExternalTokenAsync(@Body credentials: LoginExtCredentialsDTO): Call<LoginTokensDTO>

    /**
     * Call counterpart of doRefreshToken; a Call can be executed only once.
     */
    @POST("login/refresh")
    fun doRefreshTokenAsync(@Body refreshToken: RefreshCredentialsDTO): Call<LoginTokensDTO>

    @GET("login/config")
    suspend fun doConfig(): Response<ConfigDTO>

    /**
     * The fields go form-encoded, and the caller chooses grant_type and scope. The realm is
     * path-encoded, so a slash in it is escaped rather than adding a segment.
     */
    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    suspend fun doGetTokenPasswordGrant(
        @Path("realm") realm: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
    ): Response<OAuth2TokenResponseDTO>

    /**
     * OpenID Connect logout of the realm: the form carries client_id, client_secret and
     * refresh_token.
     */
    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/logout")
    suspend fun doLogout(
        @Path("realm") realm: String,
        @FieldMap credentials: Map<String, String>,
    ): Response<Unit>
}
