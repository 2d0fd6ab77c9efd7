package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.commons.network.auth.IAuthAsyncTask

/**
 * Base of the attendance tasks: every call runs through [mAuthTask], which supplies a valid
 * session and handles the errors of the call, and is made with [mApiAsistencia]'s authenticated
 * client.
 */
abstract class BaseAsistenciaTask(
    protected val mAuthTask: IAuthAsyncTask,
    protected val mApiAsistencia: ApiAsistenciaClient
)
