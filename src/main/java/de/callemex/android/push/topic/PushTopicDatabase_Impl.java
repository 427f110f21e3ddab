/*
 * Room database holding push topics and their subscription flags in two tables. createOpenHelper
 * wires a version-1 delegate that creates, drops, opens and validates the schema.
 * createInvalidationTracker watches both tables, and clearAllTables empties them. getDao lazily
 * creates one DAO instance that all callers share. When the database opens, the delegate stores it
 * and starts the invalidation tracker before any user callback runs.
 */
package de.callemex.android.push.topic;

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

import push.topic.PushTopicDao;
import push.topic.PushTopicDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushTopicDatabase_Impl extends PushTopicDatabase {
  // Volatile so that a DAO built under the lock in getDao is seen fully built by threads that read
  // the field without locking.
  private volatile PushTopicDao _pushTopicDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1; the delegate's callbacks run while the helper creates, opens or migrates
    // the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The nullable columns here (description, groupId, orderInGroup) must match the notNull
        // false flags checked in onValidateSchema, or validation fails on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_topic` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `isGroup` INTEGER NOT NULL, `groupId` TEXT, `orderInGroup` INTEGER, `isSubscribed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PushTopicSubscription` (`id` TEXT NOT NULL, `isSubscribed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps in a single row the identity hash that Room reads back on later
        // opens to tell whether the stored schema matches this one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a412083a63551e0f77789203f2f7949')");
      }

      // Drops both data tables, then tells each registered callback that a destructive migration
      // happened; room_master_table is not dropped here.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `push_topic`");
        db.execSQL("DROP TABLE IF EXISTS `PushTopicSubscription`");
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // The database is stored and the invalidation tracker set up before the user onOpen
      // callbacks, so those callbacks can already query and observe changes.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration runs; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first table that differs returns an invalid result whose message
      // shows both. The schema counts as valid only when both tables match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsPushTopic = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, type affinity, not-null flag, primary-key position and
        // default; id is the only key column, at position 1, while every other column uses 0.
        _columnsPushTopic.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTopic.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTopic.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTopic.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTopic.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTopic.put("orderInGroup", new TableInfo.Column("orderInGroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTopic.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushTopic = new TableInfo("push_topic", _columnsPushTopic, _foreignKeysPushTopic, _indicesPushTopic);
        final TableInfo _existingPushTopic = TableInfo.read(db, "push_topic");
        if (!_infoPushTopic.equals(_existingPushTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "push_topic(push.topic.PushTopic).\n"
                  + " Expected:\n" + _infoPushTopic + "\n"
                  + " Found:\n" + _existingPushTopic);
        }
        final HashMap<String, TableInfo.Column> _columnsPushTopicSubscription = new HashMap<String, TableInfo.Column>(2);
        _columnsPushTopicSubscription.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTopicSubscription.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushTopicSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushTopicSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushTopicSubscription = new TableInfo("PushTopicSubscription", _columnsPushTopicSubscription, _foreignKeysPushTopicSubscription, _indicesPushTopicSubscription);
        final TableInfo _existingPushTopicSubscription = TableInfo.read(db, "PushTopicSubscription");
        if (!_infoPushTopicSubscription.equals(_existingPushTopicSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "PushTopicSubscription(push.topic.PushTopicSubscription).\n"
                  + " Expected:\n" + _infoPushTopicSubscription + "\n"
                  + " Found:\n" + _existingPushTopicSubscription);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1a412083a63551e0f77789203f2f7949", "77191eae85a94388ae825d10ccac4de6");
    // The helper takes the configured name and factory, so the file name and SQLite implementation
    // come from the DatabaseConfiguration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow or view tables; the tracker reports changes to the two named tables only.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "push_topic","PushTopicSubscription");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure before setTransactionSuccessful leaves
      // neither table partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `push_topic`");
      _db.execSQL("DELETE FROM `PushTopicSubscription`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when a delete throws, then checkpoints the write-ahead log and
      // reclaims space; VACUUM is skipped while an enclosing transaction is still open, since
      // SQLite cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the type converters it needs, so Room can check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PushTopicDao.class, PushTopicDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations are declared, so this set and the migration list below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new java.util.ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PushTopicDao getDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock keeps two threads from each building a DAO.
    if (_pushTopicDao != null) {
      return _pushTopicDao;
    } else {
      synchronized(this) {
        if(_pushTopicDao == null) {
          _pushTopicDao = new PushTopicDao_Impl(this);
        }
        return _pushTopicDao;
      }
    }
  }
}
