/*
 * Room database implementation for two tables, contenido_tarjetas and tarjetas. It supplies the
 * SQLite open helper, the invalidation tracker, a full table wipe and a lazily built CardDao.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates the tables
 * and forwards lifecycle events to registered callbacks. The hash written into room_master_table
 * must equal the identity hash passed to RoomOpenHelper, because Room compares them when the file
 * is opened. Table definitions in createAllTables and onValidateSchema have to change together.
 */
package es.seldatro.android.cdu.component.data.db;

import app.cards.data.local.CardDao;
import app.cards.data.local.CardDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CDUDB_Impl extends CDUDB {
  /**
   * Volatile so that the double-checked locking in cardDao() publishes a fully built instance to
   * other threads.
   */
  public volatile CardDao _cardDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2. RoomOpenHelper compares it with the version stored in the file to decide
    // whether migrations or a destructive rebuild run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns, types, NOT NULL flags and primary keys here must match onValidateSchema
        // exactly, or opening reports a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contenido_tarjetas` (`contentId` INTEGER NOT NULL, `roleDescription` TEXT NOT NULL, `roleColor` TEXT NOT NULL, `linea1` TEXT, `linea2` TEXT, `linea3` TEXT, `linea4` TEXT, `linea5` TEXT, `linea6` TEXT, `barcodeValue` TEXT, `barcodeType` INTEGER NOT NULL, `qrCodeValue` TEXT, `photo` TEXT, `front` TEXT, `back` TEXT, `cardParentId` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tarjetas` (`cardId` INTEGER NOT NULL, `dynamicCode` TEXT, `validCreation` INTEGER NOT NULL, `validFrom` INTEGER NOT NULL, `validTo` INTEGER NOT NULL, PRIMARY KEY(`cardId`))");
        // Room's bookkeeping table holds a single row with the schema identity hash. INSERT OR
        // REPLACE overwrites that row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f168f41dda8d45938a2956c048a3ba9d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two data tables, leaving room_master_table in place, and then tells each
        // callback that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `contenido_tarjetas`");
        _db.execSQL("DROP TABLE IF EXISTS `tarjetas`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first-time creation to registered callbacks after createAllTables has already
        // built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and invalidation tracking initialised before the callbacks
        // run. This way callbacks see a database whose change tracking is already set up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrations run, so migrations do not
        // trip over them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected layout of each table with what TableInfo.read finds in the file. It
      // returns at the first mismatch, with both descriptions in the message, and reports success
      // only when both tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsContenidoTarjetas = new HashMap<String, TableInfo.Column>(16);
        // Column arguments are: name, SQL type, notNull, primary-key position (1 is the first key
        // column, 0 is not part of the key) and default value (none).
        _columnsContenidoTarjetas.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("roleDescription", new TableInfo.Column("roleDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("roleColor", new TableInfo.Column("roleColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("linea1", new TableInfo.Column("linea1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("linea2", new TableInfo.Column("linea2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("linea3", new TableInfo.Column("linea3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("linea4", new TableInfo.Column("linea4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("linea5", new TableInfo.Column("linea5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("linea6", new TableInfo.Column("linea6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("barcodeValue", new TableInfo.Column("barcodeValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("barcodeType", new TableInfo.Column("barcodeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("qrCodeValue", new TableInfo.Column("qrCodeValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("front", new TableInfo.Column("front", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("back", new TableInfo.Column("back", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContenidoTarjetas.put("cardParentId", new TableInfo.Column("cardParentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets declare that no foreign keys or indices are expected on this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContenidoTarjetas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContenidoTarjetas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContenidoTarjetas = new TableInfo("contenido_tarjetas", _columnsContenidoTarjetas, _foreignKeysContenidoTarjetas, _indicesContenidoTarjetas);
        final TableInfo _existingContenidoTarjetas = TableInfo.read(_db, "contenido_tarjetas");
        if (! _infoContenidoTarjetas.equals(_existingContenidoTarjetas)) {
          // The message names the table and its DTO class, then prints the expected and found
          // layouts for debugging.
          return new RoomOpenHelper.ValidationResult(false, "contenido_tarjetas(es.seldatro.android.cdu.component.data.db.dto.CardContentDBDTO).\n"
                  + " Expected:\n" + _infoContenidoTarjetas + "\n"
                  + " Found:\n" + _existingContenidoTarjetas);
        }
        // Same check for tarjetas, whose primary key is cardId and whose other columns are all
        // plain, unindexed values.
        final HashMap<String, TableInfo.Column> _columnsTarjetas = new HashMap<String, TableInfo.Column>(5);
        _columnsTarjetas.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTarjetas.put("dynamicCode", new TableInfo.Column("dynamicCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTarjetas.put("validCreation", new TableInfo.Column("validCreation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTarjetas.put("validFrom", new TableInfo.Column("validFrom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTarjetas.put("validTo", new TableInfo.Column("validTo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTarjetas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTarjetas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTarjetas = new TableInfo("tarjetas", _columnsTarjetas, _foreignKeysTarjetas, _indicesTarjetas);
        final TableInfo _existingTarjetas = TableInfo.read(_db, "tarjetas");
        if (! _infoTarjetas.equals(_existingTarjetas)) {
          return new RoomOpenHelper.ValidationResult(false, "tarjetas(es.seldatro.android.cdu.component.data.db.dto.CardDBDTO).\n"
                  + " Expected:\n" + _infoTarjetas + "\n"
                  + " Found:\n" + _existingTarjetas);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f168f41dda8d45938a2956c048a3ba9d", "6a5e33abab2253ef14ee2fbc15ca1efc");
    // Builds the SQLite configuration from the database name and the callback above, then lets the
    // configured factory create the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only the two base tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contenido_tarjetas","tarjetas");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the deletes, checkpoint and VACUUM block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `contenido_tarjetas`");
      _db.execSQL("DELETE FROM `tarjetas`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction must end before the checkpoint and VACUUM, which would not run as intended
      // inside it.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint. The returned cursor is closed at once because
      // only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // A transaction opened by the caller could still be active here, and SQLite refuses VACUUM
      // inside a transaction, so VACUUM runs only when none is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Declares per-DAO converter requirements; CardDao maps to an empty list because it needs
    // none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CardDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CardDao cardDao() {
    // The unsynchronized read serves the common case once the DAO exists. The locked re-check
    // makes sure racing threads build only one CardDao_Impl.
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDao_Impl(this);
        }
        return _cardDao;
      }
    }
  }
}
