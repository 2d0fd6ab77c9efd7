/*
 * Pairs a token-validity flag with a ConfigLogin that may be null.
 */
package es.seldatro.android.datiosso.data.model

data class EstadoInicialLogin constructor(
    val esTokenValido: Boolean,
    val configLogin: ConfigLogin?
)
