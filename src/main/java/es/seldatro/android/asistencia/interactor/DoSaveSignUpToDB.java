package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.repositorio.Repositorio;

/**
 * Guarda en el histórico local el registro de asistencia de un evento abierto. Runs on the
 * caller's thread and returns whether the record was stored.
 */
public class DoSaveSignUpToDB extends UseCase<Boolean, RegistroAsistencia> {

    public DoSaveSignUpToDB(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Boolean execute(RegistroAsistencia asistencia) {
        boolean guardada = mRepositorio.guardarNuevaAsistencia(asistencia);
        if (guardada) {
            Log.i(TAG, "Registrada una nueva asistencia en el histórico");
        } else {
            Log.e(TAG, "Error al guardar una asistencia en la base de datos");
        }
        return guardada;
    }
}
