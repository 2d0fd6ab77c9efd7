/*
 * Turns a failed Retrofit response into an exception. The error body is parsed as JSON into an
 * ErrorResponse, and its tipo suffix picks an invalid-token or expired-token error. If no known
 * tipo matches, HTTP 401 or 403 gives an expired-token error and any other code gives a generic
 * backend error. The notificar functions throw whatever their analizar counterparts return. The
 * Virtual variant differs only in rebuilding the generic error's ErrorResponse from its first
 * param.
 */
package es.seldatro.android.commons.network.interfaces.exception

import android.util.Log

import com.fasterxml.jackson.databind.ObjectMapper

import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Response

fun notificarErrorBackend(respuesta: retrofit2.Response<*>) {
    throw analizarErrorBackend(respuesta)
}

fun analizarErrorBackend(response: Response<*>): RuntimeException {
    var errorResponse: ErrorResponse? = null
    try {
        val mapper = ObjectMapper()
        // A missing body (the !! fails) or unparsable JSON lands in the catch with errorResponse
        // still null, so only the status code decides.
        errorResponse = mapper.readValue(response.errorBody()!!.string(), ErrorResponse::class.java)

        if (errorResponse?.tipo != null && errorResponse.tipo.isNotEmpty()) {
            // Matching is by suffix, so any package prefix works. The tipo check runs before the
            // status check, so a 500 whose tipo ends in ExpiredJwtException still yields
            // ErrorTokenCaducado.
            if (errorResponse.tipo.endsWith("JwtAuthenticationException") ||
                errorResponse.tipo.endsWith("LoginException")
            ) {
                return ErrorTokenNoValido(errorResponse)
            } else if (errorResponse.tipo.endsWith("JwtExpirationException") ||
                errorResponse.tipo.endsWith("ExpiredJwtException")
            ) {
                return ErrorTokenCaducado(errorResponse)
            }
        }
    } catch (e: Exception) {
        // Si el cuerpo de error no se puede interpretar, se decide por el código HTTP
    }

    // Both 401 and 403 count as an expired token, even when the body parsed but its tipo was not
    // recognised.
    return if (response.code() == 403 || response.code() == 401) {
        ErrorTokenCaducado(errorResponse)
    } else {
        ErrorResponseBackendException(errorResponse)
    }
}

fun notificarErrorBackendVirtual(respuesta: retrofit2.Response<*>) {
    throw analizarErrorBackendVirtual(respuesta)
}

fun analizarErrorBackendVirtual(response: Response<*>): RuntimeException {
    var errorResponse: ErrorResponse? = null
    try {
        val mapper = ObjectMapper()
        errorResponse = mapper.readValue(response.errorBody()!!.string(), ErrorResponse::class.java)

        if (errorResponse?.tipo != null && errorResponse.tipo.isNotEmpty()) {
            if (errorResponse.tipo.endsWith("JwtAuthenticationException") ||
                errorResponse.tipo.endsWith("LoginException")
            ) {
                return ErrorTokenNoValido(errorResponse)
            } else if (errorResponse.tipo.endsWith("JwtExpirationException") ||
                errorResponse.tipo.endsWith("ExpiredJwtException")
            ) {
                return ErrorTokenCaducado(errorResponse)
            }
        }
    } catch (e: Exception) {
        // Si el cuerpo de error no se puede interpretar, se decide por el código HTTP
    }

    return if (response.code() == 403 || response.code() == 401) {
        ErrorTokenCaducado(errorResponse)
    } else {
        ErrorResponseBackendException(tratarErrorResponse(errorResponse))
    }
}

/**
 * The first params entry supplies the first two constructor values, with empty strings when the
 * input, its params or that first entry is absent. tipo is carried over and stays null for null
 * input.
 */
fun tratarErrorResponse(errorResponse: ErrorResponse?): ErrorResponse {
    Log.d("ErrorResponseBackendException", "analizarErrorBackend: $errorResponse")
    val message = errorResponse?.params?.getOrNull(0)
    return ErrorResponse(
        message?.message ?: "",
        message?.content ?: "",
        errorResponse?.tipo
    )
}
