/*
 * Fronts the assistance backend for callers that register listeners and fire requests: each
 * operation has a listener setter, a do...Async method and a private helper that builds its task.
 * A do...Async call asks a new AssistanceTaskFactory for a task, handing it the current auth task
 * from CommonsAuth, the shared ApiAsistenciaClient and the listener set so far, then stores the
 * task in that operation's field and starts it. Results reach callers only through the listeners;
 * exceptions thrown while starting are logged, not returned. onStop cancels and clears the stored
 * tasks.
 */
package es.seldatro.android.asistencia.network;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.Device;
import es.seldatro.android.asistencia.network.mappers.AddMemberRequestMapperKt;
import es.seldatro.android.asistencia.network.objects.AddTopicRequest;
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork;
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork;
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest;
import es.seldatro.android.asistencia.network.task.AssistanceTaskFactory;
import es.seldatro.android.asistencia.network.task.IAddAcceptanceTask;
import es.seldatro.android.asistencia.network.task.IAddMemberTask;
import es.seldatro.android.asistencia.network.task.IAddTopicTask;
import es.seldatro.android.asistencia.network.task.ICloseEventTask;
import es.seldatro.android.asistencia.network.task.IGetAttendancesTask;
import es.seldatro.android.asistencia.network.task.IGetEnrollmentsTask;
import es.seldatro.android.asistencia.network.task.IGetEventTask;
import es.seldatro.android.asistencia.network.task.IGetParamsTask;
import es.seldatro.android.asistencia.network.task.IGetPrivacyTask;
import es.seldatro.android.asistencia.network.task.ILoadTopicsTask;
import es.seldatro.android.asistencia.network.task.IOpenEventTask;
import es.seldatro.android.asistencia.network.task.IReopenEventTask;
import es.seldatro.android.asistencia.network.task.ISendTopicsTask;
import es.seldatro.android.asistencia.network.task.ISignUpTask;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;

import java.util.Date;
import java.util.List;

public class ClienteBackendAsistencia {

    private static final String TAG = "ClienteBackend";
    /**
     * Built once in the constructor and passed to every task this object creates, so all tasks
     * share its cached Retrofit instances.
     */
    private final ApiAsistenciaClient mApiAsistenciaClient;
    /**
     * The same helper is also handed to the client through its builder.
     */
    ISessionHelper mSessionHelper;

    /**
     * A listener is read only when its task is created, so it must be set before the matching
     * do...Async call; replacing it later does not reach a task already started.
     */
    private ILoadTopicsTask.Listener mLoadTopicTaskListener;
    private ISignUpTask.Listener mSignUpTaskListener;
    private ISendTopicsTask.Listener mSendTopicsTaskListener;
    private IAddTopicTask.Listener mAddTopicTaskListener;
    private IOpenEventTask.Listener mOpenEventTaskListener;
    private IGetEventTask.Listener mGetEventTaskListener;
    private IGetAttendancesTask.Listener mGetAttendancesTaskListener;
    private IGetEnrollmentsTask.Listener mGetEnrollmentsTaskListener;
    private ICloseEventTask.Listener mCloseEventTaskListener;
    private IReopenEventTask.Listener mReopenEventTaskListener;
    private IGetParamsTask.Listener mGetParamsTaskListener;
    private IAddMemberTask.Listener mAddMemberTaskListener;
    private IGetPrivacyTask.Listener mGetPrivacyTaskListener;
    private IAddAcceptanceTask.Listener mAddAcceptanceTaskListener;

    /**
     * Each field holds only the latest task of its operation; a new do...Async call overwrites it
     * without cancelling the earlier one, and onStop works from what these fields hold.
     */
    private ILoadTopicsTask mLoadTopicsTask;
    private ISignUpTask mSignUpTask;
    private ISendTopicsTask mSendTopicsTask;
    private IAddTopicTask mAddTopicTask;
    private IOpenEventTask mOpenEventTask;
    private IGetEventTask mGetEventTask;
    private IGetAttendancesTask mGetAttendancesTask;
    private IGetEnrollmentsTask mGetEnrollmentsTask;
    private ICloseEventTask mCloseEventTask;
    private IReopenEventTask mReopenEventTask;
    private IGetParamsTask mGetParamsTask;
    private IAddMemberTask mAddMemberTask;
    private IGetPrivacyTask mGetPrivacyTask;
    private IAddAcceptanceTask mAddAcceptanceTask;

    public ClienteBackendAsistencia(ISessionHelper sessionHelper, String serviceURL) {

        mSessionHelper = sessionHelper;
        // Logging is fixed at BASIC, and the untrusted-server setting is read from CommonsBase
        // once, here, so a later change of that setting does not affect this instance.
        mApiAsistenciaClient = new ApiAsistenciaClient.Builder()
                .sessionHelper(mSessionHelper)
                .serviceUrl(serviceURL)
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build();
    }

    ////////////////////////// load topic /////////////////////////

    public void setLoadTopicTaskListener(ILoadTopicsTask.Listener loadTopicTaskListener) {

        mLoadTopicTaskListener = loadTopicTaskListener;
    }

    public void doLoadTopicsAsync() {

        // The task is created outside the try, so an exception from the factory or from
        // CommonsAuth reaches the caller even though this method catches Exception.
        mLoadTopicsTask = crearLoadTopicTask();
        try {

            // Only starts the work; the outcome arrives later through the load-topics listener.
            mLoadTopicsTask.loadTopics();

        } catch (Exception exception) {

            Log.e(TAG, "Error al solicitar actividades al backend", exception);
        }
    }

    /**
     * A new factory per call; the auth task is fetched from CommonsAuth at creation time and
     * passed in with the shared client and the current listener.
     */
    private ILoadTopicsTask crearLoadTopicTask() {

        AssistanceTaskFactory assistanceTaskFactory = new AssistanceTaskFactory();
        return assistanceTaskFactory.crearLoadTopicTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mLoadTopicTaskListener);
    }

    ////////////////////////// signUp /////////////////////////

    public void setSignUpTaskListener(ISignUpTask.Listener signUpTaskListener) {

        mSignUpTaskListener = signUpTaskListener;
    }

    /**
     * Unlike doLoadTopicsAsync, only NetworkTaskException is caught here, so any other exception
     * from signUp propagates; eventId and solicitud are forwarded unchanged.
     */
    public void doSignUpAsync(String eventId, MarcajeNetwork solicitud) {

        mSignUpTask = crearSignUpTask();
        try {

            mSignUpTask.signUp(eventId, solicitud);

        } catch (NetworkTaskException exception) {

            Log.e(TAG, "Error al solicitar el registro de actividad al backend", exception);
        }
    }

    private ISignUpTask crearSignUpTask() {

        AssistanceTaskFactory assistanceTaskFactory = new AssistanceTaskFactory();
        return assistanceTaskFactory.crearSignUpTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mSignUpTaskListener);
    }

    ////////////////////////// send topic /////////////////////////

    public void setSendTopicsTaskListener(ISendTopicsTask.Listener sendTopicsTaskListener) {

        mSendTopicsTaskListener = sendTopicsTaskListener;
    }

    /**
     * The whole list goes to one task in a single call; exceptions of any type while starting are
     * logged and swallowed.
     */
    public void doSendTopicsAsync(List<SetTopicsRequest> topicsNetwork) {

        mSendTopicsTask = crearSendTopicsTask();
        try {

            mSendTopicsTask.sendTopics(topicsNetwork);

        } catch (Exception exception) {

            Log.e(TAG, "Error al enviar actividades al backend", exception);
        }
    }

    private ISendTopicsTask crearSendTopicsTask() {

        AssistanceTaskFactory assistanceTaskFactory = new AssistanceTaskFactory();
        return assistanceTaskFactory.crearSendTopicTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mSendTopicsTaskListener);
    }

    ////////////////////////// get params /////////////////////////

    public void setGetParamsTaskListener(IGetParamsTask.Listener getParamsTaskListener) {

        mGetParamsTaskListener = getParamsTaskListener;
    }

    /**
     * Like the topic load, this catches every exception type.
     */
    public void doGetParamsAsync() {

        mGetParamsTask = crearGetParamsTask();
        try {

            mGetParamsTask.getParams();

        } catch (Exception exception) {

            Log.e(TAG, "Error al solicitar par\u00e1metros de configuraci\u00f3n al backend", exception);
        }
    }

    private IGetParamsTask crearGetParamsTask() {

        AssistanceTaskFactory assistanceTaskFactory = new AssistanceTaskFactory();
        return assistanceTaskFactory.crearGetParamsTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mGetParamsTaskListener);
    }

    ////////////////////////// add topic /////////////////////////

    public void setAddTopicTaskListener(IAddTopicTask.Listener addTopicTaskListener) {

        mAddTopicTaskListener = addTopicTaskListener;
    }

    /**
     * Catches only NetworkTaskException; other exceptions reach the caller.
     */
    public void doAddTopicAsync(AddTopicRequest solicitud) {

        mAddTopicTask = crearAddTopicTask();
        try {

            mAddTopicTask.addTopic(solicitud);

        } catch (NetworkTaskException exception) {

            Log.e(TAG, "Error al solicitar la adici\u00f3n de una nueva actividad al backend", exception);
        }
    }

    private IAddTopicTask crearAddTopicTask() {

        return new AssistanceTaskFactory().crearAddTopicTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mAddTopicTaskListener);
    }

    ///////////////////////// open event /////////////////////////

    public void setOpenEventTaskListener(IOpenEventTask.Listener openEventTaskListener) {

        mOpenEventTaskListener = openEventTaskListener;
    }

    /**
     * A fresh open-event task replaces any earlier one in mOpenEventTask; only
     * NetworkTaskException is logged.
     */
    public void doOpenEventAsync(OpenEventRequestNetwork solicitud) {

        mOpenEventTask = crearOpenEventTask();
        try {

            mOpenEventTask.openEvent(solicitud);

        } catch (NetworkTaskException exception) {

            Log.e(TAG, "Error al solicitar la apertura de evento al backend", exception);
        }
    }

    private IOpenEventTask crearOpenEventTask() {

        return new AssistanceTaskFactory().crearOpenEventTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mOpenEventTaskListener);
    }

    ///////////////////////// get event /////////////////////////

    public void setGetEventTaskListener(IGetEventTask.Listener getEventTaskListener) {

        mGetEventTaskListener = getEventTaskListener;
    }

    /**
     * eventIdOrCode and isCode are forwarded as given; nothing is checked here.
     */
    public void doGetEventAsync(String eventIdOrCode, boolean isCode) {

        mGetEventTask = crearGetEventTask();
        try {

            mGetEventTask.getEvent(eventIdOrCode, isCode);

        } catch (NetworkTaskException exception) {

            Log.e(TAG, "Error al solicitar informaci\u00f3n del evento al backend", exception);
        }
    }

    private IGetEventTask crearGetEventTask() {

        return new AssistanceTaskFactory().crearGetEventTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mGetEventTaskListener);
    }

    ///////////////////////// get attendances /////////////////////////

    public void setGetAttendancesTaskListener(IGetAttendancesTask.Listener getAttendancesTaskListener) {

        mGetAttendancesTaskListener = getAttendancesTaskListener;
    }

    /**
     * Catches every exception type, as do doGetEnrollmentsAsync, doLoadTopicsAsync,
     * doSendTopicsAsync and doGetParamsAsync; the other do...Async methods catch only
     * NetworkTaskException.
     */
    public void doGetAttendancesAsync(String eventId) {

        mGetAttendancesTask = crearGetAttendancesTask();
        try {

            mGetAttendancesTask.getAttendances(eventId);

        } catch (Exception exception) {

            Log.e(TAG, "Error al solicitar asistencias al backend", exception);
        }
    }

    private IGetAttendancesTask crearGetAttendancesTask() {

        AssistanceTaskFactory assistanceTaskFactory = new AssistanceTaskFactory();
        return assistanceTaskFactory.crearGetAttendancesTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mGetAttendancesTaskListener);
    }

    ///////////////////////// get enrollments /////////////////////////

    public void setGetEnrollmentsTaskListener(IGetEnrollmentsTask.Listener getEnrollmentsTaskListener) {

        mGetEnrollmentsTaskListener = getEnrollmentsTaskListener;
    }

    /**
     * Starts an enrollment fetch for eventId; errors of any type while starting are only logged.
     */
    public void doGetEnrollmentsAsync(String eventId) {

        mGetEnrollmentsTask = crearGetEnrollmentsTask();
        try {

            mGetEnrollmentsTask.getEnrollments(eventId);

        } catch (Exception exception) {

            Log.e(TAG, "Error al solicitar inscritos al backend", exception);
        }
    }

    private IGetEnrollmentsTask crearGetEnrollmentsTask() {

        AssistanceTaskFactory assistanceTaskFactory = new AssistanceTaskFactory();
        return assistanceTaskFactory.crearGetEnrollmentsTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mGetEnrollmentsTaskListener);
    }

    ///////////////////////// close event /////////////////////////

    public void setCloseEventTaskListener(ICloseEventTask.Listener closeEventTaskListener) {

        mCloseEventTaskListener = closeEventTaskListener;
    }

    /**
     * The close is confirmed only through the close-event listener; a NetworkTaskException while
     * starting is logged, and this method tells the listener nothing.
     */
    public void doCloseEventAsync(String eventId) {

        mCloseEventTask = crearCloseEventTask();
        try {

            mCloseEventTask.closeEvent(eventId);

        } catch (NetworkTaskException exception) {

            Log.e(TAG, "Error al solicitar el cierre del evento al backend", exception);
        }
    }

    private ICloseEventTask crearCloseEventTask() {

        return new AssistanceTaskFactory().crearCloseEventTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mCloseEventTaskListener);
    }

    ///////////////////////// reopen event /////////////////////////

    public void setReopenEventTaskListener(IReopenEventTask.Listener reopenEventTaskListener) {

        mReopenEventTaskListener = reopenEventTaskListener;
    }

    /**
     * id is forwarded unchanged; error handling matches doCloseEventAsync.
     */
    public void doReopenEventAsync(String id) {

        mReopenEventTask = crearReopenEventTask();
        try {

            mReopenEventTask.reopenEvent(id);

        } catch (NetworkTaskException exception) {

            Log.e(TAG, "Error al solicitar la reapertura del evento al backend", exception);
        }
    }

    private IReopenEventTask crearReopenEventTask() {

        return new AssistanceTaskFactory().crearReopenEventTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mReopenEventTaskListener);
    }

    ///////////////////////// add member /////////////////////////

    public void setAddMemberTaskListener(IAddMemberTask.Listener addMemberTaskListener) {

        mAddMemberTaskListener = addMemberTaskListener;
    }

    /**
     * The Device is mapped to a request inside the try, but only NetworkTaskException is caught,
     * so any other exception from the mapping or the call propagates.
     */
    public void doAddMemberAsync(Device device) {

        mAddMemberTask = crearAddMemberTask();
        try {

            mAddMemberTask.addMember(AddMemberRequestMapperKt.toAddMemberRequest(device));

        } catch (NetworkTaskException exception) {

            Log.e(TAG, "Error al solicitar la reapertura del evento al backend", exception);
        }
    }

    private IAddMemberTask crearAddMemberTask() {

        return new AssistanceTaskFactory().crearAddMemberTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mAddMemberTaskListener);
    }

    ///////////////////////// get privacy /////////////////////////

    public void setGetPrivacyTaskListener(IGetPrivacyTask.Listener getPrivacyTaskListener) {

        mGetPrivacyTaskListener = getPrivacyTaskListener;
    }

    public void doGetPrivacyAsync() {

        mGetPrivacyTask = crearGetPrivacyTask();
        try {

            // Takes no arguments; the task alone decides what it requests.
            mGetPrivacyTask.getPrivacy();

        } catch (NetworkTaskException exception) {

            Log.e(TAG, "Error al solicitar la pol\u00edtica de privacidad al backend", exception);
        }
    }

    private IGetPrivacyTask crearGetPrivacyTask() {

        return new AssistanceTaskFactory().crearGetPrivacyTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mGetPrivacyTaskListener);
    }

    ///////////////////////// add acceptance /////////////////////////

    public void setAddAcceptanceTaskListener(IAddAcceptanceTask.Listener addAcceptanceTaskListener) {

        mAddAcceptanceTaskListener = addAcceptanceTaskListener;
    }

    /**
     * The acceptance time comes from the caller and is forwarded unchanged, not read from the
     * clock here.
     */
    public void doAddAcceptanceAsync(Date now) {

        mAddAcceptanceTask = crearAddAcceptanceTask();
        try {

            mAddAcceptanceTask.addAcceptance(now);

        } catch (NetworkTaskException exception) {

            Log.e(TAG, "Error al enviar la aceptaci\u00f3n de la pol\u00edtica de privacidad al backend", exception);
        }
    }

    private IAddAcceptanceTask crearAddAcceptanceTask() {

        return new AssistanceTaskFactory().crearAddAcceptanceTask(
                CommonsAuth.INSTANCE.getAuthAsyncTask(),
                mApiAsistenciaClient,
                mAddAcceptanceTaskListener);
    }

    /**
     * Walks the stored task fields in a fixed order, cancelling and nulling those that are set;
     * the null checks let it run again without touching fields already cleared.
     */
    public void onStop() {

        // One try covers the whole sequence, so if a cancel throws, the tasks after it in this
        // order stay uncancelled and referenced; the exception is only logged.
        try {

            if (mLoadTopicsTask != null) {

                mLoadTopicsTask.cancel();
                // Nulling after cancel drops the reference, so a second onStop does not cancel the
                // same task again.
                mLoadTopicsTask = null;
            }
            if (mSignUpTask != null) {

                mSignUpTask.cancel();
                mSignUpTask = null;
            }
            if (mSendTopicsTask != null) {

                mSendTopicsTask.cancel();
                mSendTopicsTask = null;
            }
            if (mAddTopicTask != null) {

                mAddTopicTask.cancel();
                mAddTopicTask = null;
            }
            if (mOpenEventTask != null) {

                mOpenEventTask.cancel();
                mOpenEventTask = null;
            }
            if (mGetEventTask != null) {

                mGetEventTask.cancel();
                mGetEventTask = null;
            }
            if (mGetAttendancesTask != null) {

                mGetAttendancesTask.cancel();
                mGetAttendancesTask = null;
            }
            if (mCloseEventTask != null) {

                mCloseEventTask.cancel();
                mCloseEventTask = null;
            }
            if (mReopenEventTask != null) {

                mReopenEventTask.cancel();
                mReopenEventTask = null;
            }
            if (mGetParamsTask != null) {

                mGetParamsTask.cancel();
                mGetParamsTask = null;
            }
            if (mAddMemberTask != null) {

                mAddMemberTask.cancel();
                mAddMemberTask = null;
            }
            if (mGetPrivacyTask != null) {

                mGetPrivacyTask.cancel();
                mGetPrivacyTask = null;
            }
            if (mAddAcceptanceTask != null) {

                mAddAcceptanceTask.cancel();
                mAddAcceptanceTask = null;
            }

        } catch (Exception exception) {

            // Failures here are logged, never rethrown, so callers of onStop see no exception from
            // cancelling.
            Log.e(TAG, "Error al finalizar el cliente del backend", exception);
        }
    }
}
