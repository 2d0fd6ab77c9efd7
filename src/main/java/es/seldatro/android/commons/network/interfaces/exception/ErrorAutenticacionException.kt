package es.seldatro.android.commons.network.interfaces.exception

import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Excepcion para los errores relacionados con la autenticación, que comprende
 * los tokens caducados, no válidos o cualquier otra circustancia que no permita validar
 * al usuario que está realizando la actividad contra el servidor.
 */
abstract class ErrorAutenticacionException(val respuesta: ErrorResponse? = null) : RuntimeException(respuesta?.mensajeCompleto)
