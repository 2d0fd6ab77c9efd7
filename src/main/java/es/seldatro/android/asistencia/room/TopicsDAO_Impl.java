/*
 * Implements TopicsDAO on one RoomDatabase. The constructor builds an insertion adapter and an
 * update adapter for each table, a deletion adapter for sucesos, and a shared statement that
 * clears topics; each write method runs one of them inside its own transaction. Reads acquire a
 * pooled RoomSQLiteQuery, bind any id, run it through DBUtil.query, find columns by name and copy
 * each row into a new TopicDB or Suceso. They close the cursor and release the query in finally.
 * The sincronizado flag is stored as 1 or 0, while Suceso hours and week days pass through
 * converters in both directions.
 */
package es.seldatro.android.asistencia.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.converters.DateConverter;
import es.seldatro.android.asistencia.room.converters.DiasSemanaConverter;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room access to the topics and sucesos tables, written by hand in the form Room's compiler
 * generates. Hours are stored through DateConverter and week days through DiasSemanaConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicsDAO_Impl implements TopicsDAO {
  // Every adapter and shared statement below is bound to this database, and every method runs its
  // check and its transaction on it.
  private final RoomDatabase __db;

  // Compiles INSERT OR IGNORE for topics, so a conflicting row is left untouched and
  // insertAndReturnId returns -1 instead of a row id.
  private final EntityInsertionAdapter<TopicDB> __insertionAdapterOfTopicDB;

  // Suceso inserts follow the same IGNORE rule as topics.
  private final EntityInsertionAdapter<Suceso> __insertionAdapterOfSuceso;

  // Matches sucesos by id only; no other field of the passed Suceso is read for a delete.
  private final EntityDeletionOrUpdateAdapter<Suceso> __deletionAdapterOfSuceso;

  // Binds every topics column and then the id again for the WHERE clause, so the matching row is
  // overwritten in full, with its id set to its own value.
  private final EntityDeletionOrUpdateAdapter<TopicDB> __updateAdapterOfTopicDB;

  // Suceso updates use the same two-pass id binding as topics: six SET values, then the id for
  // WHERE.
  private final EntityDeletionOrUpdateAdapter<Suceso> __updateAdapterOfSuceso;

  // One compiled DELETE is reused across calls through acquire and release instead of being
  // prepared on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTopics;

  public TopicsDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicDB = new EntityInsertionAdapter<TopicDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind positions 1 to 9 in bind below, so a column added to
        // the query must be added to bind at the matching position.
        return "INSERT OR IGNORE INTO `topics` (`id`,`id_topic`,`nombre`,`info`,`tipo_origen`,`fecha_inicio`,`fecha_fin`,`sincronizado`,`edit_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final TopicDB entity) {
        // The id and the text fields are checked and bound as SQL NULL when null; the fields from
        // tipo_origen onward are bound with no null check.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getIdTopic() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdTopic());
        }
        if (entity.getNombre() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNombre());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInfo());
        }
        statement.bindLong(5, entity.getTipoOrigen());
        statement.bindLong(6, entity.getFechaInicio());
        statement.bindLong(7, entity.getFechaFin());
        final int _tmp8;
        // The boolean is stored as 1 for true and 0 for false; getTopicsNotSync relies on this by
        // selecting sincronizado = 0.
        _tmp8 = entity.getSincronizado() ? 1 : 0;
        statement.bindLong(8, _tmp8);
        statement.bindLong(9, entity.getEditTime());
      }
    };
    this.__insertionAdapterOfSuceso = new EntityInsertionAdapter<Suceso>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A conflicting suceso is skipped, and insertAndReturnId then returns -1.
        return "INSERT OR IGNORE INTO `sucesos` (`id`,`hora_inicio`,`hora_fin`,`dias_semana`,`info`,`topic_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Suceso entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // DateConverter supplies the Long to store. Whenever it yields null the column gets SQL
        // NULL, and getSucesos passes a NULL column to fromTimestamp as null.
        final Long _tmpHoraInicio2 = DateConverter.dateToTimestamp(entity.getHoraInicio());
        if (_tmpHoraInicio2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmpHoraInicio2);
        }
        final Long _tmpHoraFin3 = DateConverter.dateToTimestamp(entity.getHoraFin());
        if (_tmpHoraFin3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmpHoraFin3);
        }
        // The week-day list is stored as one string made by DiasSemanaConverter.saveList and is
        // read back with restoreList in getSucesos, so the two methods must agree on the format.
        final String _tmpDias4 = DiasSemanaConverter.saveList(entity.getDiasSemana());
        if (_tmpDias4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpDias4);
        }
        if (entity.getInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInfo());
        }
        // topicId is read as a field rather than through a getter; when it is null, the suceso is
        // stored with a NULL topic_id.
        if (entity.topicId == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.topicId);
        }
      }
    };
    this.__deletionAdapterOfSuceso = new EntityDeletionOrUpdateAdapter<Suceso>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `sucesos` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Suceso entity) {
        // A null id is bound as NULL, and since id = NULL is never true in SQL, deleting a Suceso
        // without an id removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfTopicDB = new EntityDeletionOrUpdateAdapter<TopicDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement; an id that matches
        // no row updates nothing and raises no error.
        return "UPDATE OR ABORT `topics` SET `id` = ?,`id_topic` = ?,`nombre` = ?,`info` = ?,`tipo_origen` = ?,`fecha_inicio` = ?,`fecha_fin` = ?,`sincronizado` = ?,`edit_time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final TopicDB entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getIdTopic() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdTopic());
        }
        if (entity.getNombre() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNombre());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInfo());
        }
        statement.bindLong(5, entity.getTipoOrigen());
        statement.bindLong(6, entity.getFechaInicio());
        statement.bindLong(7, entity.getFechaFin());
        final int _tmp8;
        _tmp8 = entity.getSincronizado() ? 1 : 0;
        statement.bindLong(8, _tmp8);
        statement.bindLong(9, entity.getEditTime());
        // Position 10 is the WHERE argument; a TopicDB with a null id binds NULL there, matches no
        // row and updates nothing.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSuceso = new EntityDeletionOrUpdateAdapter<Suceso>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `sucesos` SET `id` = ?,`hora_inicio` = ?,`hora_fin` = ?,`dias_semana` = ?,`info` = ?,`topic_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Suceso entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        final Long _tmpHoraInicio2 = DateConverter.dateToTimestamp(entity.getHoraInicio());
        if (_tmpHoraInicio2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmpHoraInicio2);
        }
        final Long _tmpHoraFin3 = DateConverter.dateToTimestamp(entity.getHoraFin());
        if (_tmpHoraFin3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmpHoraFin3);
        }
        final String _tmpDias4 = DiasSemanaConverter.saveList(entity.getDiasSemana());
        if (_tmpDias4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpDias4);
        }
        if (entity.getInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInfo());
        }
        if (entity.topicId == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.topicId);
        }
        // As with topics, a null id here matches no row, so the update changes nothing without any
        // error.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllTopics = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM topics";
        return _query;
      }
    };
  }

  @Override
  public long insertTopic(final TopicDB topic) {
    // Room's guard that this blocking call is not made from inside a suspending transaction; every
    // read and write method here runs it before touching the database.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful marks the transaction for commit. endTransaction in finally then
    // commits it, or rolls it back if the insert threw before the mark.
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because of a conflict; a -1
      // result is not a usable id.
      final long _result = __insertionAdapterOfTopicDB.insertAndReturnId(topic);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSuceso(final Suceso suceso) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same result rule as insertTopic applies: the row id of the new suceso, or -1 if it was
      // ignored.
      final long _result = __insertionAdapterOfSuceso.insertAndReturnId(suceso);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSuceso(final Suceso suceso) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row with the matching id. Its count of deleted rows is discarded, so
      // deleting a suceso that is not in the table passes without error.
      __deletionAdapterOfSuceso.handle(suceso);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTopic(final TopicDB topic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of updated rows from handle is dropped, so a caller cannot tell from this
      // method whether any topic row matched.
      __updateAdapterOfTopicDB.handle(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSuceso(final Suceso suceso) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSuceso.handle(suceso);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTopics() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared statement. release in the outer finally gives it back even when
    // the delete or the transaction throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTopics.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete removes every topics row in one statement; its count of deleted rows
        // is ignored.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTopics.release(_stmt);
    }
  }

  @Override
  public List<TopicDB> getAllTopics() {
    final String _sql = "SELECT * FROM topics";
    // Takes a query object from Room's pool, sized for zero arguments. It must be handed back with
    // release, which the finally below does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any transaction opened here; false tells DBUtil not to copy the
    // cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their position in SELECT * does not matter; a missing column
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipoOrigen = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen");
      final int _cursorIndexOfFechaInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_inicio");
      final int _cursorIndexOfFechaFin = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_fin");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      // The list is presized to the row count, and an empty table yields an empty list rather than
      // null.
      final List<TopicDB> _result = new ArrayList<TopicDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopicDB _item;
        _item = new TopicDB();
        final Long _tmpId;
        // Nullable columns are checked with isNull first, so a NULL id or text field reaches
        // TopicDB as null rather than as a default value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.setIdTopic(_tmpIdTopic);
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.setNombre(_tmpNombre);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final int _tmpTipoOrigen;
        // The numeric columns are read with no isNull check and passed to setters that take
        // primitives.
        _tmpTipoOrigen = _cursor.getInt(_cursorIndexOfTipoOrigen);
        _item.setTipoOrigen(_tmpTipoOrigen);
        final long _tmpFechaInicio;
        _tmpFechaInicio = _cursor.getLong(_cursorIndexOfFechaInicio);
        _item.setFechaInicio(_tmpFechaInicio);
        final long _tmpFechaFin;
        _tmpFechaFin = _cursor.getLong(_cursorIndexOfFechaFin);
        _item.setFechaFin(_tmpFechaFin);
        final boolean _tmpSincronizado;
        // Any nonzero stored value reads as true and only 0 reads as false, which matches the 1 or
        // 0 written by the adapters.
        _tmpSincronizado = _cursor.getInt(_cursorIndexOfSincronizado) != 0;
        _item.setSincronizado(_tmpSincronizado);
        final long _tmpEditTime;
        _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        _item.setEditTime(_tmpEditTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TopicDB getTopic(final Long id) {
    final String _sql = "SELECT * FROM topics WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Because id = NULL never matches in SQL, the query returns no row
    // and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipoOrigen = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen");
      final int _cursorIndexOfFechaInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_inicio");
      final int _cursorIndexOfFechaFin = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_fin");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      final TopicDB _result;
      // Only the first row is read; with no row the result is null, so callers have to handle a
      // null TopicDB.
      if (_cursor.moveToFirst()) {
        final TopicDB _item;
        _item = new TopicDB();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.setIdTopic(_tmpIdTopic);
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.setNombre(_tmpNombre);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final int _tmpTipoOrigen;
        _tmpTipoOrigen = _cursor.getInt(_cursorIndexOfTipoOrigen);
        _item.setTipoOrigen(_tmpTipoOrigen);
        final long _tmpFechaInicio;
        _tmpFechaInicio = _cursor.getLong(_cursorIndexOfFechaInicio);
        _item.setFechaInicio(_tmpFechaInicio);
        final long _tmpFechaFin;
        _tmpFechaFin = _cursor.getLong(_cursorIndexOfFechaFin);
        _item.setFechaFin(_tmpFechaFin);
        final boolean _tmpSincronizado;
        _tmpSincronizado = _cursor.getInt(_cursorIndexOfSincronizado) != 0;
        _item.setSincronizado(_tmpSincronizado);
        final long _tmpEditTime;
        _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        _item.setEditTime(_tmpEditTime);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TopicDB> getTopicsNotSync() {
    // Selects the rows whose flag was written as 0, that is topics saved with sincronizado false;
    // each row is then mapped exactly as in getAllTopics.
    final String _sql = "SELECT * FROM topics WHERE sincronizado = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipoOrigen = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen");
      final int _cursorIndexOfFechaInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_inicio");
      final int _cursorIndexOfFechaFin = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_fin");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      final List<TopicDB> _result = new ArrayList<TopicDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopicDB _item;
        _item = new TopicDB();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.setIdTopic(_tmpIdTopic);
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.setNombre(_tmpNombre);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final int _tmpTipoOrigen;
        _tmpTipoOrigen = _cursor.getInt(_cursorIndexOfTipoOrigen);
        _item.setTipoOrigen(_tmpTipoOrigen);
        final long _tmpFechaInicio;
        _tmpFechaInicio = _cursor.getLong(_cursorIndexOfFechaInicio);
        _item.setFechaInicio(_tmpFechaInicio);
        final long _tmpFechaFin;
        _tmpFechaFin = _cursor.getLong(_cursorIndexOfFechaFin);
        _item.setFechaFin(_tmpFechaFin);
        final boolean _tmpSincronizado;
        _tmpSincronizado = _cursor.getInt(_cursorIndexOfSincronizado) != 0;
        _item.setSincronizado(_tmpSincronizado);
        final long _tmpEditTime;
        _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        _item.setEditTime(_tmpEditTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Suceso> getSucesos(final Long topicId) {
    final String _sql = "SELECT * FROM sucesos WHERE topic_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null topicId binds NULL, which matches no row. Sucesos stored without a topic_id are
    // therefore never returned here, even when null is passed.
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, topicId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHoraInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_inicio");
      final int _cursorIndexOfHoraFin = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_fin");
      final int _cursorIndexOfDiasSemana = CursorUtil.getColumnIndexOrThrow(_cursor, "dias_semana");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
      final List<Suceso> _result = new ArrayList<Suceso>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Suceso _item;
        _item = new Suceso();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Date _tmpHoraInicio;
        final Long _tmp;
        // The raw Long is taken with an isNull check first and then handed to
        // DateConverter.fromTimestamp, which reverses the dateToTimestamp call used when writing.
        if (_cursor.isNull(_cursorIndexOfHoraInicio)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfHoraInicio);
        }
        _tmpHoraInicio = DateConverter.fromTimestamp(_tmp);
        _item.setHoraInicio(_tmpHoraInicio);
        final Date _tmpHoraFin;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHoraFin)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfHoraFin);
        }
        _tmpHoraFin = DateConverter.fromTimestamp(_tmp_1);
        _item.setHoraFin(_tmpHoraFin);
        final List<String> _tmpDiasSemana;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDiasSemana)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDiasSemana);
        }
        // The stored string, or null for a NULL column, goes to restoreList, the counterpart of
        // saveList in the insert and update adapters.
        _tmpDiasSemana = DiasSemanaConverter.restoreList(_tmp_2);
        _item.setDiasSemana(_tmpDiasSemana);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        // topicId is set directly as a field, the same way the adapters read it.
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _item.topicId = null;
        } else {
          _item.topicId = _cursor.getLong(_cursorIndexOfTopicId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty; the converters used above are called through static methods, so no
  // converter instance has to be supplied.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
