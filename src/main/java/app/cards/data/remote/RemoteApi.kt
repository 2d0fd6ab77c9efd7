/*
 * Declares four suspending Retrofit POST calls, each sending its DTO as the request body. Each
 * returns the raw Response instead of throwing on an HTTP error status, so callers must check the
 * status themselves; the body is null when the call did not succeed. Login and token refresh both
 * answer with LoginResponseDTO.
 */
package app.cards.data.remote

import es.seldatro.android.cdu.component.data.network.dto.CardsRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CardsResponseDTO
import es.seldatro.android.cdu.component.data.network.dto.CodeRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CodeResponseDTO
import es.seldatro.android.cdu.component.data.network.dto.LoginCredentialsDTO
import es.seldatro.android.cdu.component.data.network.dto.LoginResponseDTO
import es.seldatro.android.cdu.component.data.network.dto.RefreshTokenRequestDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RemoteApi {
    @Headers("Accept: */*")
    @POST("v1/user/cards/")
    suspend fun postCards(@Body body: CardsRequestDTO): Response<CardsResponseDTO>

    @Headers("Accept: */*")
    @POST("v1/card/code/")
    suspend fun postCode(@Body body: CodeRequestDTO): Response<CodeResponseDTO>

    @Headers("Accept: */*")
    @POST("v1/logint/")
    suspend fun postLogin(@Body body: LoginCredentialsDTO): Response<LoginResponseDTO>

    @Headers("Accept: */*")
    @POST("v1/refreshToken/")
    suspend fun postRefreshToken(@Body body: RefreshTokenRequestDTO): Response<LoginResponseDTO>
}
