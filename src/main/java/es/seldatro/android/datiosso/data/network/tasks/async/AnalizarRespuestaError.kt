/*
 * Turns a failed Retrofit response's error body into an ErrorResponse parsed with Jackson, giving
 * null when the response, body or text is missing; JwtException.throwIfJwtException checks its
 * tipo first.
 */
package es.seldatro.android.datiosso.data.network.tasks.async

import com.fasterxml.jackson.databind.ObjectMapper
import es.seldatro.android.commons.network.interfaces.exception.JwtException
import es.seldatro.android.commons.network.objects.ErrorResponse
import java.io.IOException
import retrofit2.Response

@Throws(IOException::class, JwtException::class)
fun getErrorResponse(response: Response<out Any>?): ErrorResponse? =
    response?.errorBody()?.let { errorBody ->
        val respuesta = errorBody.string()
        if (respuesta.isNotEmpty()) {
            val mapper = ObjectMapper()
            mapper.readValue(respuesta, ErrorResponse::class.java)?.let {
                JwtException.throwIfJwtException(it.tipo)
                it
            }
        } else {
            null
        }
    }.also {
        // This runs after parsing, so a 403 throws whether the body was parsed or empty.
        if (response?.code() == 403) throw JwtException("Error no permitido", "JwtExpirationException")
    }
