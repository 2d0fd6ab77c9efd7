package es.seldatro.android.commons.network.interfaces.exception

/**
 * A network task could not be started or run.
 */
class NetworkTaskException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
