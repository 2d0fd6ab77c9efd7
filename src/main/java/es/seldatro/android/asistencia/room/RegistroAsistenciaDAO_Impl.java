/*
 * Stores and reads rows of the `asistencias` table through Room. The constructor builds one
 * insertion adapter, holding the INSERT SQL and a 21-slot binder, that every insert reuses; the
 * insert method wraps it in a transaction and returns the row id. The two read methods each bind
 * their filter values into a pooled query, run it on the shared database and copy every cursor row
 * into a new RegistroAsistenciaDB, turning stored timestamps back into Date and 0/1 integers back
 * into booleans. Both readers map columns the same way, so a column change has to be applied to
 * the INSERT list, the binder and both row mappers together.
 */
package es.seldatro.android.asistencia.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.seldatro.android.asistencia.room.converters.DateConverter;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class RegistroAsistenciaDAO_Impl implements RegistroAsistenciaDAO {
  /**
   * Shared database handle; the insert and both queries run against it, and it owns the
   * transaction and the statement pool.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the SQL and the binding order
   * are fixed for the life of the DAO.
   */
  private final EntityInsertionAdapter<RegistroAsistenciaDB> __insertionAdapterOfRegistroAsistenciaDB;

  public RegistroAsistenciaDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegistroAsistenciaDB = new EntityInsertionAdapter<RegistroAsistenciaDB>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list defines placeholders 1 to 21, and bind must fill them in
        // exactly that order; OR IGNORE makes SQLite skip a row that breaks a constraint instead
        // of throwing.
        return "INSERT OR IGNORE INTO `asistencias` (`id`,`fecha`,`hay_ubicacion`,`fecha_ubicacion`,`latitud`,`longitud`,`exactitud`,`id_topic`,`nombre_topic`,`tipo_origen_topic`,`hora_inicio`,`hora_fin`,`info`,`observaciones`,`tipo`,`user_id`,`tipo_usuario`,`event_id`,`modo`,`tipo_asistente`,`sincronizado`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RegistroAsistenciaDB value) {
        // A null id binds NULL to slot 1, and a non-null one is written as given.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        final Long _tmp;
        // The Date goes through DateConverter as a Long; when that Long is null the column is
        // bound as NULL rather than a number.
        _tmp = DateConverter.dateToTimestamp(value.fecha);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as integers, true as 1 and false as 0; the readers turn any non-zero
        // value back into true.
        _tmp_1 = value.hayUbicacion ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final Long _tmp_2;
        _tmp_2 = DateConverter.dateToTimestamp(value.fechaUbicacion);
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        // Coordinates and accuracy are bound with no null check; exactitud is written as a double
        // but read back with getFloat, so any precision beyond float is lost.
        stmt.bindDouble(5, value.latitud);
        stmt.bindDouble(6, value.longitud);
        stmt.bindDouble(7, value.exactitud);
        if (value.idTopic == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.idTopic);
        }
        if (value.nombreTopic == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.nombreTopic);
        }
        // Integer fields such as tipoOrigenTopic, tipo, tipoUsuario, modo and tipoAsistente are
        // bound directly with bindLong, with no NULL branch.
        stmt.bindLong(10, value.tipoOrigenTopic);
        if (value.horaInicio == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.horaInicio);
        }
        if (value.horaFin == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.horaFin);
        }
        if (value.info == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.info);
        }
        if (value.observaciones == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.observaciones);
        }
        stmt.bindLong(15, value.tipo);
        if (value.userId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userId);
        }
        stmt.bindLong(17, value.tipoUsuario);
        if (value.eventId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.eventId);
        }
        stmt.bindLong(19, value.modo);
        stmt.bindLong(20, value.tipoAsistente);
        final int _tmp_3;
        _tmp_3 = value.sincronizado ? 1 : 0;
        // Slot 21, the last placeholder; adding a column means extending both the SQL list and
        // this numbering.
        stmt.bindLong(21, _tmp_3);
      }
    };
  }

  @Override
  public long insertRegistroAsistenciaDB(final RegistroAsistenciaDB entry) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic: if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Returns the new row id; under OR IGNORE a skipped row gives -1, so callers cannot assume a
      // positive result.
      long _result = __insertionAdapterOfRegistroAsistenciaDB.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and failure alike, committing only if setTransactionSuccessful was
      // reached.
      __db.endTransaction();
    }
  }

  /**
   * Returns one user's rows of one tipoUsuario whose fecha lies within both bounds inclusive,
   * newest first; no match gives an empty list, not null.
   */
  @Override
  public List<RegistroAsistenciaDB> leerRegistrosEntreFechasDESC(final String userId,
      final int tipoUsuario, final Date fechaInicio, final Date fechaFin) {
    final String _sql = "SELECT * FROM asistencias WHERE user_id = ? AND tipo_usuario = ? AND fecha >= ? AND fecha <= ? ORDER BY fecha DESC";
    // Takes a statement with 4 argument slots from Room's pool; it must be released in the finally
    // block below or the pool entry is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null userId binds NULL, and `user_id = NULL` is never true in SQL, so such a call returns
    // no rows.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tipoUsuario);
    _argIndex = 3;
    final Long _tmp;
    // Both bounds are compared on their converted Long values with >= and <=, so a row whose fecha
    // equals fechaFin exactly is included.
    _tmp = DateConverter.dateToTimestamp(fechaInicio);
    if (_tmp == null) {
      // If a bound converts to null, the comparison with NULL is never true and the result is an
      // empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Long _tmp_1;
    _tmp_1 = DateConverter.dateToTimestamp(fechaFin);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the shared database without copying the cursor and with no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the order of `SELECT *` does not
      // matter; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfHayUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "hay_ubicacion");
      final int _cursorIndexOfFechaUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_ubicacion");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfExactitud = CursorUtil.getColumnIndexOrThrow(_cursor, "exactitud");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombreTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_topic");
      final int _cursorIndexOfTipoOrigenTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen_topic");
      final int _cursorIndexOfHoraInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_inicio");
      final int _cursorIndexOfHoraFin = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_fin");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfObservaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "observaciones");
      final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTipoUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_usuario");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfModo = CursorUtil.getColumnIndexOrThrow(_cursor, "modo");
      final int _cursorIndexOfTipoAsistente = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_asistente");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      // Presized to the row count; with zero rows the loop never runs and the empty list is
      // returned.
      final List<RegistroAsistenciaDB> _result = new ArrayList<RegistroAsistenciaDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RegistroAsistenciaDB _item;
        _item = new RegistroAsistenciaDB();
        // id is checked for NULL so a missing value stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        final Date _tmpFecha;
        final Long _tmp_2;
        // A NULL fecha passes null into DateConverter.fromTimestamp, which decides the Date that
        // ends up in the item.
        if (_cursor.isNull(_cursorIndexOfFecha)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfFecha);
        }
        _tmpFecha = DateConverter.fromTimestamp(_tmp_2);
        _item.fecha = _tmpFecha;
        final boolean _tmpHayUbicacion;
        // Any non-zero stored value reads as true, matching the 1/0 written by the binder.
        _tmpHayUbicacion = _cursor.getInt(_cursorIndexOfHayUbicacion) != 0;
        _item.hayUbicacion = _tmpHayUbicacion;
        final Date _tmpFechaUbicacion;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFechaUbicacion)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfFechaUbicacion);
        }
        _tmpFechaUbicacion = DateConverter.fromTimestamp(_tmp_3);
        _item.fechaUbicacion = _tmpFechaUbicacion;
        // Coordinates and accuracy are read without an isNull check, unlike the nullable text
        // columns.
        _item.latitud = _cursor.getDouble(_cursorIndexOfLatitud);
        _item.longitud = _cursor.getDouble(_cursorIndexOfLongitud);
        _item.exactitud = _cursor.getFloat(_cursorIndexOfExactitud);
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _item.idTopic = null;
        } else {
          _item.idTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        if (_cursor.isNull(_cursorIndexOfNombreTopic)) {
          _item.nombreTopic = null;
        } else {
          _item.nombreTopic = _cursor.getString(_cursorIndexOfNombreTopic);
        }
        // Integer columns are read without an isNull check, so these fields never receive null
        // here.
        _item.tipoOrigenTopic = _cursor.getInt(_cursorIndexOfTipoOrigenTopic);
        if (_cursor.isNull(_cursorIndexOfHoraInicio)) {
          _item.horaInicio = null;
        } else {
          _item.horaInicio = _cursor.getString(_cursorIndexOfHoraInicio);
        }
        if (_cursor.isNull(_cursorIndexOfHoraFin)) {
          _item.horaFin = null;
        } else {
          _item.horaFin = _cursor.getString(_cursorIndexOfHoraFin);
        }
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _item.info = null;
        } else {
          _item.info = _cursor.getString(_cursorIndexOfInfo);
        }
        if (_cursor.isNull(_cursorIndexOfObservaciones)) {
          _item.observaciones = null;
        } else {
          _item.observaciones = _cursor.getString(_cursorIndexOfObservaciones);
        }
        _item.tipo = _cursor.getInt(_cursorIndexOfTipo);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.tipoUsuario = _cursor.getInt(_cursorIndexOfTipoUsuario);
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _item.eventId = null;
        } else {
          _item.eventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.modo = _cursor.getInt(_cursorIndexOfModo);
        _item.tipoAsistente = _cursor.getInt(_cursorIndexOfTipoAsistente);
        final boolean _tmpSincronizado;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSincronizado);
        // Same non-zero rule as hay_ubicacion: only 0 reads back as not synchronised.
        _tmpSincronizado = _tmp_4 != 0;
        _item.sincronizado = _tmpSincronizado;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even if mapping throws, so an
      // exception does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like leerRegistrosEntreFechasDESC but also filtered by tipoAsistente and ordered oldest first;
   * returns an empty list when nothing matches.
   */
  @Override
  public List<RegistroAsistenciaDB> leerRegistrosEntreFechas(final String userId,
      final int tipoUsuario, final int tipoAsistente, final Date fechaInicio, final Date fechaFin) {
    final String _sql = "SELECT * FROM asistencias WHERE user_id = ? AND tipo_usuario = ? AND tipo_asistente = ? AND fecha >= ? AND fecha <= ? ORDER BY fecha ASC";
    // Five argument slots this time, because tipo_asistente adds one condition.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tipoUsuario);
    _argIndex = 3;
    // tipoAsistente takes slot 3, which moves the date bounds to slots 4 and 5; the indices must
    // follow the order of `?` in the SQL.
    _statement.bindLong(_argIndex, tipoAsistente);
    _argIndex = 4;
    final Long _tmp;
    // Same inclusive bounds as the descending query: a NULL from a null bound makes the whole
    // result empty.
    _tmp = DateConverter.dateToTimestamp(fechaInicio);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 5;
    final Long _tmp_1;
    _tmp_1 = DateConverter.dateToTimestamp(fechaFin);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // Same execution path as the descending query: no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The name lookups match the descending query, so both methods fail the same way if the
      // table loses a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfHayUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "hay_ubicacion");
      final int _cursorIndexOfFechaUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_ubicacion");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfExactitud = CursorUtil.getColumnIndexOrThrow(_cursor, "exactitud");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombreTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_topic");
      final int _cursorIndexOfTipoOrigenTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen_topic");
      final int _cursorIndexOfHoraInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_inicio");
      final int _cursorIndexOfHoraFin = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_fin");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfObservaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "observaciones");
      final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTipoUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_usuario");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfModo = CursorUtil.getColumnIndexOrThrow(_cursor, "modo");
      final int _cursorIndexOfTipoAsistente = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_asistente");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final List<RegistroAsistenciaDB> _result = new ArrayList<RegistroAsistenciaDB>(_cursor.getCount());
      // Each row becomes a new item with the same per-column rules as the descending reader:
      // nullable text and id are checked for NULL, numbers are not, and 0/1 becomes a boolean.
      while (_cursor.moveToNext()) {
        final RegistroAsistenciaDB _item;
        _item = new RegistroAsistenciaDB();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        final Date _tmpFecha;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFecha)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfFecha);
        }
        // A NULL fecha reaches fromTimestamp as null, exactly as in the descending reader.
        _tmpFecha = DateConverter.fromTimestamp(_tmp_2);
        _item.fecha = _tmpFecha;
        final boolean _tmpHayUbicacion;
        _tmpHayUbicacion = _cursor.getInt(_cursorIndexOfHayUbicacion) != 0;
        _item.hayUbicacion = _tmpHayUbicacion;
        final Date _tmpFechaUbicacion;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFechaUbicacion)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfFechaUbicacion);
        }
        _tmpFechaUbicacion = DateConverter.fromTimestamp(_tmp_3);
        _item.fechaUbicacion = _tmpFechaUbicacion;
        _item.latitud = _cursor.getDouble(_cursorIndexOfLatitud);
        _item.longitud = _cursor.getDouble(_cursorIndexOfLongitud);
        _item.exactitud = _cursor.getFloat(_cursorIndexOfExactitud);
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _item.idTopic = null;
        } else {
          _item.idTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        if (_cursor.isNull(_cursorIndexOfNombreTopic)) {
          _item.nombreTopic = null;
        } else {
          _item.nombreTopic = _cursor.getString(_cursorIndexOfNombreTopic);
        }
        _item.tipoOrigenTopic = _cursor.getInt(_cursorIndexOfTipoOrigenTopic);
        if (_cursor.isNull(_cursorIndexOfHoraInicio)) {
          _item.horaInicio = null;
        } else {
          _item.horaInicio = _cursor.getString(_cursorIndexOfHoraInicio);
        }
        if (_cursor.isNull(_cursorIndexOfHoraFin)) {
          _item.horaFin = null;
        } else {
          _item.horaFin = _cursor.getString(_cursorIndexOfHoraFin);
        }
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _item.info = null;
        } else {
          _item.info = _cursor.getString(_cursorIndexOfInfo);
        }
        if (_cursor.isNull(_cursorIndexOfObservaciones)) {
          _item.observaciones = null;
        } else {
          _item.observaciones = _cursor.getString(_cursorIndexOfObservaciones);
        }
        _item.tipo = _cursor.getInt(_cursorIndexOfTipo);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.tipoUsuario = _cursor.getInt(_cursorIndexOfTipoUsuario);
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _item.eventId = null;
        } else {
          _item.eventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.modo = _cursor.getInt(_cursorIndexOfModo);
        // tipoAsistente is read back from the row even though the WHERE clause already fixed it to
        // the requested value.
        _item.tipoAsistente = _cursor.getInt(_cursorIndexOfTipoAsistente);
        final boolean _tmpSincronizado;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSincronizado);
        _tmpSincronizado = _tmp_4 != 0;
        _item.sincronizado = _tmpSincronizado;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors the descending query and runs even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Declares no converter instances that Room must supply; DateConverter is only called through
   * static methods here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
