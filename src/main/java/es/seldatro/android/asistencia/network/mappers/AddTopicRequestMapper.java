package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.network.objects.AddTopicRequest;

public final class AddTopicRequestMapper {

    private AddTopicRequestMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Name, info and edit time go as they are; dates and sucesos go through the same agenda
     * conversion as an edited topic.
     */
    public static AddTopicRequest convertirABackend(final Topic topic) {
        return new AddTopicRequest(topic.getNombre(), topic.getInfo(), topic.getEditTime(),
                ConversorBackend.convertirAAgendaBackend(topic));
    }

}
