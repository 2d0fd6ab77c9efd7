/*
 * Implements login and token refresh by posting through refreshApi; each call passes an
 * unsuccessful response to notificarErrorBackend and then returns the body, and the nested Factory
 * builds instances.
 */
package es.seldatro.android.cdu.component.data.network.tasks

import app.cards.data.auth.ApiClient
import app.cards.data.auth.AuthRepository
import es.seldatro.android.cdu.component.data.network.dto.LoginCredentialsDTO
import es.seldatro.android.cdu.component.data.network.dto.LoginResponseDTO
import es.seldatro.android.cdu.component.data.network.dto.RefreshTokenRequestDTO
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend

/**
 * Tarea de login.
 */
class LoginTask : ApiClient(), AuthRepository {

    override suspend fun login(loginCredentialsDTO: LoginCredentialsDTO): LoginResponseDTO {
        val response = refreshApi!!.postLogin(loginCredentialsDTO)
        if (!response.isSuccessful) notificarErrorBackend(response)
        // The !! turns a missing body into a NullPointerException, so callers get either a
        // LoginResponseDTO or an exception.
        return response.body()!!
    }

    override suspend fun refreshToken(refreshToken: String): LoginResponseDTO {
        val obj = RefreshTokenRequestDTO(refreshToken)
        val response = refreshApi!!.postRefreshToken(obj)
        if (!response.isSuccessful) notificarErrorBackend(response)
        return response.body()!!
    }

    class Factory : ApiClient.Builder<LoginTask, Factory>() {

        override fun build(): LoginTask = LoginTask()

        /**
         * Returning this lets the generic Builder's chained methods keep the concrete Factory
         * type.
         */
        override fun self(): Factory = this
    }
}
