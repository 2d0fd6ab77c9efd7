package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

import java.util.List;

/**
 * Sends the topics edited on the device (setTopics). The outcome reaches its Listener.
 */
public interface ISendTopicsTask {

    void sendTopics(List<SetTopicsRequest> topics) throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onSentCompleted(List<MemberTopic> result);

        void onSentError(ErrorResponse error);
    }
}
