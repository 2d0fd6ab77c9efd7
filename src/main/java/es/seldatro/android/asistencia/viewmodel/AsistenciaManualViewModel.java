package es.seldatro.android.asistencia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.interactor.CrearNuevaActividad;
import es.seldatro.android.asistencia.interactor.DoLoadTopicsFromDB;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.Calendar;
import java.util.List;

/**
 * El ViewModel para la gestión de datos de las actividades manuales de la app de Asistencia
 */

public class AsistenciaManualViewModel extends ViewModel {

    private final Repositorio mRepositorio;

    private final MutableLiveData<Resource<List<Topic>>> mActividadesObservable = new MutableLiveData<>();

    private final CrearNuevaActividad mCrearNuevaActividadAsync;

    private ActividadManualElegida mActividadManualElegida;

    AsistenciaManualViewModel(final Repositorio repositorio) {

        mRepositorio = repositorio;

        mCrearNuevaActividadAsync = new CrearNuevaActividad(mRepositorio);

    }

    /* ------- Observables --------- */

    public LiveData<Resource<List<Topic>>> getListaActividadesObservable() {
        return mActividadesObservable;
    }

    public LiveData<Resource<Topic>> getNuevaActividadCreada() {
        return mCrearNuevaActividadAsync.obtenerActividadObservable();
    }

    public void leerListaActividades() {
        leerListaActividadesAsync();
    }

    /**
     * Corre una tarea en otro hilo que lee de la base de datos la lista de posibles
     * actividades entre las que el usuario puede elegir para marcar
     * su asistencia. La carga se reporta a través de un objeto @{@link Resource}
     */
    private void leerListaActividadesAsync() {
        // setValue runs synchronously on the calling thread, so observers get the loading state
        // before the worker thread posts its result with postValue.
        mActividadesObservable.setValue(Resource.loading(null));
        new Thread(() -> {
            List<Topic> topics = new DoLoadTopicsFromDB(mRepositorio).execute(null);
            mActividadesObservable.postValue(Resource.success(topics));
        }).start();
    }


    public void crearNuevaActividadManual(String nombreNuevoTopic) {

        // The Topic is built here and handed to CrearNuevaActividad. The result arrives through
        // getNuevaActividadCreada.
        Topic nuevoTopic = crearNuevoTopicManual(nombreNuevoTopic);
        mCrearNuevaActividadAsync.execute(nuevoTopic);
    }

    /**
     * Toda actividad manual de la app tiene las fechas de comienzo y fin al inicio del día
     * @param nombreActividad el nombre de la nueva actividad manual
     * @return El objeto @{@link Topic} que representa la actividad manual
     */
    private Topic crearNuevoTopicManual(String nombreActividad) {
        Topic topic = new Topic();

        topic.setNombre(nombreActividad);
        topic.setTipoOrigen(TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA);

        // The edit time is taken before the calendar is truncated. Each getTime returns a separate
        // Date, so the later changes do not affect it.
        Calendar cal = Calendar.getInstance();
        topic.setEditTime(cal.getTime());

        // Example: created at 17:42:10.500, the edit time keeps that instant, while the start and
        // end dates both become 00:00:00.000 of that day in the default time zone.
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        topic.setFechaInicio(cal.getTime());
        topic.setFechaFin(cal.getTime());
        return topic;
    }

    /* -------- Gestión de la actividad elegida -------  */

    public void setActividadManualElegida(final ActividadManualElegida actividadElegida) {
        mActividadManualElegida = actividadElegida;
    }

    public ActividadManualElegida getActividadManualElegida() {
        return mActividadManualElegida;
    }


    /**
     * Only the exact string "true" enables creation. A missing value or any other text counts as
     * disabled, and calling equals on the literal avoids a null dereference.
     */
    public boolean esCreacionNuevaActividadPermitida() {
        return "true".equals(mRepositorio.obtenerConfigGeneral().getValor("attendance.topic.custom.enabled"));
    }

    public String getWelcomeText () {
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.welcome.text");
    }

    /* -------- Clase usada para gestionar las actividades elegidas por el usuario --------- */

    /**
     * Clase que encapsula la lógica de actividad a marcar en el nuevo registro de asistencia.
     * Puede contener un @{@link Topic} existente o un String con el nombre de una nueva actividad.
     */
    public static class ActividadManualElegida {

        /**
         * El {@link Topic} que el usuario ha elegido para marcar su asistencia
         */
        private Topic mActividadElegida;

        /**
         * Verdadero si el usuario rechazó elegir una de las actividades pre-establecidas
         * y decidió introducir una nueva.
         */
        private boolean esElegidaNuevaActividad;

        /**
         * En caso de {@link ActividadManualElegida#esElegidaNuevaActividad} verdadero,
         * este campo será poblado con el nombre de la nueva actividad
         */
        private String nombreNuevaActividad;

        /**
         * Constructor para inicializar una nueva actividad vacía.
         */
        public ActividadManualElegida () {
            // The empty constructor means "new activity" mode with no name yet. The name can be
            // filled in later through setNombreNuevaActividad.
            mActividadElegida = null;
            esElegidaNuevaActividad =  true;
            nombreNuevaActividad = null;
        }

        /**
         * Constructor para una existente actividad elegida
         *
         * @param actividadElegida La actividad elegida
         * @param nombreNuevaActividad Su nombre
         */
        public ActividadManualElegida(final Topic actividadElegida, final String nombreNuevaActividad ) {
            mActividadElegida = actividadElegida;
            esElegidaNuevaActividad =  false;
            this.nombreNuevaActividad = nombreNuevaActividad;
        }

        public Topic getActividadElegida() {
            return mActividadElegida;
        }

        public void setActividadElegida(Topic mActividadElegida) {
            this.mActividadElegida = mActividadElegida;
        }

        public boolean esElegidaNuevaActividad() {
            return esElegidaNuevaActividad;
        }

        public void setEsElegidaNuevaActividad(boolean esElegidaNuevaActividad) {
            this.esElegidaNuevaActividad = esElegidaNuevaActividad;
        }

        public String getNombreNuevaActividad() {
            return nombreNuevaActividad;
        }

        public void setNombreNuevaActividad(String nombreNuevaActividad) {
            this.nombreNuevaActividad = nombreNuevaActividad;
        }
    }
}
