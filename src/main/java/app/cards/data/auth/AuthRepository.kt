/*
 * Suspending contract that turns login credentials, or a refresh token, into a LoginResponseDTO
 * that is never null.
 */
package app.cards.data.auth

import es.seldatro.android.cdu.component.data.network.dto.LoginCredentialsDTO
import es.seldatro.android.cdu.component.data.network.dto.LoginResponseDTO

interface AuthRepository {
    suspend fun login(credentials: LoginCredentialsDTO): LoginResponseDTO

    suspend fun refreshToken(refreshToken: String): LoginResponseDTO
}
