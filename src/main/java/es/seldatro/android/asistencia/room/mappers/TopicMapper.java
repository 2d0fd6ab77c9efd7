package es.seldatro.android.asistencia.room.mappers;

import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/********************************************************************************
 *
 *    Clase: TopicMapper
 *       <p>
 *       Mapper para el objeto Topic
 *       </p>
 *******************************************************************************/
public final class TopicMapper {

    /////////////////////////////////
    //             INIT            //
    /////////////////////////////////

    /**
     * No permitimos el uso de un constructor al tratarse de una clase static
     */
    private TopicMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /////////////////////////////////
    //          PUBLICOS           //
    /////////////////////////////////

    /**
     * Convierte una lista de {@link TopicDB} en una lista de {@link Topic}
     *
     * @param grupo Grupo de elementos
     * @return Grupo convertido
     */
    public static List<Topic> convertirGrupoDeDB(List<TopicDB> grupo) {
        // Input order is kept, and a null list throws.
        List<Topic> topics = new ArrayList<>();

        for (TopicDB topicDB : grupo) {
            topics.add(convertirDeDB(topicDB));
        }

        return topics;
    }

    /**
     * Convierte un objeto {@link TopicDB} en {@link Topic}
     *
     * @param topicDB Objeto de DB
     * @return Objeto del modelo
     */
    public static Topic convertirDeDB(TopicDB topicDB) {
        Topic topic = new Topic();

        topic.setId(topicDB.getId());
        topic.setIdTopic(topicDB.getIdTopic());
        topic.setNombre(topicDB.getNombre());
        topic.setInfo(topicDB.getInfo());
        // The stored origin must match a constant via valueOf, mirroring getValue() in
        // convertirADB. Renaming a constant can break existing rows.
        topic.setTipoOrigen(TipoOrigenTopic.valueOf(topicDB.getTipoOrigen()));

        // -1 indica que la fecha no se ha guardado
        if (topicDB.getFechaInicio() != -1L) {
            // A genuine timestamp of -1, one millisecond before the epoch, cannot be told apart
            // from the marker and reads back as no date.
            topic.setFechaInicio(new Date(topicDB.getFechaInicio()));
        }
        if (topicDB.getFechaFin() != -1L) {
            topic.setFechaFin(new Date(topicDB.getFechaFin()));
        }

        topic.setSincronizado(topicDB.getSincronizado());

        if (topicDB.getEditTime() != -1L) {
            topic.setEditTime(new Date(topicDB.getEditTime()));
        }

        return topic;
    }

    /**
     * Convierte un objeto {@link Topic} en {@link TopicDB}
     *
     * @param topic Objeto del modelo
     * @return Objeto de DB
     */
    public static TopicDB convertirADB(Topic topic) {
        TopicDB topicDB = new TopicDB();

        topicDB.setId(topic.getId());
        topicDB.setIdTopic(topic.getIdTopic());
        topicDB.setNombre(topic.getNombre());
        topicDB.setInfo(topic.getInfo());
        topicDB.setTipoOrigen(topic.getTipoOrigen().getValue());

        // Each date is written on its own when it is set.
        if (topic.getFechaInicio() != null) {
            topicDB.setFechaInicio(topic.getFechaInicio().getTime());
        }
        if (topic.getFechaFin() != null) {
            topicDB.setFechaFin(topic.getFechaFin().getTime());
        }
        topicDB.setSincronizado(topic.getSincronizado());

        // Edit time is stored independently of the date pair.
        if (topic.getEditTime() != null) {
            topicDB.setEditTime(topic.getEditTime().getTime());
        }

        return topicDB;
    }

}
