/*
 * Declares Room access to the asistencias table: one insert that skips rows conflicting with an
 * existing one, and two reads of one user's records of one user type within an inclusive date
 * range. The first read covers every tipo_asistente and returns the newest first. The second read
 * also filters by tipo_asistente and returns the oldest first.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;

import java.util.Date;
import java.util.List;

/**
 * Acceso a la tabla asistencias (histórico de registros de asistencia).
 */
@Dao
public interface RegistroAsistenciaDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertRegistroAsistenciaDB(RegistroAsistenciaDB entry);

    @Query("SELECT * FROM asistencias WHERE user_id = :userId AND tipo_usuario = :tipoUsuario AND fecha >= :fechaInicio AND fecha <= :fechaFin ORDER BY fecha DESC")
    List<RegistroAsistenciaDB> leerRegistrosEntreFechasDESC(String userId, int tipoUsuario, Date fechaInicio, Date fechaFin);

    @Query("SELECT * FROM asistencias WHERE user_id = :userId AND tipo_usuario = :tipoUsuario AND tipo_asistente = :tipoAsistente AND fecha >= :fechaInicio AND fecha <= :fechaFin ORDER BY fecha ASC")
    List<RegistroAsistenciaDB> leerRegistrosEntreFechas(String userId, int tipoUsuario, int tipoAsistente, Date fechaInicio, Date fechaFin);
}
