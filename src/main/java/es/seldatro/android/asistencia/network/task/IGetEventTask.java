package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

/**
 * Reads an event by its id or by its attendance code (getEvent). The outcome reaches its Listener.
 */
public interface IGetEventTask {

    void getEvent(String eventIdOrCode, boolean isCode) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onGetEventCompleted(EventNetwork result);

        void onGetEventError(ErrorResponse error);
    }
}
