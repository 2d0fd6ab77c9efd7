package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso: Guarda los cambios de un horario (suceso). La actividad queda pendiente de
 * sincronizar y el suceso devuelto apunta a la actividad releída de la base de datos.
 */
public class DoUpdateSuceso extends UseCase<Resource<Suceso>, Suceso> {

    public DoUpdateSuceso(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Resource<Suceso> execute(Suceso suceso) {
        mRepositorio.actualizarSuceso(suceso);
        return Resource.success(suceso);
    }
}
