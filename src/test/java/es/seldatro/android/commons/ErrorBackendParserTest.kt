/*
 * Feeds Retrofit error responses with JSON bodies to analizarErrorBackend and checks which
 * exception comes back. A type ending in LoginException or JwtAuthenticationException gives
 * ErrorTokenNoValido and one ending in ExpiredJwtException gives ErrorTokenCaducado whatever the
 * status, as the 500 case shows. Otherwise 401 and 403 give ErrorTokenCaducado and 409 gives
 * ErrorResponseBackendException, with the parsed body attached when it is JSON.
 */
package es.seldatro.android.commons

import es.seldatro.android.commons.network.interfaces.exception.ErrorResponseBackendException
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenCaducado
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.commons.network.interfaces.exception.analizarErrorBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** How error replies of the backends become exceptions: by the body's type first, then by HTTP code. */
class ErrorBackendParserTest {

    /**
     * A failed Response whose body is the given text, typed as JSON.
     */
    private fun respuesta(code: Int, body: String) =
        Response.error<Any>(code, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun theBodyTypeDecidesBetweenInvalidAndExpiredTokens() {
        val noValido = analizarErrorBackend(respuesta(400, """{"type":"a.b.LoginException","message":"clave"}"""))
        assertTrue(noValido is ErrorTokenNoValido)
        assertEquals("clave", (noValido as ErrorTokenNoValido).respuesta!!.mensaje)
        assertTrue(analizarErrorBackend(respuesta(400, """{"type":"JwtAuthenticationException"}""")) is ErrorTokenNoValido)
        assertTrue(analizarErrorBackend(respuesta(500, """{"type":"x.ExpiredJwtException"}""")) is ErrorTokenCaducado)
    }

    @Test
    fun otherwiseTheHttpCodeDecides() {
        val caducado = analizarErrorBackend(respuesta(401, """{"type":"Other","message":"m"}"""))
        assertEquals("Other", (caducado as ErrorTokenCaducado).respuesta!!.tipo)
        // A body that is not JSON still gives the exception, with a null parsed reply.
        assertNull((analizarErrorBackend(respuesta(403, "not json")) as ErrorTokenCaducado).respuesta)

        val backend = analizarErrorBackend(respuesta(409, """{"type":"Conflict","params":[{"message":"uno","content":"dos"}]}"""))
        // A param's message and content are joined by a newline, e.g. "uno" and "dos" give
        // "uno\ndos".
        assertEquals("uno\ndos", (backend as ErrorResponseBackendException).respuesta!!.mensajeCompleto)
    }
}
