package es.seldatro.android.datiosso.data.network.tasks

/**
 * The constructor is private, so instances come only from Builder.createObject.
 */
class LogoutTask private constructor(): BaseTask() {

    class Builder: BaseBuilder<LogoutTask, Builder>(){
        override fun createObject(): LogoutTask = LogoutTask()
    }

    fun doLogoutTask(credentials: Map<String, String>){
        //nothing
    }
}
