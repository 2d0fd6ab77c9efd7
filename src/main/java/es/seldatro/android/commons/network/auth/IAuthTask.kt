package es.seldatro.android.commons.network.auth

/**
 * Runs a backend call with the session's credentials, logging in or refreshing them as needed.
 */
interface IAuthTask {
    suspend fun <T> execute(func: suspend () -> T): T
}
