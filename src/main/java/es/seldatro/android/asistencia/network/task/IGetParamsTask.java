package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

/**
 * Reads the general parameters of the attendance backend (getParams). The outcome reaches its Listener.
 */
public interface IGetParamsTask {

    void getParams() throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onGetCompleted(GeneralParamsBackend result);

        void onGetError(ErrorResponse error);
    }
}
