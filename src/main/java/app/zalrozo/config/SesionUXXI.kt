/*
 * Groups a backend URL, token and user id, each nullable, into one immutable value.
 */
package app.zalrozo.config

data class SesionUXXI(
    val urlBackend: String?,
    val token: String?,
    val userId: String?
    )
