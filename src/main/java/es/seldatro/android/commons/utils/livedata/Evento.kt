package es.seldatro.android.commons.utils.livedata

/**
 * Content posted through LiveData that must be handled once only.
 */
open class Evento<out T>(private val contenido: T) {

    var procesado = false
        private set

    /** The content the first time; null once it has been handled. */
    fun getContenidoSiEventoNoProcesado(): T? =
        if (procesado) {
            null
        } else {
            procesado = true
            contenido
        }

    /** The content, handled or not. */
    fun getContenido(): T = contenido
}
