/*
 * Sits in front of the Room-backed RepositorioDB and a VisorTopics that keeps the topics in memory
 * for schedule checks and date queries. Every write to a topic or suceso goes to the database
 * first, then reloads the whole topic list into the visor so its checks see the stored state.
 * Attendance records are saved and queried under the user id given to setUserId, so that call must
 * come before them. The backend client is only held and passed on. General params are kept in
 * memory and written through to the database.
 */
package es.seldatro.android.asistencia.repositorio;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.visor.VisorTopics;

import java.util.Date;
import java.util.List;

public class Repositorio {

    private final RepositorioDB mRepositorioDB;
    private String mUserId;
    private final VisorTopics mVisorTopics;
    private ClienteBackendAsistencia mClienteBackend;
    private GeneralParams mConfigGeneral;


    /**
     * Conflict checks against other activities are switched off as soon as the repository is
     * built. The config starts as an empty GeneralParams until guardarConfigGeneral replaces it.
     */
    public Repositorio(RepositorioDB registroAsistenciaDB, VisorTopics visorTopics) {
        this.mRepositorioDB = registroAsistenciaDB;
        mVisorTopics = visorTopics;
        mVisorTopics.desactivarConflictosHorariosOtrasActividades();

        mConfigGeneral = new GeneralParams();
    }

    /**
     * Fails if setClienteBackend was never called, because mClienteBackend starts out null.
     */
    public void onStop() {
        mClienteBackend.onStop();
    }

    public ClienteBackendAsistencia getClienteBackend() {
        return mClienteBackend;
    }

    public void setClienteBackend(ClienteBackendAsistencia clienteBackend) {
        mClienteBackend = clienteBackend;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void verificarHorariosActividad(Topic topicAVerificar) {
        mVisorTopics.verificarHorariosActividad(topicAVerificar);
    }

    public void verificarCambioDeHorario(Suceso sucesoAVerificar) {
        mVisorTopics.verificarCambioDeHorario(sucesoAVerificar);
    }

    public Suceso crearSucesoNoCoincidente(Topic actividad) {
        return mVisorTopics.crearSucesoNoCoincidente(actividad);
    }

    public List<SucesoDiarioProgramado> obtenerActividadesDeFecha(Date fecha) {
        return mVisorTopics.obtenerActividadesDeFecha(fecha);
    }


    public GeneralParams obtenerConfigGeneral() {
        return mConfigGeneral;
    }

    public void borrarTopics() {
        mRepositorioDB.borrarTopics();
    }

    public void guardarActividades(List<Topic> topics) {
        mRepositorioDB.guardarActividades(topics);
    }

    /**
     * Besides returning the stored topics, this hands them to the visor. It is therefore one way
     * to load the visor before the schedule and date queries above are used.
     */
    public List<Topic> leerTopics() {
        List<Topic> topics = mRepositorioDB.leerTopics();
        mVisorTopics.setActividades(topics);

        return topics;
    }

    /**
     * Reloading the full list after the update keeps the visor from checking schedules against the
     * old copy of the topic.
     */
    public void actualizarTopic(Topic activity) {
        mRepositorioDB.actualizarTopic(activity);
        mVisorTopics.setActividades(mRepositorioDB.leerTopics());

    }

    /**
     * The visor is refreshed only when the insert succeeded. On failure it keeps its previous list
     * and false is returned.
     */
    public boolean annadirSuceso(Suceso scheduledActivity) {
        boolean insertado = mRepositorioDB.annadirSuceso(scheduledActivity);
        if (insertado) {
            mVisorTopics.setActividades(mRepositorioDB.leerTopics());
        }
        return insertado;
    }

    public void actualizarSuceso(Suceso scheduledActivity) {
        mRepositorioDB.actualizarSuceso(scheduledActivity);
        mVisorTopics.setActividades(mRepositorioDB.leerTopics());
    }

    public void borrarSuceso(Suceso scheduledActivity) {
        mRepositorioDB.borrarSuceso(scheduledActivity);
        mVisorTopics.setActividades(mRepositorioDB.leerTopics());
    }

    public List<Topic> leerActivicadesNoSyncBD() {
        return mRepositorioDB.leerActivicadesNoSyncBD();
    }

    public boolean guardarNuevaAsistencia(RegistroAsistencia asistencia) {
        // The record is stored under the current mUserId, which stays null until setUserId is
        // called.
        return mRepositorioDB.guardarNuevaAsistencia(asistencia, mUserId);
    }
    public boolean guardarNuevaAsistenciaAlumno(EventInfo asistencia) {
        return mRepositorioDB.guardarNuevaAsistenciaAlumno(asistencia, mUserId);
    }

    public List<RegistroAsistencia> leerAsistenciasEntreFechasDESC(TipoUsuario tipoUsuario, Date fechaInicio, Date fechaFin) {
        return mRepositorioDB.leerAsistenciasEntreFechasDESC(mUserId, tipoUsuario, fechaInicio, fechaFin);
    }

    /**
     * Organizer queries pair USUARIO_ORGANIZADOR with ASISTENTE_ORGANIZADOR, while the student
     * query below pairs USUARIO_ASISTENTE with ASISTENTE_NORMAL.
     */
    public List<RegistroAsistencia> leerAsistenciasProfesorEntreFechas(Date fechaInicio, Date fechaFin) {
        return mRepositorioDB.leerAsistenciasEntreFechas(mUserId, TipoUsuario.USUARIO_ORGANIZADOR, TipoAsistente.ASISTENTE_ORGANIZADOR, fechaInicio, fechaFin);
    }

    public List<RegistroAsistencia> leerAsistenciasEstudianteEntreFechas(Date fechaInicio, Date fechaFin) {
        return mRepositorioDB.leerAsistenciasEntreFechas(mUserId, TipoUsuario.USUARIO_ASISTENTE, TipoAsistente.ASISTENTE_NORMAL, fechaInicio, fechaFin);
    }

    /**
     * The cached copy is replaced before it is persisted, so obtenerConfigGeneral returns the new
     * params at once. Nothing in this class loads the cache back from the database.
     */
    public void guardarConfigGeneral(GeneralParams params) {
        mConfigGeneral = params;
        mRepositorioDB.guardarConfig(params);
    }

}
