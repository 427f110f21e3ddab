/*
 * Stores push topics in Room's push_topic table. An insertion adapter writes whole PushTopic rows,
 * and an update adapter changes only the subscription state, taken from PushTopicSubscription
 * objects. getAllTopics maps every row back to a PushTopic. Both writes run as suspend calls
 * through CoroutinesRoom.execute inside a transaction, so each batch is committed whole or rolled
 * back. Booleans are stored as 1 or 0, and null fields are stored as SQL NULL.
 */
package push.topic;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushTopicDao_Impl implements PushTopicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PushTopic> __insertionAdapterOfPushTopic;

  private final EntityDeletionOrUpdateAdapter<PushTopicSubscription> __updateAdapterOfPushTopicSubscriptionAsPushTopic;

  public PushTopicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushTopic = new EntityInsertionAdapter<PushTopic>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is replaced rather than
        // rejected. Re-inserting an existing topic therefore also overwrites its stored
        // isSubscribed.
        return "INSERT OR REPLACE INTO `push_topic` (`id`,`title`,`description`,`isGroup`,`groupId`,`orderInGroup`,`isSubscribed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PushTopic entity) {
        // Placeholders are 1-based and follow the column order in the query above; a null string
        // is bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // true is stored as 1 and false as 0; getAllTopics reads any non-zero value back as true.
        final int _tmp = entity.isGroup() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getGroupId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGroupId());
        }
        if (entity.getOrderInGroup() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getOrderInGroup());
        }
        final int _tmp_1 = entity.isSubscribed() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.__updateAdapterOfPushTopicSubscriptionAsPushTopic = new EntityDeletionOrUpdateAdapter<PushTopicSubscription>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is set to its own value, so only isSubscribed actually changes. OR ABORT makes a
        // failing row throw before setTransactionSuccessful, which rolls back the whole batch.
        return "UPDATE OR ABORT `push_topic` SET `id` = ?,`isSubscribed` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PushTopicSubscription entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final int _tmp = entity.isSubscribed() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // The third placeholder feeds the WHERE clause. A subscription whose id is absent matches
        // no row and raises no error. A null id binds NULL, and since id = NULL is never true in
        // SQL, it updates nothing.
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
      }
    };
  }

  @Override
  public Object updateSubscriptions(final List<PushTopicSubscription> subscriptions,
      final Continuation<? super Unit> $completion) {
    // true marks the callable as transactional, so Room runs it in its transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is updated in turn; an empty list changes nothing but still commits an
          // empty transaction.
          __updateAdapterOfPushTopicSubscriptionAsPushTopic.handleMultiple(subscriptions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only when setTransactionSuccessful was reached; otherwise every
          // row written in this batch is rolled back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTopics(final List<PushTopic> topics,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All topics go in one transaction, so a failure on one topic also discards those
          // inserted before it.
          __insertionAdapterOfPushTopic.insert(topics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllTopics(final Continuation<? super List<PushTopic>> $completion) {
    final String _sql = "SELECT * FROM push_topic";
    // The query has no bind arguments, hence 0. The statement comes from Room's pool and is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PushTopic>>() {
      @Override
      @NonNull
      public List<PushTopic> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once, before the loop; a missing column throws rather
          // than giving -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfOrderInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInGroup");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribed");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<PushTopic> _result = new ArrayList<PushTopic>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PushTopic _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsGroup;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
            // Any non-zero value counts as true, matching the 1 or 0 written by the insertion
            // adapter.
            _tmpIsGroup = _tmp != 0;
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Integer _tmpOrderInGroup;
            // NULL is checked first, because getInt would return 0 for NULL and make it look like
            // a real order of 0.
            if (_cursor.isNull(_cursorIndexOfOrderInGroup)) {
              _tmpOrderInGroup = null;
            } else {
              _tmpOrderInGroup = _cursor.getInt(_cursorIndexOfOrderInGroup);
            }
            final boolean _tmpIsSubscribed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_1 != 0;
            _item = new PushTopic(_tmpId,_tmpTitle,_tmpDescription,_tmpIsGroup,_tmpGroupId,_tmpOrderInGroup,_tmpIsSubscribed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when a column lookup throws, so the cursor is always closed and the pooled
          // statement always returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to a String, a boolean or an Integer.
    return Collections.emptyList();
  }
}
