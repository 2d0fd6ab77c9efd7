package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.GetPrivacyResponse;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

/**
 * Reads the privacy policy (getPrivacy). The outcome reaches its Listener.
 */
public interface IGetPrivacyTask {

    void getPrivacy() throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onGetPrivacyCompleted(GetPrivacyResponse response);

        void onGetPrivacyError(ErrorResponse error);
    }
}
