/*
 * Holds the shared network dependencies of a task, plus a generic builder that fills them in
 * before handing the task out. Each concrete builder supplies the instance through createObject,
 * and the setters write straight into its protected fields.
 */
package es.seldatro.android.datiosso.data.network.tasks

import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.datiosso.data.network.ApiLogin

abstract class BaseTask {

    protected var sessionHelper: ISessionHelper? = null
    protected var apiLogin: ApiLogin? = null
    protected var apiLoginNoAuth: ApiLogin? = null
    protected var allowUntrustedServer: Boolean = false

    abstract class BaseBuilder<T : BaseTask, B : BaseBuilder<T, B>>{
        /**
         * Created once when the builder is constructed, so build returns this same instance on
         * every call, and later setter calls still change it.
         */
        protected val objeto: T = createObject()


        fun apiSeldatro(apiSeldatro: ApiLogin?): BaseBuilder<T, B> {
            objeto.apiLogin= apiSeldatro
            return this
        }

        fun apiSeldatroNoAuth(apiSeldatroNoAuth: ApiLogin?): BaseBuilder<T, B> {
            objeto.apiLoginNoAuth = apiSeldatroNoAuth
            return this
        }

        fun sessionHelper(sessionHelper: ISessionHelper?): BaseBuilder<T, B> {
            objeto.sessionHelper = sessionHelper
            return this
        }

        fun allowUntrustedServer(trustAll: Boolean): BaseBuilder<T, B> {
            objeto.allowUntrustedServer = trustAll
            return this
        }

        fun build(): T {
            return objeto
        }

        protected abstract fun createObject(): T
    }

}
