package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.AddTopicRequest;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

/**
 * Creates a new topic in the backend (addTopic). The outcome reaches its Listener.
 */
public interface IAddTopicTask {

    void addTopic(AddTopicRequest request) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onAddTopicCompleted(MemberTopic result);

        void onAddTopicError(ErrorResponse error);
    }
}
