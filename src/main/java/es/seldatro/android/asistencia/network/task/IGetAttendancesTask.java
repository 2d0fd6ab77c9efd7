package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.AttendanceNetwork;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

import java.util.List;

/**
 * Lists the attendances signed to an event (getAttendances). The outcome reaches its Listener.
 */
public interface IGetAttendancesTask {

    void getAttendances(String eventId) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onGetAttendancesCompleted(List<AttendanceNetwork> result);

        void onGetAttendancesError(ErrorResponse error);
    }
}
