/*
 * Room database with a single table, stage_configuration, at schema version 1. createOpenHelper
 * wires a delegate that creates or drops the table, checks the on-disk schema against the expected
 * columns when the database opens, and forwards lifecycle events to the registered callbacks.
 * After opening, getDao lazily creates one shared StageConfigurationDao2. clearAllTables empties
 * the table and then compacts the file.
 */
package de.callemex.android.personalisation.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.stageconfig.StageConfigurationDao;
import app.stageconfig.StageConfigurationDao2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalisationDatabase_Impl extends PersonalisationDatabase {
  // Volatile so that the instance published inside the synchronized block in getDao is visible to
  // threads that read it without taking the lock.
  public volatile StageConfigurationDao stageConfigurationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. The first hash given after the delegate
    // must equal the one written into room_master_table, or opening an existing database fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // stage_id is the primary key, so at most one row exists per stage. inactive_item_names
        // cannot be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stage_configuration` (`stage_id` INTEGER NOT NULL, `inactive_item_names` TEXT NOT NULL, PRIMARY KEY(`stage_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the identity hash passed after the delegate. If the
        // schema changes and only one of them is updated, the database cannot be opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27994ef15a394e48547d2468c19fabaf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `stage_configuration`");
        // The callbacks list may be null when no callbacks were registered, so each loop is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user onOpen callbacks run, so
        // those callbacks already see a usable database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each Column, the fourth argument is the position in the primary key: 1 for stage_id,
        // and 0 for a column that is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsStageConfiguration = new HashMap<String, TableInfo.Column>(2);
        _columnsStageConfiguration.put("stage_id", new TableInfo.Column("stage_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStageConfiguration.put("inactive_item_names", new TableInfo.Column("inactive_item_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStageConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStageConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStageConfiguration = new TableInfo("stage_configuration", _columnsStageConfiguration, _foreignKeysStageConfiguration, _indicesStageConfiguration);
        final TableInfo _existingStageConfiguration = TableInfo.read(_db, "stage_configuration");
        // A mismatch returns an invalid result that contains both the expected and the found table
        // descriptions. Room uses this result to reject the database instead of running against a
        // schema that differs from the expected one.
        if (! _infoStageConfiguration.equals(_existingStageConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "stage_configuration(de.callemex.android.personalisation.db.StageConfigurationEntity).\n"
                  + " Expected:\n" + _infoStageConfiguration + "\n"
                  + " Found:\n" + _existingStageConfiguration);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "27994ef15a394e48547d2468c19fabaf", "352cd2db4eafe2d75263a546be73a59c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so stage_configuration is the only table tracked
    // for change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stage_configuration");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and the VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The DELETE runs inside the transaction, so a failure leaves the table as it was.
      _db.execSQL("DELETE FROM `stage_configuration`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, which lets the write-ahead log be folded
      // into the main file first.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converter classes the DAO requires, so Room can supply instances of them.
    _typeConvertersMap.put(StageConfigurationDao.class, StageConfigurationDao2.getConverterClasses());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because no automatic migrations are defined for this version.
    return Arrays.asList();
  }

  @Override
  public StageConfigurationDao getDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second check inside the lock keeps two threads from each creating a DAO.
    if (stageConfigurationDao != null) {
      return stageConfigurationDao;
    } else {
      synchronized(this) {
        if(stageConfigurationDao == null) {
          stageConfigurationDao = new StageConfigurationDao2(this);
        }
        return stageConfigurationDao;
      }
    }
  }
}
