/*
 * Defines one flag function that compares two fixed string literals.
 */
package es.seldatro.android.asistencia.ui.utils

/**
 * The result does not depend on any input; as written the literals differ even ignoring case, so
 * it returns false.
 */
fun isUmu()="uxxi".equals("umu", ignoreCase = true)
