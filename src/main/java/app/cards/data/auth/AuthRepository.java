package app.cards.data.auth;

import es.seldatro.android.cdu.component.data.network.dto.LoginCredentialsDTO;
import es.seldatro.android.cdu.component.data.network.dto.LoginResponseDTO;

import kotlin.coroutines.Continuation;

public interface AuthRepository {
    Object login(LoginCredentialsDTO credentials, Continuation<? super LoginResponseDTO> $completion);

    /**
     * Takes the bare refresh token string and completes with the same response type as login.
     */
    Object refreshToken(String refreshToken, Continuation<? super LoginResponseDTO> $completion);
}
