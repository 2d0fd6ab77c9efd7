/*
 * Checks two rules the login code depends on. getErrorResponse either throws a JwtException whose
 * flags tell expiration from authentication, or returns an error object carrying the body's type.
 * ConfigDataMapper turns the typeLogin string of a ConfigDTO into a TypeLogin value.
 */
package es.seldatro.android.datiosso

import es.seldatro.android.commons.network.interfaces.exception.JwtException
import es.seldatro.android.datiosso.data.model.TypeLogin
import es.seldatro.android.datiosso.data.network.mappers.ConfigDataMapper
import es.seldatro.android.datiosso.data.network.objects.ConfigDTO
import es.seldatro.android.datiosso.data.network.tasks.async.getErrorResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** The rules the login calls rest on: error classification for the async tasks and the config mapping. */
class ReglasErrorYConfigTest {

    /**
     * Builds a Retrofit error response with the given HTTP code and a JSON body. The body's "type"
     * field is what the returned error object carries as tipo.
     */
    private fun respuesta(code: Int, tipo: String): Response<Any> =
        Response.error(code, """{"type":"$tipo","message":"m"}""".toResponseBody("application/json".toMediaType()))

    /**
     * Expects getErrorResponse to throw and returns the JwtException so that its flags can be
     * checked.
     */
    private fun jwt(code: Int, tipo: String): JwtException =
        try {
            getErrorResponse(respuesta(code, tipo))
            // AssertionError is not a JwtException, so the catch below does not take it, and a
            // normal return fails the test.
            throw AssertionError("sin JwtException")
        } catch (e: JwtException) {
            e
        }

    @Test
    fun getErrorResponseClasificaLosErroresJwt() {
        assertTrue(jwt(401, "io.jsonwebtoken.JwtExpirationException").isJwtExpiratonException)
        assertTrue(jwt(401, "x.JwtAuthenticationException").isJwtAutenticationException)
        // Any 403 ends as an expiration, whatever the body says.
        assertTrue(jwt(403, "x.AccessDeniedException").isJwtExpiratonException)
        // A 401 whose type is not one of the JWT types is not thrown; it comes back as an error
        // object with the body's type.
        assertEquals("x.LoginException", getErrorResponse(respuesta(401, "x.LoginException"))!!.tipo)
        // A null response gives null instead of an exception.
        assertNull(getErrorResponse(null))
    }

    @Test
    fun configMapeaElTipoDeLogin() {
        // Maps a DTO that has only typeLogin set and returns the resulting type.
        fun tipo(t: String?) = ConfigDataMapper.convertirAConfigData(ConfigDTO().apply { typeLogin = t }).typeLogin
        assertEquals(TypeLogin.EXTERNAL, tipo("EXTERNAL"))
        // "DIRECT" becomes INTERNAL, not a value of its own name, while any other string, and
        // null, give UNKNOWN.
        assertEquals(TypeLogin.INTERNAL, tipo("DIRECT"))
        assertEquals(TypeLogin.UNKNOWN, tipo("OTRO"))
        assertEquals(TypeLogin.UNKNOWN, tipo(null))
    }
}
