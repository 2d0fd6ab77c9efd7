package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

/**
 * Opens a new event for a topic (openEvent). The outcome reaches its Listener.
 */
public interface IOpenEventTask {

    void openEvent(OpenEventRequestNetwork request) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onOpenEventCompleted(AttendanceEvent result);

        void onOpenEventError(ErrorResponse error);
    }
}
