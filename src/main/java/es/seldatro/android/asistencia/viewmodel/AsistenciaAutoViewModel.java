package es.seldatro.android.asistencia.viewmodel;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.interactor.CerrarEvento;
import es.seldatro.android.asistencia.interactor.ConsultarAsistenciasEvento;
import es.seldatro.android.asistencia.interactor.ConsultarEvento;
import es.seldatro.android.asistencia.interactor.DoLoadAssistancesInDates;
import es.seldatro.android.asistencia.interactor.DoOpenEvent;
import es.seldatro.android.asistencia.interactor.DoReadTopics;
import es.seldatro.android.asistencia.interactor.EnviarAsistenciaAlBackend;
import es.seldatro.android.asistencia.interactor.ReabrirEvento;
import es.seldatro.android.asistencia.interactor.SincronizadorBackend;
import es.seldatro.android.asistencia.interactor.SolicitarConfigBackend;
import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.asistencia.modelo.AsistenciaInfoUI;
import es.seldatro.android.asistencia.modelo.Device;
import es.seldatro.android.asistencia.modelo.EnrollmentAsistente;
import es.seldatro.android.asistencia.modelo.EnrollmentAsistenteUI;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.EventInfoDistancia;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.PosibleAsistente;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoEvento;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AsistenciaAutoViewModel extends ViewModel {

    private static final String TAG = "Asistencia";
    private final Repositorio mRepositorio;
    private final EnviarAsistenciaAlBackend mEnvioAsistenciaAsync;
    private final DoOpenEvent mCrearEvento;
    private final CerrarEvento mCerrarEvento;
    private final ConsultarEvento mConsultarEvento;
    private final ConsultarAsistenciasEvento mConsultarAsistencias;
    private final SolicitarConfigBackend mSolicitarConfigBackend;
    private final ReabrirEvento mReabrirEvento;
    private final SincronizadorBackend mSincroBackendAsync;
    private MediatorLiveData<Resource<List<SucesoDiarioItem>>> mActividadesDia;
    /**
     * Stays USUARIO_ASISTENTE until calcularTipoUsuarioDeApp runs. It is sent with every automatic
     * registration.
     */
    public TipoUsuario mTipoUsuario = TipoUsuario.USUARIO_ASISTENTE;
    // Evento en el que se va a registrar la asistencia del usuario
    private EventInfoBase mEventoEnCurso;
    private MediatorLiveData<Resource<EventInfoBase>> mEventoEnCursoObservable;
    private AperturaEvento mNuevoEventoAsistencia;
    private boolean mComprobarSiEventoEstaCerrado = true;
    private boolean mEstaSincronizadoYActualizadoConBackend = false;
    private boolean mEstaActualizadoConBackend = false;
    private CountDownTimer mTemporizadorConsultaEvento;
    private CountDownTimer mTemporizadorTiempoRestante;
    // UI DATA
    private final MutableLiveData<Date> mFechaAsistencia = new MutableLiveData<>();
    // Atributo a true si la asistencia del alumno se registra a distancia
    private boolean mEsAsistenciaAlumnoRemota;
    // Atributo que almacena el registro de asistencia a reabrir
    private RegistroAsistencia mRegistroAReabrir;
    // Atributo que almacena el tipo de evento de registro (BLE, código, QR).
    TipoRegistroEnEvento mTipoRegistroEnEvento;

    /**
     * The date is set first so day navigation has a base. mActividadesDia is created in
     * observarRepositorio, so it exists before any request that posts to it.
     */
    AsistenciaAutoViewModel(Repositorio repositorio, Device dispositivo) {
        // Configuración de la fecha para ver la asistencia
        mFechaAsistencia.setValue(Calendar.getInstance().getTime());
        // Repositorio
        mRepositorio = repositorio;
        // Implementación de interactor que envía asistencias al backend
        mEnvioAsistenciaAsync = new EnviarAsistenciaAlBackend(repositorio);
        // Implementación de interactor que crea sesiones de eventos de asistencia
        mCrearEvento = new DoOpenEvent(repositorio);
        // Implementación de interactor que cierra sesiones de eventos de asistencia
        mCerrarEvento = new CerrarEvento(repositorio);
        // Implementación de interactor que consulta sesiones de eventos de asistencia
        mConsultarEvento = new ConsultarEvento(repositorio);
        // Implementación de interactor que consulta asistencias de sesiones de eventos de asistencia
        mConsultarAsistencias = new ConsultarAsistenciasEvento(repositorio);
        // Implementación de interactor que descarga la configuración general del backend, p.ej. captura QR activada
        mSolicitarConfigBackend = new SolicitarConfigBackend(repositorio, dispositivo);
        // Implementación de interactor que reabre un evento de asistencia
        mReabrirEvento = new ReabrirEvento(repositorio);
        // Implementación de interactor que sincroniza los topics del dia con el backend
        mSincroBackendAsync = new SincronizadorBackend(repositorio);
        // Inicialización del tipo de registro con BLE, por defecto.
        mTipoRegistroEnEvento = TipoRegistroEnEvento.EVENTO_REGISTRO_CON_BLE;

        // Inicialización del flag de asistencia a distancia
        mEsAsistenciaAlumnoRemota = false;

        // Observar las actividades de un día
        observarRepositorio();
        // Observar eventos de asistencia y cerrarlos cuando sea necesario
        observarYCerrarEventoAsistenciaEnCurso();
    }

    private void observarRepositorio() {
        // Observar las actividades de un día
        mActividadesDia = new MediatorLiveData<>();
        mActividadesDia.addSource(mSincroBackendAsync.obtenerActividadesDia(), resource -> {
            List<SucesoDiarioItem> sucesosEnElDia;
            // Null data becomes an empty list, so SUCCESS and ERROR never carry a null list.
            if (resource.data != null) {
                sucesosEnElDia = construirSucesoDiarioItems(resource.data);
            } else {
                sucesosEnElDia = new ArrayList<>();
            }

            Resource recursoResultado;

            if (resource.status == Status.SUCCESS) {
                recursoResultado = Resource.success(sucesosEnElDia);
            } else if (resource.status == Status.LOADING) {
                // LOADING drops the items built so far. ERROR keeps them next to the message.
                recursoResultado = Resource.loading(null);
            } else {
                recursoResultado = Resource.error(resource.message, sucesosEnElDia);
            }
            mActividadesDia.setValue(recursoResultado);
        });
    }

    private void observarYCerrarEventoAsistenciaEnCurso() {
        mEventoEnCursoObservable = new MediatorLiveData<>();

        mEventoEnCursoObservable.addSource(mConsultarEvento.obtenerEventoObservable(), resource -> {
            // Cerrar la sesión del evento de asistencia si ya tiene fecha de fin
            switch (resource.status) {
                case ERROR:
                    mEventoEnCursoObservable.setValue(Resource.error(resource.message, resource.data));
                    break;
                case LOADING:
                    mEventoEnCursoObservable.setValue(Resource.loading(resource.data));
                    break;
                case SUCCESS:
                    mEventoEnCursoObservable.setValue(Resource.success(resource.data));
                    // Controlar si el evento ya ha sido cerrado desde el consultar evento
                    if (resource.data.getFechaFinEvento() != null && mComprobarSiEventoEstaCerrado) {
                        Log.i(TAG, "El evento de asistencia ha finalizado " + resource.data.getEventId());
                        finalizarEvento(resource.data.getEventId());
                    }
                    break;
            }
        });
    }

    public LiveData<Date> obtenerFechaAsistencia() {
        return mFechaAsistencia;
    }

    public LiveData<Resource<List<SucesoDiarioItem>>> obtenerActividadesDia() {
        return mActividadesDia;
    }

    public LiveData<Resource<EventInfo>> getNuevoEvento() {
        return mCrearEvento.obtenerEventoObservable();
    }

    public LiveData<Evento<Resource<EventInfoBase>>> getEventoCerrado() {
        return mCerrarEvento.obtenerEventoCerradoObservable();
    }

    // TODO Pasar a privado y sincronizar con roles de usuario
    public LiveData<Resource<EventInfoBase>> getEventoEnCursoObservable() {
        return mEventoEnCursoObservable;
    }

    public EventInfoBase getEventoEnCurso() {
        return mEventoEnCurso;
    }

    // TODO Pasar a privado y sincronizar con roles de usuario
    public LiveData<Resource<EventInfoBase>> getEventoReabiertoEnCurso() {
        return mReabrirEvento.obtenerEventoAbiertoObservable();
    }

    // TODO Pasar a privado y sincronizar con roles de usuario
    public void establecerEventoEnCurso(EventInfoBase evento) {
        // Sets both the field and the observable. The query observer above updates only the
        // observable, not mEventoEnCurso.
        mEventoEnCurso = evento;
        mEventoEnCursoObservable.setValue(Resource.success(evento));
    }

    public void establecerTipoRegistroEnEvento(TipoRegistroEnEvento nuevoTipo){
        this.mTipoRegistroEnEvento = nuevoTipo;
    }

    public LiveData<Resource<List<AsistenciaInfo>>> getAsistenciasEvento() {
        return mConsultarAsistencias.obtenerAsistenciasObservable();
    }

    public LiveData<Resource<List<EnrollmentAsistente>>> getInscritosEvento() {
        return mConsultarAsistencias.obtenerInscritosObservable();
    }

    public LiveData<Resource<EventInfo>> getRegistroAlumno() {
        return mEnvioAsistenciaAsync.obtenerRegistroObservable();
    }

    public LiveData<Resource<String>> getConfigGeneralObservable() {
        return mSolicitarConfigBackend.getConfigObservable();
    }

    // Método público para establecer si la asistencia del alumno se registra a distancia
    // TODO private
    public void establecerAsistenciaAlumnoRemota(boolean remoto) {
        mEsAsistenciaAlumnoRemota = remoto;
    }

    public void solicitarTopicsFecha(final Date fecha) {
        // setValue must run on the main thread, so this method must be called from it. The date
        // changes before the data arrives.
        mFechaAsistencia.setValue(fecha);

        // Crear un hilo de ejecución para evitar congelar la aplicación
        new Thread(() -> {
            List<ISucesoDiario> listaSucesosEnElDia = new DoReadTopics(mRepositorio).execute(fecha);
            List<SucesoDiarioItem> listaItems = construirSucesoDiarioItems(listaSucesosEnElDia);
            if (fecha.equals(mFechaAsistencia.getValue())) {
                mActividadesDia.postValue(Resource.success(listaItems));
            }
        }).start();
    }

    public void solicitarTopicsDiaSiguiente() {
        Calendar calendario = Calendar.getInstance();
        // The date is set in the constructor and on each request, so the previous value is used.
        // Adding one day rolls over month and year, e.g. 31 Dec gives 1 Jan.
        calendario.setTime(mFechaAsistencia.getValue());
        calendario.add(Calendar.DAY_OF_MONTH, 1);
        solicitarTopicsFecha(calendario.getTime());
    }

    public void solicitarTopicsDiaAnterior() {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(mFechaAsistencia.getValue());
        calendario.add(Calendar.DAY_OF_MONTH, -1);
        solicitarTopicsFecha(calendario.getTime());
    }

    public void sincronizarConBackend() {
        mSincroBackendAsync.setFechaConsultaTranSincro(mFechaAsistencia.getValue());

        // The first call downloads the day's topics. Later calls only sync. The flag is set before
        // the async request, so a second call while the first is still running already takes the
        // sync path.
        if (mEstaSincronizadoYActualizadoConBackend) {
            mSincroBackendAsync.sincronizarTopicsConBackendAsync();
        } else {
            mEstaSincronizadoYActualizadoConBackend = true;
            mSincroBackendAsync.solicitarTopicsAlBackendAsync();
        }
    }

    public void solicitarDatosConfiguracionBackend() {
        // Configuration is requested at most once per ViewModel. The flag is set before execute,
        // so a failed request is not retried by later calls.
        if (!mEstaActualizadoConBackend) {
            mEstaActualizadoConBackend = true;
            mSolicitarConfigBackend.execute(null);
        }
    }

    public void asistirAsistenteManualDesdeAppProfesor(String documento, Ubicacion ubicacion, String notasAsistencia,
            boolean esAsistenciaRemota) {
        // Obtiene el ID del evento de asistencia y registra el marcaje a asistencia del alumno en el evento del repositorio
        SolicitudMarcaje marcaje = new SolicitudMarcaje();
        marcaje.setTipoAsistencia(TipoAsistencia.ASISTENCIA_MANUAL);
        marcaje.setDocumento(documento);
        marcaje.setUbicacion(ubicacion);
        marcaje.setNotasAsistencia(notasAsistencia);
        // The caller's flag decides the mode here, not mEsAsistenciaAlumnoRemota.
        marcaje.setModoAsistencia(esAsistenciaRemota ? ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA : ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);

        String eventoId = null;
        // Se toma el ID del evento en curso (creado o reabierto) o, si no lo hay, el del evento recién creado.
        // The field, not the observable: an event query on its way leaves the observable loading without data.
        if (mEventoEnCurso != null) {
            eventoId = mEventoEnCurso.getEventId();
        } else {
            Resource<EventInfo> eventoNuevo = mCrearEvento.obtenerEventoObservable().getValue();
            if (eventoNuevo != null && eventoNuevo.data != null) {
                eventoId = eventoNuevo.data.getEventId();
            }
        }

        // With no event id, no request is sent.
        if (eventoId != null) {// Si hay un evento en curso donde registrar la asistencia
            mEnvioAsistenciaAsync.registrarAsistenciaDeAsistente(eventoId, marcaje);
        }
    }

    public void asistirAsistenteAuto(EventInfoBase eventoEnMarcha, Ubicacion ubicacion, String notasAsistencia) {
        // Si el evento está dado de alta por medio de BLE se utiliza ese método.
        if (mTipoRegistroEnEvento == TipoRegistroEnEvento.EVENTO_REGISTRO_CON_BLE){
            // In BLE mode the event must be an EventInfoDistancia, or this cast throws
            // ClassCastException.
            double estimacionDist = ((EventInfoDistancia) eventoEnMarcha).getDistanciaEstimadaBLE();
            asistirAsistentePorBLE(eventoEnMarcha, ubicacion, notasAsistencia, estimacionDist);
        }else{
            this.asistirAsistentePorCodigo(eventoEnMarcha, ubicacion, notasAsistencia);
        }

    }

    /**
     * Método que envía informe de asistencia al usuario por mediación de BLE,
     * incluyendo la distancia estimada.
     */
    private void asistirAsistentePorBLE(EventInfoBase eventoEnMarcha, Ubicacion ubicacion, String notas, double distanciaEstimadaBLE) {
        // Registra el marcaje a asistencia del alumno en el evento del repositorio
        SolicitudMarcaje marcaje = new SolicitudMarcaje();
        marcaje.setTipoAsistencia(TipoAsistencia.ASISTENCIA_BLE);
        marcaje.setNotasAsistencia(notas);
        marcaje.setUbicacion(ubicacion); // Establece la ubicación del alumno en base a la ubicación del terminal
        // BLE marks are always present mode and carry the estimated distance.
        marcaje.setModoAsistencia(ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);
        marcaje.setDistancia(distanciaEstimadaBLE);

        mEnvioAsistenciaAsync.registrarYGuardarAsistencia(eventoEnMarcha.getEventId(), marcaje, mTipoUsuario);

    }

    /**
     * Método que envía informe de asistencia al usuario por mediación del código
     * de lectura QR, o bien por entrada alfanumérica manual.
     */
    private void asistirAsistentePorCodigo(EventInfoBase eventoEnMarcha, Ubicacion ubicacion, String notas) {
        // Registra el marcaje a asistencia del alumno en el evento del repositorio
        SolicitudMarcaje marcaje = new SolicitudMarcaje();
        marcaje.setTipoAsistencia(TipoAsistencia.ASISTENCIA_NORMAL);
        marcaje.setNotasAsistencia(notas);
        marcaje.setUbicacion(ubicacion); // Establece la ubicación del alumno en base a la ubicación del terminal
        // Remote or present comes from mEsAsistenciaAlumnoRemota, which defaults to false.
        marcaje.setModoAsistencia(mEsAsistenciaAlumnoRemota ? ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA : ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);
        // Si la asistencia se registra por medio de QR se indica como tal
        if (this.mTipoRegistroEnEvento == TipoRegistroEnEvento.EVENTO_REGISTRO_CON_QR){
            marcaje.setTipoAsistencia(TipoAsistencia.ASISTENCIA_QR);
        }
        mEnvioAsistenciaAsync.registrarYGuardarAsistencia(eventoEnMarcha.getEventId(), marcaje, mTipoUsuario);

    }

    public void iniciarNuevoEventoAsistencia(Topic topic, Suceso sesion) {
        RegistroAsistencia registroAsistencia = crearRegistroAsistencia(topic, sesion, null);
        // crearRegistroAsistencia already sets ASISTENCIA_NORMAL, so this only restates it. The
        // manual variant overrides it with ASISTENCIA_MANUAL.
        registroAsistencia.setTipoAsistencia(TipoAsistencia.ASISTENCIA_NORMAL);
        mNuevoEventoAsistencia = new AperturaEvento(TipoEvento.EVENTO_NORMAL, registroAsistencia);
    }

    public void iniciarNuevoEventoAsistenciaManual(Topic topic, String notas) {
        RegistroAsistencia registroAsistencia = crearRegistroAsistencia(topic, null, notas);
        registroAsistencia.setTipoAsistencia(TipoAsistencia.ASISTENCIA_MANUAL);
        mNuevoEventoAsistencia = new AperturaEvento(TipoEvento.EVENTO_MANUAL, registroAsistencia);
    }

    public AperturaEvento obtenerNuevoEventoAsistencia() {
        return mNuevoEventoAsistencia;
    }

    public void actualizarNotasNuevoEventoAsistencia(String observaciones) {
        // Does nothing if no new event has been prepared.
        if (mNuevoEventoAsistencia != null) {
            mNuevoEventoAsistencia.getRegistroAsistencia().setObservaciones(observaciones);
        }
    }

    public void crearNuevoEvento(AperturaEvento nuevoEvento) {
        mCrearEvento.crearNuevoEvento(nuevoEvento);
    }

    /**
     * topic must be non-null. sesion may be null, which leaves the start and end hours unset. Null
     * or empty notes leave the observations untouched.
     */
    private RegistroAsistencia crearRegistroAsistencia(Topic topic, Suceso sesion, String notas) {
        RegistroAsistencia registroAsistencia = new RegistroAsistencia();

        registroAsistencia.setTipoAsistencia(TipoAsistencia.ASISTENCIA_NORMAL);
        registroAsistencia.setTipoUsuario(TipoUsuario.USUARIO_ORGANIZADOR);
        registroAsistencia.setFecha(Calendar.getInstance().getTime());

        // Datos del topic
        registroAsistencia.setIdTopic(topic.getIdTopic());
        registroAsistencia.setNombreTopic(topic.getNombre());
        registroAsistencia.setTipoOrigenTopic(topic.getTipoOrigen());

        // Datos de la sesión
        if (sesion != null) {
            // Formats hours as 24-hour "HH:mm", e.g. 9:05 pm becomes 21:05. A new formatter is
            // built per call because SimpleDateFormat keeps mutable state.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            registroAsistencia.setHoraInicio(dateFormat.format(sesion.getHoraInicio()));
            registroAsistencia.setHoraFin(dateFormat.format(sesion.getHoraFin()));
        }

        registroAsistencia.setInfo(SucesoDiarioProgramado.getInfoExtra(topic, sesion));

        if (notas != null && notas.length() > 0) {
            registroAsistencia.setObservaciones(notas);
        }

        // Asistencia presencial por el momento
        registroAsistencia.setModoAsistencia(ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);
        // Tipo organizador
        registroAsistencia.setTipoAsistente(TipoAsistente.ASISTENTE_ORGANIZADOR);

        return registroAsistencia;
    }

    /**
     * Only the exact, case-sensitive string "true" counts as enabled. Any other value disables the
     * QR reading of organiser notes.
     */
    public boolean esLecturaQRNotasProfesorDesactivada() {
        return !mRepositorio.obtenerConfigGeneral()
                .getValor("attendance.note.qr.organiser.enabled").equals("true");
    }

    /**
     * Configuration is read fresh on each call. This also runs on worker threads from the day
     * requests.
     */
    private List<SucesoDiarioItem> construirSucesoDiarioItems(List<ISucesoDiario> listaSucesosDiario) {
        ListaEventosDiarios eventosDiarios = new ListaEventosDiarios(mRepositorio.obtenerConfigGeneral());
        eventosDiarios.construirLista(listaSucesosDiario);
        eventosDiarios.ordenarLista();
        return eventosDiarios.obtenerListaItems();
    }

    public void finalizarEvento(String eventoId) {
        mCerrarEvento.cerrarEvento(eventoId);
    }

    /**
     * Turns the close check back on, which verificarCodigoAsistencia may have switched off.
     */
    private void consultarEvento(String eventoId) {
        mComprobarSiEventoEstaCerrado = true;
        mConsultarEvento.consultarEvento(eventoId);
    }

    public Date calcularFechaFinEvento(EventInfoBase evento) {
        Calendar cal = Calendar.getInstance();
        // The end date counts from getFechaReaperturaEvento, using the reopened or the expiration
        // duration. Example: start 10:00 with "attendance.reopened.minutes" = 20 gives 10:20.
        cal.setTime(evento.getFechaReaperturaEvento());
        int minutos = obtenerMinutosDuracionEventosAsistencia(evento.esReapertura());
        cal.add(Calendar.MINUTE, minutos);
        return cal.getTime();
    }

    private int obtenerMinutosDuracionEventosAsistencia(boolean esReapertura) {
        // Configuración
        GeneralParams configGeneral = mRepositorio.obtenerConfigGeneral();
        String valor = esReapertura ? configGeneral.getValor("attendance.reopened.minutes") : configGeneral.getValor("attendance.expiration.minutes");

        // Valor por defecto si no se puede interpretar la configuración
        int minutos;
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so a missing key or
            // a non-numeric value gives the 15-minute default. Negative or zero values are
            // accepted as they stand.
            minutos = Integer.parseInt(valor);
        } catch (NumberFormatException e ) {
            Log.d(TAG, "Error", e);
            minutos = 15;
        }

        return minutos;
    }

    public void consultarAsistenciasEvento(String eventoId) {
        mConsultarAsistencias.consultarAsistencias(eventoId);
    }

    // Consulta los inscritos en un evento de asistencia
    public void consultarInscritosEvento(String eventoId) {
        mConsultarAsistencias.consultarEnrollments(eventoId);
    }

    public void verificarCodigoAsistencia(String qrCode) {
        // The flag is cleared before the query, so the observer will not close the event this
        // verification returns.
        mComprobarSiEventoEstaCerrado = false;
        mConsultarEvento.verificarCodigoAsistencia(qrCode);
    }

    public void solicitarAsistenciasEstudianteRegistradas() {
        solicitarAsistenciasEstudianteRegistradasFecha(mFechaAsistencia.getValue());
    }

    public void solicitarAsistenciasEstudianteRegistradasFecha(final Date fecha) {
        mFechaAsistencia.setValue(fecha);

        // Crear un hilo de ejecución para evitar congelar la aplicación
        new Thread(() -> {
            DoLoadAssistancesInDates interactorLeer = new DoLoadAssistancesInDates(mRepositorio);
            List<ISucesoDiario> listaSucesosEnElDia = interactorLeer.leerAsistenciasEstudiante(fecha);
            List<SucesoDiarioItem> listaItems = construirSucesoDiarioItems(listaSucesosEnElDia);
            if (fecha.equals(mFechaAsistencia.getValue())) {
                mActividadesDia.postValue(Resource.success(listaItems));
            }
        }).start();
    }

    public void solicitarAsistenciasEstudianteDiaSiguiente() {
        Calendar calendario = Calendar.getInstance();
        // Same day arithmetic as for topics, but this reloads the student's registered
        // attendances.
        calendario.setTime(mFechaAsistencia.getValue());
        calendario.add(Calendar.DAY_OF_MONTH, 1);
        solicitarAsistenciasEstudianteRegistradasFecha(calendario.getTime());
    }

    public void solicitarAsistenciasEstudianteDiaAnterior() {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(mFechaAsistencia.getValue());
        calendario.add(Calendar.DAY_OF_MONTH, -1);
        solicitarAsistenciasEstudianteRegistradasFecha(calendario.getTime());
    }

    /**
     * The same rule applies to every flag below: only "true" enables it, and the value comes
     * straight from the general configuration.
     */
    public boolean sonNotasAsistenciaAlumnoActivadas() {
        return mRepositorio.obtenerConfigGeneral()
                .getValor("attendance.note.visible").equals("true");
    }

    public boolean sonNotasAsistenciaAsistenteObligatorias() {
        return mRepositorio.obtenerConfigGeneral()
                .getValor("attendance.note.required").equals("true");
    }

    public boolean sonNotasAsistenciaOrganizadorObligatorias() {
        return mRepositorio.obtenerConfigGeneral()
                .getValor("attendance.note.organiser.required").equals("true");
    }

    public boolean esNecesarioAceptarTerminosCondiciones() {
        return mRepositorio.obtenerConfigGeneral()
                .getValor("needPrivacyAcceptance").equals("true");
    }

    public void aceptarTerminosCondiciones() {
        mRepositorio.obtenerConfigGeneral().setClaveValor("needPrivacyAcceptance", "false");
    }

    public void iniciarTemporizacionEvento(final EventInfoBase evento) {

        Date fechaFinEvento = calcularFechaFinEvento(evento);
        Date fechaActual = Calendar.getInstance().getTime();
        long difTiempo = fechaFinEvento.getTime() - fechaActual.getTime();

        finalizarTemporizacionEvento();
        // Example: end at 10:20, now 10:05, difTiempo = 900000 ms and both timers start. If the
        // end has already passed (difTiempo <= 0), the event is closed at once and no timer is
        // created.
        if (difTiempo > 0) {
            // Both timers are stored in fields. Any earlier pair is cancelled above, so
            // finalizarTemporizacionEvento always reaches the pair that is running.
            iniciarTemporizadorConsultaEvento(difTiempo, evento.getEventId());
            iniciarTemporizadorFinEvento(difTiempo, evento.getEventId());
        } else {
            Log.d(TAG, "Ya se ha cumplido el tiempo de finalización del evento " + evento.getEventId() );
            finalizarEvento(evento.getEventId());
        }
    }

    private void iniciarTemporizadorConsultaEvento(long difTiempo, final String eventoId) {
        Log.d(TAG, "Temporizador consulta evento: " + difTiempo);
        // Consultar el evento cada 15 segundos
        mTemporizadorConsultaEvento = new CountDownTimer(difTiempo, 15*1000) {

            @Override
            public void onTick(long tiempoRestanteMilis) {
                Log.d(TAG, "Temporizador consulta evento. Quedan " + tiempoRestanteMilis);
                consultarEvento(eventoId);
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "Se ha alcanzado el final del temporizador de consulta de evento " + eventoId);
            }
        }.start();
    }

    private void iniciarTemporizadorFinEvento(long difTiempo, final String eventoId) {
        // El temporizador emitirá un evento cada 1 seg.
        mTemporizadorTiempoRestante = new CountDownTimer(difTiempo, 1000) {
            @Override
            public void onTick(long tiempoRestanteMilis) {
                // Se ejecuta cada segundo. El temporizador de consulta de evento se ejecuta cada 15 seg.
                // El temporizador de fin de evento debe ser independiente del otro
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "Se ha alcanzado el final del temporizador de evento " + eventoId);
                finalizarEvento(eventoId);
            }
        }.start();
    }

    public void finalizarTemporizacionEvento() {
        // Parar la consulta del evento
        finalizarConsultaPeriodicaEvento();
        // Parar cuenta atrás hasta finalizar el evento
        finalizarTemporizadorFinEvento();
    }

    @Override
    protected void onCleared() {
        finalizarTemporizacionEvento();
        super.onCleared();
    }

    private void finalizarConsultaPeriodicaEvento() {
        if (mTemporizadorConsultaEvento != null) {
            Log.d(TAG, "Finaliza la consulta periodica de evento");
            mTemporizadorConsultaEvento.cancel();
        }
    }

    private void finalizarTemporizadorFinEvento() {
        if (mTemporizadorTiempoRestante != null) {
            Log.d(TAG, "Finaliza el temporizador de tiempo restante");
            mTemporizadorTiempoRestante.cancel();
        }
    }

    public void establecerRegistroAsistenciaAReabrir(RegistroAsistencia registro) {
        mRegistroAReabrir = registro;
    }

    public RegistroAsistencia obtenerRegistroAsistenciaAReabrir() {
        return mRegistroAReabrir;
    }

    public void reabrirEvento(RegistroAsistencia registro) {
        // Only the event id of the register is used.
        mReabrirEvento.reabrirEvento(registro.getEventId());
    }

    public boolean sonActividadesEditables() {
        return mRepositorio.obtenerConfigGeneral()
                .getValor("attendance.topic.editable").equals("true");
    }

    public boolean esModoAsistenciaNoVisible() {
        return !mRepositorio.obtenerConfigGeneral()
                .getValor("attendance.mode.visible").equals("true");
    }

    public boolean esCapturaCodigoConCamaraHabilitada() {
        return mRepositorio.obtenerConfigGeneral()
                .getValor("attendance.qr.capture.enabled").equals("true");
    }

    // Control del modo manual de introducir asistencias activado o no
    public boolean sonActividadesManualesHabilitadas() {
        return mRepositorio.obtenerConfigGeneral()
                .getValor("attendance.event.manual.enabled").equals("true");
    }

    public GeneralParams obtenerParametrosConfiguracion() {
        return mRepositorio.obtenerConfigGeneral();
    }

    // Establece y devuelve el tipo de usuario según su rol: organizador o asistente
    public TipoUsuario calcularTipoUsuarioDeApp(String rol) {
        // The match is exact and case-sensitive. Null or any other role gives USUARIO_ASISTENTE.
        // The result is also stored for later registrations.
        if (rol != null && rol.equals("ORGANISER")) {
            mTipoUsuario = TipoUsuario.USUARIO_ORGANIZADOR;
        } else {
            mTipoUsuario = TipoUsuario.USUARIO_ASISTENTE;
        }
        return mTipoUsuario;
    }

    // Permite consultar el tipo de usuario de la app
    public TipoUsuario obtenerTipoUsuarioDeApp() {
        return mTipoUsuario;
    }

    public void onStop() {
        mRepositorio.onStop();
    }

    // Consultar si está habilitado el envío de la ubicación por IP; habilitado si no está configurado
    public Boolean locationIPEnabled() {
        String available = mRepositorio.obtenerConfigGeneral()
                .getValor("attendance.location_ip.enabled");
        // Unlike the other flags, a missing value counts as enabled. Only a present value other
        // than "true" disables it.
        return available == null || available.equals("true");
    }

    /**
     * The assistants and the enrolled users are both converted to UI items before they are merged.
     */
    public List<PosibleAsistente> mergearListaInscritosAsistentes(List<AsistenciaInfo> asistentes, List<EnrollmentAsistente> inscritos) {
        List<AsistenciaInfoUI> asistentesUI = new AsistentesHelper().transformListaAsistente(asistentes);
        List<EnrollmentAsistenteUI> inscritosUI = new AsistentesHelper().transformListaInscritos(inscritos);

        return new AsistentesHelper().getListaDeAsistentesInscritos(asistentesUI, inscritosUI);
    }

    /**
     * Tipo enum para registrar el modo de registro de asistencias.
     * Puede ser por BLE, por código o por QR.
     */
    public enum TipoRegistroEnEvento{
        EVENTO_REGISTRO_CON_BLE,
        EVENTO_REGISTRO_CON_CODIGO,
        EVENTO_REGISTRO_CON_QR
    }
}
