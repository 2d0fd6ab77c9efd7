/*
 * Pairs an optional login path with an optional TypeLogin; either field may be null.
 */
package es.seldatro.android.datiosso.data.model

data class ConfigLogin constructor(
    val pathLoginApp: String?,
    val typeLogin: TypeLogin?
)
