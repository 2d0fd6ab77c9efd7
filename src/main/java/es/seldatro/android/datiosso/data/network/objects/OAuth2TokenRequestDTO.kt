/*
 * Groups the arguments of ApiLogin.doGetTokenPasswordGrant, with one property for each path or
 * form field.
 */
package es.seldatro.android.datiosso.data.network.objects

data class OAuth2TokenRequestDTO(
    val realm: String,
    val username: String,
    val password: String,
    val clientId: String,
    val clientSecret: String,
    val grantType: String,
    val scope: String
)
