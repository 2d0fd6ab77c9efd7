package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.IReopenEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que solicita al backend la reapertura de un evento
 */
public class ReabrirEvento {

    protected static final String TAG = "Asistencia";
    
    /**
     * Only the backend client is kept from the repository; this use case stores nothing locally.
     */
    private final ClienteBackendAsistencia mClienteBackend;

    // Status del registro que puede ser consultado desde sus subscribers
    private final MutableLiveData<Resource<EventInfoBase>> mEventoAbiertoObservable;

    /**
     * Constructor del caso de uso
     * @param repositorio Repositorio del que se obtendrán datos necesarios
     */
    public ReabrirEvento(@NonNull Repositorio repositorio) {
        super();
        mClienteBackend = repositorio.getClienteBackend();
        // Respuesta asíncrona que recibiremos de la API
        mEventoAbiertoObservable = new MutableLiveData<>();
    }

    /**
     * Devuelve el Live Data donde está el resultado del registro
     * @return LiveData con el resultado de la reapertura del evento
     */
    public LiveData<Resource<EventInfoBase>> obtenerEventoAbiertoObservable() {
        return mEventoAbiertoObservable;
    }

    /**
     * Solicita la reapertura de un evento al backend
     * @param eventId Id del Evento
     */
    public void reabrirEvento(String eventId) {
        // Loading is published first, so observers see it before the success or the error.
        mEventoAbiertoObservable.setValue(Resource.loading(null));

        // Reabrir el evento en el backend
        reabrirEventoEnBackend(eventId);
    }

    /**
     * The listener is set on the client before the request is launched, so the reply reaches this
     * instance's callbacks.
     */
    private void reabrirEventoEnBackend(String eventId) {
        // Configura el cliente backend con el listener
        mClienteBackend.setReopenEventTaskListener(crearReopenEventListener());
        // Solicita al servidor la reapertura del evento
        mClienteBackend.doReopenEventAsync(eventId);
    }

    /**
     * The reply is mapped to the base event form only; unlike sign-up, no user type is involved.
     */
    @NonNull
    private IReopenEventTask.Listener crearReopenEventListener() {
        return new IReopenEventTask.Listener() {
            @Override
            public void onReopenEventCompleted(EventNetwork evento) {
                Log.d(TAG, "Reabierto correctamente un evento");
                // Al recibir el evento notificamos a través de LiveData que se ha reabierto el evento
                EventInfoBase eventoInfoBase = EventInfoMapper.convertirEventoBaseDeBackend(evento);
                // Both outcomes use setValue, which must be called on the main thread, so the
                // client is expected to call back there.
                mEventoAbiertoObservable.setValue(Resource.success(eventoInfoBase));
            }

            @Override
            public void onReopenEventError(ErrorResponse error) {
                Log.e(TAG, "Error al reabrir un evento");
                // Al recibir el evento notificamos a través de LiveData que se ha producido un
                // error al reabrir el evento
                mEventoAbiertoObservable.setValue(Resource.error(error.getMensajeCompleto(), null));
            }
        };
    }
}
