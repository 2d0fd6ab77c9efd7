package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

import java.util.Date;

/**
 * Sends the user's acceptance of the privacy policy (addAcceptance). The outcome reaches its Listener.
 */
public interface IAddAcceptanceTask {

    void addAcceptance(Date instante) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onAddAcceptanceCompleted();

        void onAddAcceptanceError(ErrorResponse error);
    }
}
