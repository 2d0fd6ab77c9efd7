package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

/**
 * Reopens a closed event (reopenEvent). The outcome reaches its Listener.
 */
public interface IReopenEventTask {

    void reopenEvent(String eventId) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onReopenEventCompleted(EventNetwork result);

        void onReopenEventError(ErrorResponse error);
    }
}
