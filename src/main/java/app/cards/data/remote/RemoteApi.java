package app.cards.data.remote;

import es.seldatro.android.cdu.component.data.network.dto.CardsRequestDTO;
import es.seldatro.android.cdu.component.data.network.dto.CardsResponseDTO;
import es.seldatro.android.cdu.component.data.network.dto.CodeRequestDTO;
import es.seldatro.android.cdu.component.data.network.dto.CodeResponseDTO;
import es.seldatro.android.cdu.component.data.network.dto.LoginCredentialsDTO;
import es.seldatro.android.cdu.component.data.network.dto.LoginResponseDTO;
import es.seldatro.android.cdu.component.data.network.dto.RefreshTokenRequestDTO;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit suspending endpoints. Each result is wrapped in Response, so non-2xx HTTP replies
 * arrive as a Response, not as a thrown exception.
 */
public interface RemoteApi {
    /**
     * Accepts any media type; the configured converter still has to parse whatever body comes
     * back.
     */
    @Headers({"Accept: */*"})
    @POST("v1/user/cards/")
    Object postCards(@Body CardsRequestDTO body, Continuation<? super Response<CardsResponseDTO>> $completion);

    @Headers({"Accept: */*"})
    @POST("v1/card/code/")
    Object postCode(@Body CodeRequestDTO body, Continuation<? super Response<CodeResponseDTO>> $completion);

    @Headers({"Accept: */*"})
    @POST("v1/logint/")
    Object postLogin(@Body LoginCredentialsDTO body, Continuation<? super Response<LoginResponseDTO>> $completion);

    /**
     * Answers with the same LoginResponseDTO type as postLogin.
     */
    @Headers({"Accept: */*"})
    @POST("v1/refreshToken/")
    Object postRefreshToken(@Body RefreshTokenRequestDTO body, Continuation<? super Response<LoginResponseDTO>> $completion);
}
