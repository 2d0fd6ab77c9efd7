package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso: Borra un horario (suceso) y devuelve su actividad, releída de la base de datos
 * sin ese horario y pendiente de sincronizar.
 */
public class DoDeleteSuceso extends UseCase<Resource<Topic>, Suceso> {

    public DoDeleteSuceso(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Resource<Topic> execute(Suceso suceso) {
        mRepositorio.borrarSuceso(suceso);
        return Resource.success(suceso.getTopicPadre());
    }
}
