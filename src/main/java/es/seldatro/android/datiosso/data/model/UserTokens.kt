/*
 * Holds an access token and a refresh token as two non-null strings, which as a data class compare
 * by value.
 */
package es.seldatro.android.datiosso.data.model

data class UserTokens(
    val accesToken: String,
    val refreshToken: String
)
