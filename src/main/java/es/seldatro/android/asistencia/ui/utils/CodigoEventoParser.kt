/*
 * Turns a scanned attendance code into its six digits, accepting a bare code or an http(s) URL,
 * and throws IllegalArgumentException otherwise.
 */
package es.seldatro.android.asistencia.ui.utils

import java.util.regex.Pattern

fun extraerCodigoAsistencia(codigoAsistencia: String?): String {
    var resultado = codigoAsistencia ?: throw java.lang.IllegalArgumentException()
    if (!resultado.matches("^[0-9]{6}$".toRegex())) {
        val patron = Pattern.compile("^(http|https)(://.*)code=([0-9]{6})(;|$)")
        val matcher = patron.matcher(resultado)
        if(matcher.find()) {
            resultado = matcher.group(3) ?: throw java.lang.IllegalArgumentException()
        } else {
            throw java.lang.IllegalArgumentException()
        }
    }
    return resultado
}
