package es.seldatro.android.commons.network.interfaces.exception

import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Error reply of the backend that is not an authentication error; the parsed body goes with it.
 */
class ErrorResponseBackendException(val respuesta: ErrorResponse? = null) : RuntimeException(respuesta?.mensajeCompleto)
