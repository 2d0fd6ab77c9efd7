package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

/**
 * Signs an attendance to an event (signUp). The outcome reaches its Listener.
 */
public interface ISignUpTask {

    void signUp(String eventId, MarcajeNetwork request) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onSignUpCompleted(AttendanceEvent result);

        void onSignUpError(ErrorResponse error);
    }
}
