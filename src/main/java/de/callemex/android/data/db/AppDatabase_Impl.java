/*
 * Builds the SQLite helper for a Room database that holds one table of download jobs, dm_jobs, and
 * hands out its DAO. createOpenHelper wraps a schema delegate at version 1 that creates, drops,
 * validates and opens the schema, then lets the configuration's factory build the helper from it.
 * On open, the database is stored and the invalidation tracker from createInvalidationTracker
 * starts watching dm_jobs. getEPaperDao makes one DAO per database object on first use, and
 * clearAllTables empties the table off the main thread.
 */
package de.callemex.android.data.db;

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

import app.download2.DownloadJobDao;
import app.download2.DownloadJobDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile DownloadJobDao downloadJobDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's number is the schema version; the first string after it is the same value
    // written into room_master_table when the tables are created.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and tag is the primary key, so no two rows can share a tag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dm_jobs` (`tag` TEXT NOT NULL, `url` TEXT NOT NULL, `save_name` TEXT NOT NULL, `save_path` TEXT NOT NULL, `range_flag` INTEGER NOT NULL, `current_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `status_flag` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps one identity row, overwritten rather than
        // duplicated if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0c0d6a3f1e4c2f9a7e8d1b2c3d4e5f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `dm_jobs`");
        // mCallbacks is null when no callbacks were registered; otherwise each is told of the
        // destructive migration after the table is gone.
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
        // The database is stored first, then the tracker is set up on it, and only then do the
        // callbacks run.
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
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected description of dm_jobs and compares it with what TableInfo.read
        // finds in the file; any difference in columns, types, nullness, keys or indices fails
        // validation, and the message shows both descriptions.
        final HashMap<String, TableInfo.Column> _columnsDmJobs = new HashMap<String, TableInfo.Column>(8);
        // tag is the only primary key column (position 1); every other column has position 0.
        _columnsDmJobs.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmJobs.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmJobs.put("save_name", new TableInfo.Column("save_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmJobs.put("save_path", new TableInfo.Column("save_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmJobs.put("range_flag", new TableInfo.Column("range_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmJobs.put("current_size", new TableInfo.Column("current_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmJobs.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmJobs.put("status_flag", new TableInfo.Column("status_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmJobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDmJobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDmJobs = new TableInfo("dm_jobs", _columnsDmJobs, _foreignKeysDmJobs, _indicesDmJobs);
        final TableInfo _existingDmJobs = TableInfo.read(_db, "dm_jobs");
        if (! _infoDmJobs.equals(_existingDmJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "dm_jobs(app.download2.Job).\n"
                  + " Expected:\n" + _infoDmJobs + "\n"
                  + " Found:\n" + _existingDmJobs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0c0d6a3f1e4c2f9a7e8d1b2c3d4e5f", "8e1f2a3b4c5d6e7f8091a2b3c4d5e6f7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // dm_jobs is the only table watched for invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dm_jobs");
  }

  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM all block on disk work, so a call on the main thread is
    // refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dm_jobs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged changes into the main file;
      // VACUUM runs only when no transaction is open, since SQLite rejects VACUUM inside one, so a
      // call made within an outer transaction still deletes but leaves the file uncompacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadJobDao.class, DownloadJobDaoImpl.getRequiredConverters());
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
    // No auto-migrations exist, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public DownloadJobDao getEPaperDao() {
    // The volatile field lets later calls return the DAO without locking; the second null check
    // inside the lock keeps two threads that both saw null from each making a DAO.
    if (downloadJobDao != null) {
      return downloadJobDao;
    } else {
      synchronized(this) {
        if(downloadJobDao == null) {
          downloadJobDao = new DownloadJobDaoImpl(this);
        }
        return downloadJobDao;
      }
    }
  }
}
