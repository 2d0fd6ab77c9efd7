package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

/**
 * Closes an open event (closeEvent). The outcome reaches its Listener.
 */
public interface ICloseEventTask {

    void closeEvent(String eventId) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onCloseEventCompleted(EventNetwork result);

        void onCloseEventError(ErrorResponse error);
    }
}
