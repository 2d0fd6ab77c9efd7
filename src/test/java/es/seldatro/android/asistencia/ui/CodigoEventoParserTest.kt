/*
 * Checks extraerCodigoAsistencia: each accepted input gives back exactly its six digits, and each
 * rejected one throws IllegalArgumentException.
 */
package es.seldatro.android.asistencia.ui

import es.seldatro.android.asistencia.ui.utils.extraerCodigoAsistencia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The code a student types or scans: six digits, or an http(s) link whose code= carries them. */
class CodigoEventoParserTest {

    @Test
    fun codigoDeSeisCifrasOEnlaceConCode() {
        assertEquals("012345", extraerCodigoAsistencia("012345"))
        // The code parameter need not come first; evento=7 before it is passed over.
        assertEquals("654321", extraerCodigoAsistencia("https://uni.es/asistencia?evento=7&code=654321"))
        // A semicolon ends the value, so "111222" comes back without ";lang=es".
        assertEquals("111222", extraerCodigoAsistencia("http://uni.es/a?code=111222;lang=es"))
    }

    @Test
    fun rechazaLoDemas() {
        // Rejected cases: null, empty, five or seven digits, a letter, a link without an http(s)
        // scheme, a seven-digit code= and a codigo= parameter.
        for (malo in listOf(null, "", "12345", "1234567", "12a456", "uni.es/?code=123456",
                "https://uni.es/?code=1234567", "https://uni.es/?codigo=12345"))
            assertThrows(IllegalArgumentException::class.java) { extraerCodigoAsistencia(malo) }
    }
}
