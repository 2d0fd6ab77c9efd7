package es.seldatro.android.asistencia.network.task;

import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;

import java.util.List;

/**
 * Reads the topics of the user (getTopics). The outcome reaches its Listener.
 */
public interface ILoadTopicsTask {

    void loadTopics() throws NetworkTaskException;

    /** Cancels the call in flight, if any. */
    void cancel();

    interface Listener {

        void onLoadCompleted(List<MemberTopic> result);

        void onLoadError(ErrorResponse error);
    }
}
