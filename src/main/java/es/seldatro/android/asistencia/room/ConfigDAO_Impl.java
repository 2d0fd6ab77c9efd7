/*
 * Implements ConfigDAO on one RoomDatabase with one insertion adapter and one shared delete
 * statement, both built in the constructor against that database. Each public method first asserts
 * that it is not inside a suspending transaction. It then runs its statement inside its own
 * transaction and ends that transaction in a finally block, so a thrown exception rolls the change
 * back instead of committing it.
 */
package es.seldatro.android.asistencia.room;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.seldatro.android.asistencia.room.objects.ConfigDB;

import java.util.Collections;
import java.util.List;

/**
 * Room access to the config table, written by hand in the form Room's compiler generates: a
 * replacing insert and a delete of every row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDAO_Impl implements ConfigDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigDB> __insertionAdapterOfConfigDB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllParams;

  public ConfigDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigDB = new EntityInsertionAdapter<ConfigDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, an insert that hits a uniqueness conflict deletes the conflicting row
        // and stores the new one. Inserting a second row for the same clave therefore leaves one
        // row, holding the newer valor.
        return "INSERT OR REPLACE INTO `config` (`clave`,`valor`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ConfigDB entity) {
        // clave is bound with bindString and no null check, so it has to be non-null. Only valor
        // may be null, and it is then stored as SQL NULL.
        statement.bindString(1, entity.getClave());
        if (entity.getValor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValor());
        }
      }
    };
    this.__preparedStmtOfDeleteAllParams = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM config";
        return _query;
      }
    };
  }

  @Override
  public long insertParam(final ConfigDB param) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfConfigDB.insertAndReturnId(param);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllParams() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally returns it with release
    // even when the delete or the transaction throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllParams.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllParams.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
