/*
 * Creates, migrates and validates the SQLite file behind AsistenciaDB, and hands out its three
 * DAOs. createOpenHelper wraps a RoomOpenHelper whose delegate builds the four tables on first use
 * and drops them when Room rebuilds instead of migrating. The delegate also checks the migrated
 * schema against the same definitions in onValidateSchema, and turns on foreign keys each time the
 * file opens. The invalidation tracker watches those four tables, and clearAllTables empties them
 * in one transaction before compacting the file. Each DAO is built once, on the first call to its
 * getter, and then reused.
 */
package es.seldatro.android.asistencia.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AsistenciaDB as Room's compiler generates it, written by hand: the version 5 schema, its
 * validation after the migrations and the DAO instances.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AsistenciaDB_Impl extends AsistenciaDB {
  // Each DAO field is volatile, so a thread that reads it outside the lock sees a fully built
  // instance; it is created lazily by its getter.
  private volatile TopicsDAO _topicsDAO;

  private volatile RegistroAsistenciaDAO _registroAsistenciaDAO;

  private volatile ConfigDAO _configDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is tied to schema version 5. The two strings closing this statement are the
    // identity hash and the legacy hash, which RoomOpenHelper compares with the hash stored in
    // room_master_table when the file is opened, so the identity hash must stay equal to the one
    // written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file has no tables yet. The column lists here must match
        // onValidateSchema exactly, because a migrated database is checked against those same
        // definitions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `topics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `id_topic` TEXT, `nombre` TEXT, `info` TEXT, `tipo_origen` INTEGER NOT NULL, `fecha_inicio` INTEGER NOT NULL, `fecha_fin` INTEGER NOT NULL, `sincronizado` INTEGER NOT NULL, `edit_time` INTEGER NOT NULL)");
        // Each sucesos row points to a topics row through topic_id. ON DELETE CASCADE removes the
        // sucesos of a deleted topic, but only while foreign keys are switched on, as onOpen does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sucesos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `hora_inicio` INTEGER, `hora_fin` INTEGER, `dias_semana` TEXT, `info` TEXT, `topic_id` INTEGER, FOREIGN KEY(`topic_id`) REFERENCES `topics`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `asistencias` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fecha` INTEGER, `hay_ubicacion` INTEGER NOT NULL, `fecha_ubicacion` INTEGER, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `exactitud` REAL NOT NULL, `id_topic` TEXT, `nombre_topic` TEXT, `tipo_origen_topic` INTEGER NOT NULL, `hora_inicio` TEXT, `hora_fin` TEXT, `info` TEXT, `observaciones` TEXT, `tipo` INTEGER NOT NULL, `user_id` TEXT, `tipo_usuario` INTEGER NOT NULL, `event_id` TEXT, `modo` INTEGER NOT NULL, `tipo_asistente` INTEGER NOT NULL, `sincronizado` INTEGER NOT NULL)");
        // clave is the primary key, so a second row with the same clave is a conflict rather than
        // a duplicate entry.
        db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`clave` TEXT NOT NULL, `valor` TEXT, PRIMARY KEY(`clave`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for the fixed id, holding the identity hash that
        // later opens compare.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5c1e0b7d3f24e6a9b8c7d6e5f4a3b21')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used when Room falls back to rebuilding the file instead of migrating: all four tables
        // and their rows are lost, then each registered callback is told through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `topics`");
        db.execSQL("DROP TABLE IF EXISTS `sucesos`");
        db.execSQL("DROP TABLE IF EXISTS `asistencias`");
        db.execSQL("DROP TABLE IF EXISTS `config`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned before the callbacks run, so code they call can already use the
        // open database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the four tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text sync triggers left by Room before the migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Room runs this after migrations to compare the expected shape of each table with what
      // TableInfo.read finds, in the order topics, sucesos, asistencias, config. The first
      // mismatch returns a failed result carrying both dumps, and success comes only when all four
      // match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTopics = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are name, SQL type, not-null flag, position in the primary key and
        // default value. For example, id is INTEGER, nullable, key position 1, while tipo_origen
        // below is NOT NULL with position 0, matching the DDL in createAllTables.
        _columnsTopics.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("id_topic", new TableInfo.Column("id_topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("tipo_origen", new TableInfo.Column("tipo_origen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("fecha_inicio", new TableInfo.Column("fecha_inicio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("fecha_fin", new TableInfo.Column("fecha_fin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("sincronizado", new TableInfo.Column("sincronizado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("edit_time", new TableInfo.Column("edit_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopics = new TableInfo("topics", _columnsTopics, _foreignKeysTopics, _indicesTopics);
        final TableInfo _existingTopics = TableInfo.read(db, "topics");
        if (!_infoTopics.equals(_existingTopics)) {
          return new RoomOpenHelper.ValidationResult(false, "topics(es.seldatro.android.asistencia.room.objects.TopicDB).\n"
                  + " Expected:\n" + _infoTopics + "\n"
                  + " Found:\n" + _existingTopics);
        }
        final HashMap<String, TableInfo.Column> _columnsSucesos = new HashMap<String, TableInfo.Column>(6);
        _columnsSucesos.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("hora_inicio", new TableInfo.Column("hora_inicio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("hora_fin", new TableInfo.Column("hora_fin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("dias_semana", new TableInfo.Column("dias_semana", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSucesos = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the delete action, the update action, then the local
        // and referenced columns, so this matches ON DELETE CASCADE ON UPDATE NO ACTION in
        // createAllTables.
        _foreignKeysSucesos.add(new TableInfo.ForeignKey("topics", "CASCADE", "NO ACTION", Arrays.asList("topic_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSucesos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSucesos = new TableInfo("sucesos", _columnsSucesos, _foreignKeysSucesos, _indicesSucesos);
        final TableInfo _existingSucesos = TableInfo.read(db, "sucesos");
        if (!_infoSucesos.equals(_existingSucesos)) {
          return new RoomOpenHelper.ValidationResult(false, "sucesos(es.seldatro.android.asistencia.modelo.suceso.Suceso).\n"
                  + " Expected:\n" + _infoSucesos + "\n"
                  + " Found:\n" + _existingSucesos);
        }
        // Capacity 21 matches the 21 columns put below; a migration that leaves, say, latitud
        // nullable or adds an extra column fails the comparison that follows.
        final HashMap<String, TableInfo.Column> _columnsAsistencias = new HashMap<String, TableInfo.Column>(21);
        _columnsAsistencias.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("fecha", new TableInfo.Column("fecha", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("hay_ubicacion", new TableInfo.Column("hay_ubicacion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("fecha_ubicacion", new TableInfo.Column("fecha_ubicacion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("latitud", new TableInfo.Column("latitud", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("longitud", new TableInfo.Column("longitud", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("exactitud", new TableInfo.Column("exactitud", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("id_topic", new TableInfo.Column("id_topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("nombre_topic", new TableInfo.Column("nombre_topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("tipo_origen_topic", new TableInfo.Column("tipo_origen_topic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("hora_inicio", new TableInfo.Column("hora_inicio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("hora_fin", new TableInfo.Column("hora_fin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("observaciones", new TableInfo.Column("observaciones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("tipo", new TableInfo.Column("tipo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("tipo_usuario", new TableInfo.Column("tipo_usuario", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("event_id", new TableInfo.Column("event_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("modo", new TableInfo.Column("modo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("tipo_asistente", new TableInfo.Column("tipo_asistente", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("sincronizado", new TableInfo.Column("sincronizado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAsistencias = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAsistencias = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAsistencias = new TableInfo("asistencias", _columnsAsistencias, _foreignKeysAsistencias, _indicesAsistencias);
        final TableInfo _existingAsistencias = TableInfo.read(db, "asistencias");
        if (!_infoAsistencias.equals(_existingAsistencias)) {
          return new RoomOpenHelper.ValidationResult(false, "asistencias(es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB).\n"
                  + " Expected:\n" + _infoAsistencias + "\n"
                  + " Found:\n" + _existingAsistencias);
        }
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(2);
        _columnsConfig.put("clave", new TableInfo.Column("clave", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("valor", new TableInfo.Column("valor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(db, "config");
        if (!_infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "config(es.seldatro.android.asistencia.room.objects.ConfigDB).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5c1e0b7d3f24e6a9b8c7d6e5f4a3b21", "5f0e9d8c7b6a59483726150f4e3d2c1b");
    // The file name comes from the builder's configuration, and the factory from that same
    // configuration creates the helper that Room drives through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No views or full-text shadow tables exist, so both maps stay empty and only the four real
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "topics","sucesos","asistencias","config");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, so callers run this in the background.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so deleting topics before sucesos cannot fail
      // partway; by commit both tables are empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `topics`");
      _db.execSQL("DELETE FROM `sucesos`");
      _db.execSQL("DELETE FROM `asistencias`");
      _db.execSQL("DELETE FROM `config`");
      // Without this mark, endTransaction rolls back, so an exception in any DELETE leaves all
      // four tables as they were.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation lists as required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TopicsDAO.class, TopicsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RegistroAsistenciaDAO.class, RegistroAsistenciaDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDAO.class, ConfigDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so each version step up to 5 must come
    // from a Migration given to the database builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TopicsDAO getTopicsDao() {
    // Double-checked locking: the volatile read avoids the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each building one.
    if (_topicsDAO != null) {
      return _topicsDAO;
    } else {
      synchronized(this) {
        if(_topicsDAO == null) {
          _topicsDAO = new TopicsDAO_Impl(this);
        }
        return _topicsDAO;
      }
    }
  }

  @Override
  public RegistroAsistenciaDAO getRegistroAsistenciaDao() {
    // Same lazy, locked creation as getTopicsDao, giving one RegistroAsistenciaDAO per database
    // instance.
    if (_registroAsistenciaDAO != null) {
      return _registroAsistenciaDAO;
    } else {
      synchronized(this) {
        if(_registroAsistenciaDAO == null) {
          _registroAsistenciaDAO = new RegistroAsistenciaDAO_Impl(this);
        }
        return _registroAsistenciaDAO;
      }
    }
  }

  @Override
  public ConfigDAO getConfigDao() {
    // Same pattern again, giving one ConfigDAO per database instance.
    if (_configDAO != null) {
      return _configDAO;
    } else {
      synchronized(this) {
        if(_configDAO == null) {
          _configDAO = new ConfigDAO_Impl(this);
        }
        return _configDAO;
      }
    }
  }
}
