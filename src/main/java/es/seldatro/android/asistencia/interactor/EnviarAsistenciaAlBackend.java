package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.mappers.SolicitudMarcajeMapper;
import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork;
import es.seldatro.android.asistencia.network.task.ISignUpTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que envía al backend el registro de asistencia de un asistente
 */
public class EnviarAsistenciaAlBackend {

    protected static final String TAG = "Asistencia";
    
    protected Repositorio mRepositorio;
    /**
     * Taken once from the repository; every request made by this instance goes through it.
     */
    private final ClienteBackendAsistencia mClienteBackend;

    // Status del registro que puede ser consultado desde sus subscribers
    private final MutableLiveData<Resource<EventInfo>> mRegAsistencia;

    /**
     * Constructor del caso de uso
     * @param repositorio Repositorio del que se obtendrán datos necesarios
     */
    public EnviarAsistenciaAlBackend(@NonNull Repositorio repositorio) {
        super();
        mRepositorio = repositorio;
        mClienteBackend = repositorio.getClienteBackend();
        // Respuesta asíncrona que recibiremos de la API
        mRegAsistencia = new MutableLiveData<>();
    }

    /**
     * Devuelve el Live Data donde está el resultado del registro
     * @return LiveData con el resultado del registro
     */
    public LiveData<Resource<EventInfo>> obtenerRegistroObservable() {
        return mRegAsistencia;
    }

    /**
     * Registra la asistencia de un asistente
     * @param eventId Id del Evento
     * @param asistencia Datos de la solicitud de asistencia
     */
    public void registrarAsistenciaDeAsistente(String eventId, SolicitudMarcaje asistencia) {
        // Loading is published before the request starts, so observers see it before any success
        // or error.
        mRegAsistencia.setValue(Resource.loading(null));

        // Enviar el registro de asistencia al backend
        enviarRegistroAlBackend(eventId, asistencia);
    }

    /**
     * Envía al backend el registro de asistencia de un asistente
     * @param eventId Id del Evento
     * @param asistencia Datos de la solicitud de asistencia
     */
    private void enviarRegistroAlBackend(String eventId, SolicitudMarcaje asistencia) {
        MarcajeNetwork marcajeBackend = SolicitudMarcajeMapper.convertirAMarcajeBackend(asistencia);

        // Configura el cliente backend con el listener
        mClienteBackend.setSignUpTaskListener(crearSignUpListener());
        // Solicita al servidor el registro de la asistencia de un asistente
        mClienteBackend.doSignUpAsync(eventId, marcajeBackend);
    }

    /**
     * Registra por el usuario y guarda en BD local la asistencia de un asistente/alumno
     * @param eventId Id del Evento
     * @param solicitud Datos de la solicitud de asistencia
     * @param tipoUsuario Tipo del asistente
     */
    public void registrarYGuardarAsistencia(String eventId, SolicitudMarcaje solicitud, TipoUsuario tipoUsuario) {
        // Same flow as registrarAsistenciaDeAsistente, plus a local save once the backend
        // confirms.
        mRegAsistencia.setValue(Resource.loading(null));

        // Enviar el registro de asistencia al backend
        enviarRegistroAlBackendYGuardar(eventId, solicitud, tipoUsuario);
    }

    /**
     * Registra por el usuario y guarda en BD local la asistencia de un asistente/alumno
     * @param eventId Id del Evento
     * @param solicitud Datos de la solicitud de asistencia
     * @param tipoUsuario Tipo del asistente
     */
    private void enviarRegistroAlBackendYGuardar(String eventId, SolicitudMarcaje solicitud, TipoUsuario tipoUsuario) {
        MarcajeNetwork marcajeBackend = SolicitudMarcajeMapper.convertirAMarcajeBackend(solicitud);

        // Configura el cliente backend con el listener
        mClienteBackend.setSignUpTaskListener(crearSignUpListenerConAsistencia(tipoUsuario));
        // Solicita al servidor el registro de la asistencia de un asistente
        mClienteBackend.doSignUpAsync(eventId, marcajeBackend);
    }

    /**
     * Results always carry USUARIO_ASISTENTE and nothing is stored locally. The other listener is
     * the one that also saves the attendance.
     */
    @NonNull
    private ISignUpTask.Listener crearSignUpListener() {
        return new ISignUpTask.Listener() {
            @Override
            public void onSignUpCompleted(AttendanceEvent attendanceEventbackend) {
                Log.d(TAG, "Enviada correctamente una nueva asistencia al backend");
                // Al recibir el evento notificamos a través de LiveData que se ha registrado y
                // sincronizado con el backend la asistencia
                EventInfo asistenciaRegistrada = EventInfoMapper.convertirEventoDeBackend(attendanceEventbackend, TipoUsuario.USUARIO_ASISTENTE);
                // setValue must be called on the main thread, so this callback is expected to
                // arrive there. The error path uses postValue, which may be called from any
                // thread.
                mRegAsistencia.setValue(Resource.success(asistenciaRegistrada));
            }

            @Override
            public void onSignUpError(ErrorResponse errorResponse) {
                Log.e(TAG, "Error al enviar la asistencia al backend");
                // Al recibir el evento notificamos a través de LiveData que se ha producido un
                // error en el registro y sincronización con el backend la asistencia
                mRegAsistencia.postValue(Resource.error(errorResponse.getMensajeCompleto(), null));
            }
        };
    }

    /**
     * Captures tipoUsuario so the mapped event carries the given user type instead of the fixed
     * USUARIO_ASISTENTE.
     */
    @NonNull
    private ISignUpTask.Listener crearSignUpListenerConAsistencia(TipoUsuario tipoUsuario) {
        return new ISignUpTask.Listener() {
                    @Override
                    public void onSignUpCompleted(AttendanceEvent attendanceEventbackend) {
                        Log.d(TAG, "Enviada correctamente una nueva asistencia al backend");
                        // Al recibir el evento notificamos a través de LiveData que se ha registrado y
                        // sincronizado con el backend la asistencia
                        EventInfo asistenciaRegistrada = EventInfoMapper.convertirEventoDeBackend(attendanceEventbackend, tipoUsuario);
                        // Success is published before the local save starts. Observers are not
                        // held up by the database write and are not told if it fails.
                        mRegAsistencia.setValue(Resource.success(asistenciaRegistrada));
                        // Guarda en BD la asistencia efectuada
                        guardarAsistenciaAsync(asistenciaRegistrada);
                    }

                    @Override
                    public void onSignUpError(ErrorResponse errorResponse) {
                        Log.e(TAG, "Error al enviar la asistencia al backend");
                        // Al recibir el evento notificamos a través de LiveData que se ha producido un
                        // error en el registro y sincronización con el backend la asistencia
                        mRegAsistencia.postValue(Resource.error(errorResponse.getMensajeCompleto(), null));
                    }
                };
    }

    /**
     * The repository write runs on its own thread so the callback returns at once. Its outcome is
     * only logged, never published.
     */
    private void guardarAsistenciaAsync(final EventInfo asistencia) {
        Thread asyncSaveAssistanceThread = new Thread(() -> {
            // Guarda en la BD local información de la asistencia
            if (mRepositorio.guardarNuevaAsistenciaAlumno(asistencia)) {
                Log.i(TAG, "Registrada una nueva asistencia de alumno");
            } else {
                Log.e(TAG, "Error al guardar una asistencia en la base de datos");
            }
        });

        // Arranca el proceso para guardar en BD local el marcaje (no-bloqueante)
        asyncSaveAssistanceThread.start();
    }
}
