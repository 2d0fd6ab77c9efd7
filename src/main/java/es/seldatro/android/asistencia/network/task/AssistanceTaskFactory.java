/*
 * Creates the network task objects for the attendance backend, one method per call type, each
 * taking the same three collaborators. It keeps no state and returns a new task every time, so
 * each task owns its own pending call and listener, and cancelling one leaves the others
 * untouched.
 */
package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.ApiAsistenciaClient;
import es.seldatro.android.commons.network.auth.IAuthAsyncTask;

/**
 * Builds a new task for each call of the attendance backend, with the auth task it runs through,
 * the API client and the listener that receives its outcome.
 */
public class AssistanceTaskFactory {

    /**
     * The task is returned through its interface type, so callers depend only on ILoadTopicsTask
     * and its listener.
     */
    public ILoadTopicsTask crearLoadTopicTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            ILoadTopicsTask.Listener listener) {
        return new LoadTopicsTask(authTask, apiAsistencia, listener);
    }

    public ISignUpTask crearSignUpTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            ISignUpTask.Listener listener) {
        return new SignUpTask(authTask, apiAsistencia, listener);
    }

    public ISendTopicsTask crearSendTopicTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            ISendTopicsTask.Listener listener) {
        return new SendTopicsTask(authTask, apiAsistencia, listener);
    }

    public IGetParamsTask crearGetParamsTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IGetParamsTask.Listener listener) {
        return new GetParamsTask(authTask, apiAsistencia, listener);
    }

    public IAddTopicTask crearAddTopicTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IAddTopicTask.Listener listener) {
        // AddTopicTask takes the listener before the API client, unlike every other task built
        // here; swapping the two arguments to match the others would not compile.
        return new AddTopicTask(authTask, listener, apiAsistencia);
    }

    public IOpenEventTask crearOpenEventTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IOpenEventTask.Listener listener) {
        return new OpenEventTask(authTask, apiAsistencia, listener);
    }

    /**
     * The task built here serves both lookups, by event id and by code; the choice is made when
     * getEvent is called, not here.
     */
    public IGetEventTask crearGetEventTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IGetEventTask.Listener listener) {
        return new GetEventTask(authTask, apiAsistencia, listener);
    }

    public IGetAttendancesTask crearGetAttendancesTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IGetAttendancesTask.Listener listener) {
        return new GetAttendancesTask(authTask, apiAsistencia, listener);
    }

    /**
     * Attendances and enrollments are separate tasks with separate listeners, although both are
     * queried by event id.
     */
    public IGetEnrollmentsTask crearGetEnrollmentsTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IGetEnrollmentsTask.Listener listener) {
        return new GetEnrollmentsTask(authTask, apiAsistencia, listener);
    }

    public ICloseEventTask crearCloseEventTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            ICloseEventTask.Listener listener) {
        // The listener passed in receives either the closed event or the error.
        return new CloseEventTask(authTask, apiAsistencia, listener);
    }

    public IReopenEventTask crearReopenEventTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IReopenEventTask.Listener listener) {
        return new ReopenEventTask(authTask, apiAsistencia, listener);
    }

    public IAddMemberTask crearAddMemberTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IAddMemberTask.Listener listener) {
        return new AddMemberTask(authTask, apiAsistencia, listener);
    }

    /**
     * The privacy text request and the acceptance request are separate tasks, and each gets its
     * own listener.
     */
    public IGetPrivacyTask crearGetPrivacyTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IGetPrivacyTask.Listener listener) {
        return new GetPrivacyTask(authTask, apiAsistencia, listener);
    }

    public IAddAcceptanceTask crearAddAcceptanceTask(IAuthAsyncTask authTask, ApiAsistenciaClient apiAsistencia,
            IAddAcceptanceTask.Listener listener) {
        return new AddAcceptanceTask(authTask, apiAsistencia, listener);
    }
}
