package es.seldatro.android.asistencia.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.converters.DateConverter;
import es.seldatro.android.asistencia.room.converters.DiasSemanaConverter;
import es.seldatro.android.asistencia.room.objects.ConfigDB;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;
import es.seldatro.android.asistencia.room.objects.TopicDB;

/**
 * Base de datos local de asistencia: actividades con sus sucesos, histórico de asistencias y
 * parámetros generales. Version 5; RepositorioDB holds the migrations 2→3→4→5.
 */
@Database(entities = {TopicDB.class, Suceso.class, RegistroAsistenciaDB.class, ConfigDB.class},
        version = 5, exportSchema = false)
@TypeConverters({DateConverter.class, DiasSemanaConverter.class})
public abstract class AsistenciaDB extends RoomDatabase {

    public abstract TopicsDAO getTopicsDao();

    public abstract RegistroAsistenciaDAO getRegistroAsistenciaDao();

    public abstract ConfigDAO getConfigDao();
}
