package es.seldatro.android.commons.network.interfaces.exception

/**
 * The backend refused the session's JWT; [tipo] is the error type of the reply.
 */
class JwtException(message: String?, val tipo: String?) : RuntimeException(message) {

    /** The token is not valid: only a new login helps. */
    val isJwtAutenticationException: Boolean
        get() = tipo?.endsWith(AUTENTICACION) == true

    /** The token has expired: a refresh helps. */
    val isJwtExpiratonException: Boolean
        get() = tipo?.endsWith(EXPIRACION) == true || tipo?.endsWith(EXPIRACION_ALT) == true

    companion object {
        private const val AUTENTICACION = "JwtAuthenticationException"
        private const val EXPIRACION = "JwtExpirationException"
        private const val EXPIRACION_ALT = "ExpiredJwtException"

        /** Throws a JwtException when the error type of a reply is a JWT error. */
        @JvmStatic
        fun throwIfJwtException(tipo: String?) {
            val excepcion = JwtException(tipo, tipo)
            if (excepcion.isJwtAutenticationException || excepcion.isJwtExpiratonException) {
                throw excepcion
            }
        }
    }
}
