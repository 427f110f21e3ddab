/*
 * A Room data access object for the stage_configuration table, where each row stores a stage id
 * and a list of inactive item names. ItemNameConverter turns that list into one database string
 * and back. The constructor prepares statement adapters against the given database. insert runs
 * the insertion adapter on a coroutine inside a transaction. findByStageId queries synchronously
 * and rebuilds an entity from the first matching row.
 */
package app.stageconfig;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StageConfigurationDao2 implements StageConfigurationDao {
    /**
     * Converts the inactive item name list to and from the text in inactive_item_names; both write
     * adapters and findByStageId share it.
     */
    public final ItemNameConverter converters = new ItemNameConverter();
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<StageConfigurationEntity> deletionAdapter;
    public final EntityInsertionAdapter<StageConfigurationEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<StageConfigurationEntity> updateAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * These static accessors let the anonymous adapter and Callable classes reach this instance's
     * fields.
     */
    public static ItemNameConverter getConverters(StageConfigurationDao2 stageConfigurationDao2) {
        return stageConfigurationDao2.converters;
    }

    public static EntityInsertionAdapter getInsertionAdapter(StageConfigurationDao2 stageConfigurationDao2) {
        return stageConfigurationDao2.insertionAdapter;
    }

    public static RoomDatabase getDatabase(StageConfigurationDao2 stageConfigurationDao2) {
        return stageConfigurationDao2.database;
    }

    // This DAO needs no extra type converter classes.
    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }

    public StageConfigurationDao2(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE makes an insert with an existing stage_id overwrite that row instead
        // of failing on the key.
        this.insertionAdapter = new EntityInsertionAdapter<StageConfigurationEntity>(database) {
            @Override 
            public String createQuery() {
                return "INSERT OR REPLACE INTO `stage_configuration` (`stage_id`,`inactive_item_names`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StageConfigurationEntity value) {
                statement.bindLong(1, value.getId());
                String fromList = getConverters(StageConfigurationDao2.this).toDatabaseString(value.getInactiveItemNames());
                // A null conversion result is stored as SQL NULL; findByStageId later passes that
                // NULL back to the converter as null.
                if (fromList == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fromList);
                }
            }
        };
        // Deletion matches on stage_id only, so an entity's other fields do not affect which row
        // is removed.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StageConfigurationEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `stage_configuration` WHERE `stage_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StageConfigurationEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        // The id is bound twice: position 1 writes stage_id and position 3 selects the row, so an
        // entity with id 7 rewrites the row whose stage_id is 7.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StageConfigurationEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `stage_configuration` SET `stage_id` = ?,`inactive_item_names` = ? WHERE `stage_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StageConfigurationEntity value) {
                statement.bindLong(1, value.getId());
                String fromList = StageConfigurationDao2.this.converters.toDatabaseString(value.getInactiveItemNames());
                if (fromList == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fromList);
                }
                statement.bindLong(3, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM stage_configuration";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM stage_configuration WHERE stage_id=?";
            }
        };
    }

    @Override // app.stageconfig.StageConfigurationDao
    public Object insert(final StageConfigurationEntity entity, Continuation<? super Unit> completableContinuation) {
        // The true flag tells Room to run the work in a transaction. The Callable also begins its
        // own transaction and marks it successful only after the insert. It always ends the
        // transaction in finally, so an exception from insert rolls it back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                StageConfigurationDao2.getDatabase(StageConfigurationDao2.this).beginTransaction();
                try {
                    StageConfigurationDao2.getInsertionAdapter(StageConfigurationDao2.this).insert(entity);
                    StageConfigurationDao2.getDatabase(StageConfigurationDao2.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StageConfigurationDao2.getDatabase(StageConfigurationDao2.this).endTransaction();
                }
            }
        }, completableContinuation);
    }

    @Override // app.stageconfig.StageConfigurationDao
    public StageConfigurationEntity findByStageId(long stageId) {
        // A pooled query with one bind slot; it must be released only after the cursor is closed,
        // which the finally block does in that order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM stage_configuration WHERE stage_id=?", 1);
        acquire.bindLong(1, stageId);
        // Room's check that this blocking read is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "stage_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "inactive_item_names");
            StageConfigurationEntity stageConfigurationEntity = null;
            // Only the first row is read. When no row matches, the method returns null, and a NULL
            // inactive_item_names value reaches the converter as null.
            if (query.moveToFirst()) {
                stageConfigurationEntity = new StageConfigurationEntity(query.getInt(columnIndexOrThrow), this.converters.fromDatabaseString(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
            }
            return stageConfigurationEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
