package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.mappers.OpenEventRequestMapper;
import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork;
import es.seldatro.android.asistencia.network.task.IOpenEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso: Abre un evento en el backend y retorna la información actualizada.
 */
public class DoOpenEvent {

    // ------------------------------------------------------------------------
    // Constantes
    //
    protected static final String TAG = "Asistencia";


    // ------------------------------------------------------------------------
    // Atributos
    //
    private final ClienteBackendAsistencia            mClienteBackend;
    private final MutableLiveData<Resource<EventInfo>> mEventoAsistencia;

    /**
     * Kept for the background save, which builds a fresh DoSaveSignUpToDB on it for every opened
     * event.
     */
    protected Repositorio mRepositorio;


    // ------------------------------------------------------------------------
    // Constructor
    //
    public DoOpenEvent(Repositorio repositorio) {
        mRepositorio = repositorio;
        mClienteBackend = repositorio.getClienteBackend();
        mEventoAsistencia = new MutableLiveData<>();
    }


    // ======================== Métodos públicos ==============================

    public LiveData<Resource<EventInfo>> obtenerEventoObservable() {
        return mEventoAsistencia;
    }

    /**
     * Must run on the main thread because of setValue. The attendance record inside nuevoEvento is
     * copied when the listener is built, so the caller's object is not the one that gets saved.
     */
    public void crearNuevoEvento(AperturaEvento nuevoEvento) {
        // Notificar que la carga se ha iniciado
        mEventoAsistencia.setValue(Resource.loading(null));

        // Enviar el evento al backend
        enviarOpenEventAlBackend(nuevoEvento);
    }



    // ======================== Métodos privados ================================

    private void enviarOpenEventAlBackend(AperturaEvento nuevoEvento) {
        // Mapear AperturaEvento local a OpenEventRequestNetwork backend
        OpenEventRequestNetwork nuevoEventoBackend =
                OpenEventRequestMapper.convertirABackend(nuevoEvento);

        // Registra el listener pasado para que se notifique el resultado...
        mClienteBackend.setOpenEventTaskListener(
                crearOpenEventListener(nuevoEvento.getRegistroAsistencia()));
        // .. y lanzar la tarea
        mClienteBackend.doOpenEventAsync(nuevoEventoBackend);
    }


    /**
     * Crea el listener que recibirá el resultado de la operación Open Event.
     * El listener mantiene una copia del registro de asistencia pendiente de guardar con la
     * información del evento.
     *
     * @param asistenciaPendiente La asistencia pendiente de completar con la información del evento.
     *
     * @return el listener
     */
    private IOpenEventTask.Listener crearOpenEventListener(RegistroAsistencia asistenciaPendiente) {
        // Se realiza una copia para que pueda ser accesible desde dentro del listener
        // una vez complete la ejecución
        final RegistroAsistencia asistencia = new RegistroAsistencia(asistenciaPendiente);

        // On success, the eventId from the backend is written into the copy before it is saved, so
        // the stored record points to the opened event. The save runs on its own thread, and
        // success is published at once without waiting for the write. Because of setValue, this
        // callback must arrive on the main thread.
        return new IOpenEventTask.Listener() {
            @Override
            public void onOpenEventCompleted(AttendanceEvent result) {
                Log.d(TAG, "Creado correctamente un nuevo evento de asistencia");

                // Construir EventInfo y marcar el evento como abierto
                EventInfo nuevoEventoAsistencia =
                        EventInfoMapper.convertirEventoDeBackend(result, TipoUsuario.USUARIO_ORGANIZADOR);

                // Crear el identificador de evento en la copia de la asistencia
                asistencia.setEventId(nuevoEventoAsistencia.getEventId());

                // Guardar el registro de asistencia actualizado en la DB
                guardarAsistenciaAsync(asistencia);

                // Notificar que el evento ha sido abierto
                mEventoAsistencia.setValue(Resource.success(nuevoEventoAsistencia));
            }

            // Errors are posted and the pending attendance copy is never stored.
            @Override
            public void onOpenEventError(ErrorResponse error) {
                Log.e(TAG, "Error al crear un nuevo evento de asistencia");

                // Notificar el error
                mEventoAsistencia.postValue(Resource.error(error.getMensajeCompleto(),null));
            }
        };
    }

    /**
     * One new thread per save. Whatever execute returns is ignored, so the outcome of the write
     * never reaches the observable.
     */
    private void guardarAsistenciaAsync(RegistroAsistencia asistenciaPendiente) {
        // Lanzar la tarea de guardar la asistencia y notificar el resultado
        new Thread(() -> new DoSaveSignUpToDB(mRepositorio).execute(asistenciaPendiente)).start();
    }

}
