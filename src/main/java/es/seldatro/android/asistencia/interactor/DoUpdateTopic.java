package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.Calendar;

/**
 * Caso de uso: Guarda los cambios de una actividad (sus fechas). Se marca con la fecha de edición,
 * lo que la deja pendiente de sincronizar con el backend.
 */
public class DoUpdateTopic extends UseCase<Resource<Topic>, Topic> {

    public DoUpdateTopic(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Resource<Topic> execute(Topic topic) {
        topic.setEditTime(Calendar.getInstance().getTime());
        mRepositorio.actualizarTopic(topic);
        return Resource.success(topic);
    }
}
