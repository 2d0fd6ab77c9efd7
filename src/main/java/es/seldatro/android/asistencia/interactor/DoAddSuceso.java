package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso: Añade un horario (suceso) a su actividad. La actividad queda pendiente de
 * sincronizar y el suceso devuelto apunta a la actividad releída de la base de datos.
 */
public class DoAddSuceso extends UseCase<Resource<Suceso>, Suceso> {

    public DoAddSuceso(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Resource<Suceso> execute(Suceso suceso) {
        if (mRepositorio.annadirSuceso(suceso)) {
            return Resource.success(suceso);
        }
        return Resource.error("No se ha podido guardar el horario", null);
    }
}
