package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.EnrollmentAsistenteNetwork;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

import java.util.List;

/**
 * Lists the users enrolled in the topic of an event (getEnrollments). The outcome reaches its Listener.
 */
public interface IGetEnrollmentsTask {

    void getEnrollments(String eventId) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onGetEnrollmentsCompleted(List<EnrollmentAsistenteNetwork> result);

        void onGetEnrollmentsError(ErrorResponse error);
    }
}
