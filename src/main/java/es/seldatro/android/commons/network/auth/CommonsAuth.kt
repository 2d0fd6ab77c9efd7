package es.seldatro.android.commons.network.auth

import es.seldatro.android.commons.network.helpers.ISessionHelper

/**
 * Authentication shared by the modules: the task every backend call runs through and its session.
 */
object CommonsAuth {

    @JvmStatic
    var authAsyncTask: IAuthAsyncTask? = null

    @JvmStatic
    var authSessionHelper: ISessionHelper? = null
}
