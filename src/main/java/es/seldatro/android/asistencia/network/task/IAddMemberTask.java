package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.AddMemberRequest;
import es.seldatro.android.asistencia.network.objects.AddMemberResponse;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

/**
 * Registers the device of the user and gets back the user's role (addMember). The outcome reaches its Listener.
 */
public interface IAddMemberTask {

    void addMember(AddMemberRequest request) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onAddMemberCompleted(AddMemberResponse result);

        void onAddMemberError(ErrorResponse error);
    }
}
