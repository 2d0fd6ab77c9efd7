/*
 * Wraps another exception in a property, passing the superclass no message or cause.
 */
package es.seldatro.android.cdu.component.ui.viewmodel

data class ExceptionCodigoDinamico(val exception: Exception) : Exception()
