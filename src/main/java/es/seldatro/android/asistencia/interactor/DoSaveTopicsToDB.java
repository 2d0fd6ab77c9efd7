package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.List;

/**
 * Replaces the stored topics with the ones received from the server.
 */
public class DoSaveTopicsToDB extends UseCase<Void, List<MemberTopic>> {

    /**
     * Package-private, so only classes in this package can create it.
     */
    DoSaveTopicsToDB(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Void execute(List<MemberTopic> topicsBackend) {
        // En primer lugar, borramos todas las actividades (temas) antiguas
        mRepositorio.borrarTopics();

        // A continuación, guardamos en el repositorio las actividades recibidas del servidor
        List<Topic> actividades = ConversorBackend.convertirActividadesBackend(topicsBackend);
        // Old topics are deleted first, so afterwards only the received ones remain. An empty list
        // leaves none stored.
        mRepositorio.guardarActividades(actividades);

        Log.i(TAG, "Actividades almacenadas en el repositorio");
        return null;
    }
}
