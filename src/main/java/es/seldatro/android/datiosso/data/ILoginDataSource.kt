/*
 * Contract for a login data source. Suspending calls turn a username and password into UserTokens,
 * through login or loginOAuth2, and also fetch UserInfoDTO and ConfigDTO or log out. Plain calls
 * set tokens, check the session and take a new URL.
 */
package es.seldatro.android.datiosso.data

import es.seldatro.android.datiosso.data.model.UserTokens
import es.seldatro.android.datiosso.data.network.objects.ConfigDTO
import es.seldatro.android.datiosso.data.network.objects.UserInfoDTO

interface ILoginDataSource {

    suspend fun login(username: String, password: String): UserTokens

    suspend fun logout()

    suspend fun getUserInfo(): UserInfoDTO

    suspend fun loginOAuth2(username: String, password: String) : UserTokens

    suspend fun config(): ConfigDTO

    fun establecerTokensUsuario(tokens: UserTokens)

    fun esSesionActiva(): Boolean

    fun actualizarURL(nuevaURL: String)
}
