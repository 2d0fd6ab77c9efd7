package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.AddTopicRequestMapper;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.AddTopicRequest;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.network.task.IAddTopicTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Caso de uso: Crea una nueva actividad en el backend, la almacena en el repositorio y devuelve una
 * instancia de Topic.
 */
public class CrearNuevaActividad extends UseCase<Void, Topic> {

    // ------------------------------------------------------------------------
    // Constantes
    //
    protected static final String TAG = "Asistencia";


    // ------------------------------------------------------------------------
    // Atributos
    //
    private final ClienteBackendAsistencia             mClienteBackend;
    /**
     * Moves from loading either to an error from the backend or to success carrying the Topic.
     * Success is posted only after the repository write has finished.
     */
    private final MutableLiveData<Resource<Topic>> mNuevoTopic;


    // ------------------------------------------------------------------------
    // Constructor
    //
    public CrearNuevaActividad(Repositorio repositorio) {
        super(repositorio);
        mClienteBackend = repositorio.getClienteBackend();
        mNuevoTopic = new MutableLiveData<>();
    }


    // ======================== Métodos públicos ==============================

    public LiveData<Resource<Topic>> obtenerActividadObservable() {
        return mNuevoTopic;
    }

    /**
     * Must run on the main thread because it calls setValue. Always returns null: the created
     * Topic is delivered only through the observable.
     */
    @Override
    public Void execute(Topic actividad) {
        // Notificar que la carga se ha iniciado
        mNuevoTopic.setValue(Resource.loading(null));

        // Enviar la nueva actividad al backend
        enviarNuevaActividadAlBackend(actividad);

        // Retornar nada
        return null;
    }



    // ======================== Métodos privados ================================

    private void enviarNuevaActividadAlBackend(Topic nuevaActividad) {
        // Mapear Topic local a Topic backend
        AddTopicRequest nuevoTopic = AddTopicRequestMapper.convertirABackend(nuevaActividad);

        // Registra el listener pasado para que se notifique el resultado...
        mClienteBackend.setAddTopicTaskListener(crearAddTopicListener());
        // .. y lanzar la tarea
        mClienteBackend.doAddTopicAsync(nuevoTopic);
    }

    /**
     * Success publishes nothing here. It converts the backend response and hands it to the save
     * thread, which does the publishing. Errors are posted with the full message and no Topic.
     */
    private IAddTopicTask.Listener crearAddTopicListener() {
        return new IAddTopicTask.Listener() {
            @Override
            public void onAddTopicCompleted(MemberTopic result) {
                Log.d(TAG, "Enviada correctamente una nueva actividad al backend");

                // Convertir la respuesta en un objeto Topic
                Topic topic = ConversorBackend.convertirActividadBackend(result);

                // Guardar la nueva actividad
                guardarActividadAsync(topic);
            }

            @Override
            public void onAddTopicError(ErrorResponse error) {
                Log.e(TAG, "Error al enviar la nueva actividad al backend");

                // Notificar el error
                mNuevoTopic.postValue(Resource.error(error.getMensajeCompleto(),null));
            }
        };
    }

    /**
     * The write runs on its own thread, which is why the result uses postValue. The Topic
     * published is the one converted from the backend response, not the one passed to execute.
     */
    private void guardarActividadAsync(Topic nuevaActividad) {
        // Lanzar la tarea de guardar la actividad y notificar el resultado
        new Thread(() -> {
            // guardarActividades takes a list, so the single new activity is wrapped in a
            // one-element list.
            List<Topic> actividades = new ArrayList<>();
            actividades.add(nuevaActividad);
            mRepositorio.guardarActividades(actividades);
            Log.i(TAG, "Nueva actividad almacenada en el repositorio");

            // Notificar el topic creado
            mNuevoTopic.postValue(Resource.success(nuevaActividad));

        }).start();
    }

}
