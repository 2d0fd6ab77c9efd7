/*
 * Declares the Room queries for the config table: one statement clears every parameter row, and
 * another inserts a row, replacing any row it conflicts with.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import es.seldatro.android.asistencia.room.objects.ConfigDB;

/**
 * Acceso a la tabla config (parámetros generales).
 */
@Dao
public interface ConfigDAO {

    @Query("DELETE FROM config")
    void deleteAllParams();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertParam(ConfigDB param);
}
