/*
 * Opens the Room database asistencia_db and moves topics, their sucesos, attendance records and
 * general config between model objects and stored rows. Topics pass through TopicMapper, while
 * sucesos go to the DAO as they are. Reading topics is a two-step load: first the topic rows, then
 * each topic's sucesos by its id. Any change to a suceso also stamps its parent topic with a new
 * edit time and attaches a freshly loaded parent to the suceso. Most methods are package-private
 * and are called from Repositorio.
 */
package es.seldatro.android.asistencia.repositorio;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.AsistenciaDB;
import es.seldatro.android.asistencia.room.ConfigDAO;
import es.seldatro.android.asistencia.room.RegistroAsistenciaDAO;
import es.seldatro.android.asistencia.room.TopicsDAO;
import es.seldatro.android.asistencia.room.mappers.ConfigMapper;
import es.seldatro.android.asistencia.room.mappers.RegistroAsistenciaMapper;
import es.seldatro.android.asistencia.room.mappers.TopicMapper;
import es.seldatro.android.asistencia.room.objects.ConfigDB;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RepositorioDB {

    private final TopicsDAO mTopicsDAO;
    private final RegistroAsistenciaDAO mRegistroDAO;
    private final ConfigDAO mConfigDAO;

    public RepositorioDB(Context context) {

        // The three migrations carry versions 2 to 5 forward by adding columns to asistencias. Any
        // other version jump, such as from 1, drops and recreates the tables, and the stored rows
        // are lost.
        AsistenciaDB db = Room.databaseBuilder(context, AsistenciaDB.class, "asistencia_db")
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .build();

        mTopicsDAO = db.getTopicsDao();
        mRegistroDAO = db.getRegistroAsistenciaDao();
        mConfigDAO = db.getConfigDao();

    }

    void borrarTopics() {
        mTopicsDAO.deleteAllTopics();
    }

    /**
     * The suceso loop runs only for topics whose row was inserted. Each suceso is first linked to
     * its topic object, which by then holds the new id. A failed suceso insert is only logged, and
     * the loop goes on with the next one.
     */
    void guardarActividades(List<Topic> activityList) {
        //Se insertan las actividades con sus respectivos sucesos finalmente en la base de datos
        for (Topic actividad : activityList) {
            TopicDB topicDB = TopicMapper.convertirADB(actividad);
            long topicId = mTopicsDAO.insertTopic(topicDB);
            //La insercion puede retornar -1 significando que hubo algun error
            actividad.setId(topicId);
            //Si pudo insertarse introducir los sucesos
            if (topicId != -1) {
                for (Suceso suceso : actividad.getSucesos()) {
                    suceso.setTopicPadre(actividad);
                    long idSuceso = mTopicsDAO.insertSuceso(suceso);
                    if (idSuceso == -1) {
                        Log.e("AsistenciaDB", "Error al insertar un suceso en la base de datos");
                    }
                }

            } else
                Log.e("AsistenciaDB", "Error al insertar una actividad en la base de datos");
        }
    }

    /**
     * Runs one suceso query per topic, so ten topics cost eleven queries in all.
     */
    List<Topic> leerTopics() {

        List<TopicDB> topicsDB = mTopicsDAO.getAllTopics();
        List<Topic> topics = TopicMapper.convertirGrupoDeDB(topicsDB);
        //Ahora extraer los sucesos de la table de sucesos por el id de las actividades
        for (Topic topic : topics) {
            List<Suceso> sucesos = mTopicsDAO.getSucesos(topic.getId());
            topic.setSucesos(sucesos);
        }
        return topics;
    }

    void actualizarTopic(Topic activity) {
        TopicDB topicDB = TopicMapper.convertirADB(activity);
        mTopicsDAO.updateTopic(topicDB);
    }

    /**
     * Loads the parent row by the suceso's topic id, sets its edit time to now and writes it back.
     * It then reloads the parent's current sucesos and sets that topic as the suceso's parent.
     */
    private void actualizarTopicPadre(Suceso suceso) {
        Topic topic = TopicMapper.convertirDeDB(mTopicsDAO.getTopic(suceso.getTopicPadreId()));
        topic.setEditTime(Calendar.getInstance().getTime());
        mTopicsDAO.updateTopic(TopicMapper.convertirADB(topic));

        //Como los datos se cargan con referencia, el cambio se debe replicar por otro lado
        topic.setSucesos(mTopicsDAO.getSucesos(topic.getId()));
        suceso.setTopicPadre(topic);
    }

    /**
     * The generated id is set on the suceso only on success. When the insert returns -1, the
     * parent topic is not touched and false is returned.
     */
    boolean annadirSuceso(Suceso scheduledActivity) {
        long idSuceso = mTopicsDAO.insertSuceso(scheduledActivity);
        if (idSuceso != -1) {
            scheduledActivity.setId(idSuceso);
            actualizarTopicPadre(scheduledActivity);
            return true;
        }
        return false;
    }

    void actualizarSuceso(Suceso scheduledActivity) {
        mTopicsDAO.updateSuceso(scheduledActivity);
        actualizarTopicPadre(scheduledActivity);
    }

    /**
     * The parent refresh still runs after the delete. The parent's edit time therefore moves, and
     * its reloaded suceso list no longer holds the deleted one.
     */
    void borrarSuceso(Suceso scheduledActivity) {
        mTopicsDAO.deleteSuceso(scheduledActivity);
        actualizarTopicPadre(scheduledActivity);
    }

    /**
     * Each topic the DAO reports as not synced gets all its sucesos, through the same
     * getSucesos(topicId) call that leerTopics uses. An empty result skips the loop and is
     * returned as it is.
     */
    List<Topic> leerActivicadesNoSyncBD() {
        List<Topic> actividadesNoSync = TopicMapper.convertirGrupoDeDB(mTopicsDAO.getTopicsNotSync());
        if (actividadesNoSync.size() > 0) {
            //Agregar los sucesos a cada actividad
            for (Topic actividad :
                    actividadesNoSync) {
                List<Suceso> sucesosNoSync = mTopicsDAO.getSucesos(actividad.getId());
                actividad.setSucesos(sucesosNoSync);
            }
        }
        return actividadesNoSync;
    }

    /**
     * On success the generated id is written back onto the record. The EventInfo variant below
     * only reports success and sets no id.
     */
    boolean guardarNuevaAsistencia(RegistroAsistencia asistencia, String userId) {
        RegistroAsistenciaDB registroAsistenciaDB = RegistroAsistenciaMapper.convertirADB(asistencia, userId);
        long idInsertada = mRegistroDAO.insertRegistroAsistenciaDB(registroAsistenciaDB);
        if (idInsertada != -1) {
            asistencia.setId(idInsertada);
            return true;
        }
        return false;
    }
    boolean guardarNuevaAsistenciaAlumno(EventInfo asistencia, String userId) {
        RegistroAsistenciaDB registroAsistenciaDB = RegistroAsistenciaMapper.convertirADB(asistencia, userId);
        long idInsertada = mRegistroDAO.insertRegistroAsistenciaDB(registroAsistenciaDB);
        if (idInsertada != -1) {
           return true;
        }
        return false;
    }

    List<RegistroAsistencia> leerAsistenciasEntreFechasDESC(String userId, TipoUsuario tipoUsuario, Date fechaInicio, Date fechaFin) {

        // The user type is passed to the DAO as its getValue code. A null DAO result becomes a new
        // empty list, a check that leerAsistenciasEntreFechas below does not make.
        List<RegistroAsistenciaDB> registros = mRegistroDAO.leerRegistrosEntreFechasDESC(userId, tipoUsuario.getValue(), fechaInicio, fechaFin);
        if (registros != null) {
            return RegistroAsistenciaMapper.convertirGrupoDeDB(registros);
        } else {
            return new ArrayList<>();
        }
    }

    List<RegistroAsistencia> leerAsistenciasEntreFechas(String userId, TipoUsuario tipoUsuario, TipoAsistente tipoAsistente, Date fechaInicio, Date fechaFin) {
        return RegistroAsistenciaMapper.convertirGrupoDeDB(
                mRegistroDAO.leerRegistrosEntreFechas(userId, tipoUsuario.getValue(), tipoAsistente.getValue(), fechaInicio, fechaFin));
    }

    /**
     * Replaces the whole config: every stored row is deleted first, then one row is inserted for
     * each ConfigDB that ConfigMapper produces. Keys missing from the new params therefore do not
     * survive.
     */
    void guardarConfig(GeneralParams params) {
        mConfigDAO.deleteAllParams();

        List<ConfigDB> listParamsDB = ConfigMapper.convertirADB(params);
        for (ConfigDB configuracion : listParamsDB) {
            mConfigDAO.insertParam(configuracion);
        }

    }

    /**
     * Rows already in asistencias get NULL in the new user_id column; MIGRATION_3_4 does the same
     * for event_id.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE asistencias  ADD COLUMN user_id TEXT");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE asistencias  ADD COLUMN event_id TEXT");
        }
    };

    /**
     * Both new columns are NOT NULL, so SQLite needs the DEFAULT 0 to fill them for rows already
     * present.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE asistencias  ADD COLUMN modo INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE asistencias  ADD COLUMN tipo_asistente INTEGER NOT NULL DEFAULT 0");
        }
    };

}
