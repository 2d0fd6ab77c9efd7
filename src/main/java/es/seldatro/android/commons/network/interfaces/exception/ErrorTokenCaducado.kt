/*
 * Expired-token authentication error; also used for unrecognised 401/403 responses.
 */
package es.seldatro.android.commons.network.interfaces.exception

import es.seldatro.android.commons.network.objects.ErrorResponse

class ErrorTokenCaducado(respuesta: ErrorResponse? = null) : ErrorAutenticacionException(respuesta)
