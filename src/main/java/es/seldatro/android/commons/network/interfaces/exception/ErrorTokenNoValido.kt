/*
 * Invalid-token error, chosen when tipo ends in JwtAuthenticationException or LoginException.
 */
package es.seldatro.android.commons.network.interfaces.exception

import es.seldatro.android.commons.network.objects.ErrorResponse

class ErrorTokenNoValido(respuesta: ErrorResponse? = null) : ErrorAutenticacionException(respuesta)
