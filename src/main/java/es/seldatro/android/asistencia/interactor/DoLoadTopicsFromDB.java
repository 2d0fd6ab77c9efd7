/*
 * Reads every stored Topic through the repository inherited from UseCase and returns the list as
 * read; execute ignores its Void parameter.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.List;

public class DoLoadTopicsFromDB extends UseCase<List<Topic>, Void> {

    // ------------------------------------------------------------------------
    // Constructor
    //
    public DoLoadTopicsFromDB(Repositorio repositorio) {
        super(repositorio);
    }

    // ======================== Métodos públicos ==============================

    @Override
    public List<Topic> execute(Void parametro) {
        // Leer las actividades del repositorio
        List<Topic> actividades = mRepositorio.leerTopics();
        // size() needs a non-null list from leerTopics, or this line throws; an empty list logs
        // zero.
        Log.d("TAG", actividades.size() + " actividades leidas del repositorio");

        // Retornar la lista de actividades
        return actividades;
    }
}
