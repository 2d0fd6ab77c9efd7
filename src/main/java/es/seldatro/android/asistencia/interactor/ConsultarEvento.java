package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.IGetEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso: Consulta información sobre un evento de asistencia (Topic).
 * El evento puede estar identificado por el identificador del evento (eventId) o por el código de
 * asistencia (accessCode).
 */
public class ConsultarEvento {

    // ------------------------------------------------------------------------
    // Constantes
    //
    protected static final String TAG = "Asistencia";


    // ------------------------------------------------------------------------
    // Atributos
    //
    private final ClienteBackendAsistencia             mClienteBackend;
    /**
     * Both lookups, by eventId and by access code, publish into this one observable. A result
     * carries nothing that tells which of the two calls produced it.
     */
    private final MutableLiveData<Resource<EventInfoBase>> mEventoAsistencia;


    // ------------------------------------------------------------------------
    // Constructor
    //
    public ConsultarEvento(Repositorio repositorio) {
        mClienteBackend = repositorio.getClienteBackend();
        mEventoAsistencia = new MutableLiveData<>();
    }


    // ======================== Métodos públicos ==============================

    public LiveData<Resource<EventInfoBase>> obtenerEventoObservable() {
        // Both public lookups publish loading with setValue, so they must be called on the main
        // thread. The result follows asynchronously through the same observable.
        return mEventoAsistencia;
    }

    /**
     * Consulta la información de un evento a partir de su eventId.
     * Uso exclusivo para el usuario Administrador.
     *
     * @param eventId el identificador del evento.
     */
    public void consultarEvento(String eventId) {
        // Notificar que la carga se ha iniciado
        mEventoAsistencia.setValue(Resource.loading(null));

        // Consultar el evento en backend
        consultarEventoEnBackend(eventId, false);
    }

    /**
     * Consulta la información de un evento a partir de su accessCode.
     * Uso exclusivo para el usuario Profesor o Estudiante
     *
     * @param codigo el código de asistencia del evento.
     */
    public void verificarCodigoAsistencia(String codigo) {
        // Notificar que la carga se ha iniciado
        mEventoAsistencia.setValue(Resource.loading(null));

        // Consultar el evento en backend
        consultarEventoEnBackend(codigo, true);
    }


    // ======================== Métodos privados ================================

    private void consultarEventoEnBackend(String eventId, boolean esCodigoAsistencia) {
        // Registra el listener pasado para que se notifique el resultado...
        mClienteBackend.setGetEventTaskListener(crearGetEventListener());
        // .. y lanzar la tarea
        mClienteBackend.doGetEventAsync(eventId, esCodigoAsistencia);
    }


    /**
     * One listener shape serves both lookups. Success uses setValue, so that callback must arrive
     * on the main thread. The error path uses postValue and may come from any thread. Errors carry
     * the full message and no event.
     */
    private IGetEventTask.Listener crearGetEventListener() {
        return new IGetEventTask.Listener() {
            @Override
            public void onGetEventCompleted(EventNetwork result) {
                Log.d(TAG, "Consultado correctamente un evento de asistencia");

                // Mapear el evento desde backend a local
                EventInfoBase eventoAsistencia = EventInfoMapper.convertirEventoBaseDeBackend(result);

                // Marcar el evento como cargado y notificar
                mEventoAsistencia.setValue(Resource.success(eventoAsistencia));
            }

            @Override
            public void onGetEventError(ErrorResponse error) {
                Log.e(TAG, "Error al consultar un evento de asistencia");

                // Notificar el error
                mEventoAsistencia.postValue(Resource.error(error.getMensajeCompleto(),null));
            }
        };
    }
}
