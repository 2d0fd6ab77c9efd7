/*
 * Extends ILoginAsyncTask with a login from an external token, given a udid.
 */
package es.seldatro.android.datiosso.data.network.tasks.async

interface ILoginExtAsyncTask : ILoginAsyncTask {

    fun doLoginWithExternalToken(udid: String)
}
