package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.ICloseEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso: Cerrar un evento en el backend.
 * Una vez obtenida la respuesta se devuelve la información del evento cerrado.
 */
public class CerrarEvento {

    // ------------------------------------------------------------------------
    // Constantes
    //
    protected static final String TAG = "Asistencia";


    // ------------------------------------------------------------------------
    // Atributos
    //
    private final ClienteBackendAsistencia                     mClienteBackend;
    /**
     * Values are wrapped in Evento. One observable is shared by every call to cerrarEvento, so a
     * close started later overwrites the state of an earlier one.
     */
    private final MutableLiveData<Evento<Resource<EventInfoBase>>> mEventoCerradoObservable;


    // ------------------------------------------------------------------------
    // Constructor
    //
    public CerrarEvento(Repositorio repositorio) {
        mClienteBackend = repositorio.getClienteBackend();
        mEventoCerradoObservable = new MutableLiveData<>();
    }


    // ======================== Métodos públicos ==============================

    public LiveData<Evento<Resource<EventInfoBase>>> obtenerEventoCerradoObservable() {
        return mEventoCerradoObservable;
    }

    /**
     * Must be called on the main thread because it uses setValue. It publishes loading before the
     * close is launched, and the outcome arrives later through the listener rather than as a
     * return value.
     */
    public void cerrarEvento(String eventId) {
        // Notificar que la carga se ha iniciado
        mEventoCerradoObservable.setValue(new Evento<>(Resource.loading(null)));

        // Cerrar el evento en backend
        cerrarEventoEnBackend(eventId);
    }



    // ======================== Métodos privados ================================

    private void cerrarEventoEnBackend(String eventId) {
        // Registra el listener pasado para que se notifique el resultado...
        mClienteBackend.setCloseEventTaskListener(crearCloseEventListener());
        // .. y lanzar la tarea
        mClienteBackend.doCloseEventAsync(eventId);
    }

    /**
     * A new listener is built for each close. Both callbacks use setValue, so the client must
     * deliver them on the main thread. A failure publishes the full error message and no event
     * data.
     */
    private ICloseEventTask.Listener crearCloseEventListener() {
        return new ICloseEventTask.Listener() {
            @Override
            public void onCloseEventCompleted(EventNetwork result) {
                Log.d(TAG, "Cerrado correctamente un evento");

                // Mapear el evento desde backend a local
                EventInfoBase eventoCerrado = EventInfoMapper.convertirEventoBaseDeBackend(result);

                // Marcar el evento como cerrado y notificar
                mEventoCerradoObservable.setValue(new Evento<>(Resource.success(eventoCerrado)));
            }

            @Override
            public void onCloseEventError(ErrorResponse error) {
                Log.e(TAG, "Error al cerrar un evento");

                // Notificar el error
                mEventoCerradoObservable.setValue(new Evento<>(Resource.error(error.getMensajeCompleto(),null)));
            }
        };
    }

}
