/*
 * Declares Room access to two tables. Topics can be inserted while skipping conflicts, updated by
 * primary key, listed in full or limited to sincronizado = 0, read one at a time by id, and all
 * deleted at once. Sucesos are inserted the same way, updated or deleted by primary key, and
 * listed by topic_id.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.List;

/**
 * Acceso a las tablas topics y sucesos. Borrar una actividad borra sus sucesos (clave ajena en
 * cascada).
 */
@Dao
public interface TopicsDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertTopic(TopicDB topic);

    @Update
    void updateTopic(TopicDB topic);

    @Query("SELECT * FROM topics")
    List<TopicDB> getAllTopics();

    @Query("SELECT * FROM topics WHERE id = :id")
    TopicDB getTopic(Long id);

    @Query("SELECT * FROM topics WHERE sincronizado = 0")
    List<TopicDB> getTopicsNotSync();

    @Query("DELETE FROM topics")
    void deleteAllTopics();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertSuceso(Suceso suceso);

    @Update
    void updateSuceso(Suceso suceso);

    @Delete
    void deleteSuceso(Suceso suceso);

    @Query("SELECT * FROM sucesos WHERE topic_id = :topicId")
    List<Suceso> getSucesos(Long topicId);
}
