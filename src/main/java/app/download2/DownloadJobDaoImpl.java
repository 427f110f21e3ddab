/*
 * Stores download jobs in SQLite through Room and reads them back as Job objects. The constructor
 * prepares three statement adapters that bind a Job's fields to numbered placeholders. insertJob,
 * updateJob and deleteJob each hand a Job to one adapter. getAll and queryByTags run a SELECT,
 * find the column positions and rebuild a Job from every row. Every method blocks the calling
 * thread while it talks to the database.
 */
package app.download2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access to the dm_jobs table: each write runs in its own transaction, and both reads map
 * rows to Job by column name.
 */
public final class DownloadJobDaoImpl implements DownloadJobDao {
  /**
   * Shared database handle; every statement, cursor and transaction in this class goes through it.
   */
  public final RoomDatabase __db;

  /**
   * Compiled once by Room and reused for every insertJob call.
   */
  public final EntityInsertionAdapter<Job> __insertionAdapterOfDownloadJob;

  public final EntityDeletionOrUpdateAdapter<Job> __deletionAdapterOfDownloadJob;

  public final EntityDeletionOrUpdateAdapter<Job> __updateAdapterOfDownloadJob;

  public DownloadJobDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadJob = new EntityInsertionAdapter<Job>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that clashes on a primary or unique key
        // before inserting, so a clash replaces that row instead of throwing a constraint error.
        return "INSERT OR REPLACE INTO `dm_jobs` (`tag`,`url`,`save_name`,`save_path`,`range_flag`,`current_size`,`total_size`,`status_flag`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in column order. An absent string binds NULL because
      // bindString rejects null.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Job entity) {
        if (entity.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTag());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPath());
        }
        // SQLite has no boolean type, so range is stored as 1 for true and 0 for false.
        final int _tmp = entity.getRange() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCurrentSize());
        statement.bindLong(7, entity.getTotalSize());
        statement.bindLong(8, entity.getStatus());
      }
    };
    this.__deletionAdapterOfDownloadJob = new EntityDeletionOrUpdateAdapter<Job>(__db) {
      @Override
      public String createQuery() {
        // Matches on tag only, so the other fields of the passed Job are ignored. A null tag binds
        // NULL, and tag = NULL matches no row, so nothing is deleted.
        return "DELETE FROM `dm_jobs` WHERE `tag` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Job entity) {
        if (entity.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTag());
        }
      }
    };
    this.__updateAdapterOfDownloadJob = new EntityDeletionOrUpdateAdapter<Job>(__db) {
      @Override
      public String createQuery() {
        // The ninth placeholder repeats the tag in the WHERE clause, so a row is found by its own
        // tag and SET tag = ? writes the same value back. OR REPLACE lets the update overwrite any
        // other row it would clash with on a unique key.
        return "UPDATE OR REPLACE `dm_jobs` SET `tag` = ?,`url` = ?,`save_name` = ?,`save_path` = ?,`range_flag` = ?,`current_size` = ?,`total_size` = ?,`status_flag` = ? WHERE `tag` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Job entity) {
        if (entity.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTag());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPath());
        }
        final int _tmp = entity.getRange() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCurrentSize());
        statement.bindLong(7, entity.getTotalSize());
        statement.bindLong(8, entity.getStatus());
        // With a null tag the WHERE clause matches nothing and no row is updated.
        if (entity.getTag() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTag());
        }
      }
    };
  }

  @Override
  public void insertJob(final Job job) {
    // Fails fast if this blocking call comes from a context inherited from a Room suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadJob.insert(job);
      // Reached only after the adapter returns. If the adapter throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed on both paths, committing or rolling back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteJob(final Job job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is discarded. A Job whose tag matches no
      // row deletes nothing and raises no error.
      __deletionAdapterOfDownloadJob.handle(job);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateJob(final Job job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a tag that matches no row changes nothing and raises no error.
      __updateAdapterOfDownloadJob.handle(job);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Job> getAll() {
    final String _sql = "SELECT * FROM dm_jobs";
    // Takes a pooled query object with zero bind arguments. It must be released after use, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no database copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the table's column order
      // does not matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "save_path");
      final int _cursorIndexOfRangeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "range_flag");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfStatusFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "status_flag");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<Job> _result = new ArrayList<Job>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Job _item;
        final String _tmpTag;
        // Text columns are tested for NULL first so a missing value maps to null.
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpSaveName;
        if (_cursor.isNull(_cursorIndexOfSaveName)) {
          _tmpSaveName = null;
        } else {
          _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
        }
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        final boolean _tmpRangeFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRangeFlag);
        // Any nonzero stored value reads as true, mirroring the 1 and 0 written by the adapters.
        _tmpRangeFlag = _tmp != 0;
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final int _tmpStatusFlag;
        _tmpStatusFlag = _cursor.getInt(_cursorIndexOfStatusFlag);
        // Arguments follow the table's column order: tag, url, save_name, save_path, range_flag,
        // current_size, total_size, status_flag.
        _item = new Job(_tmpTag,_tmpUrl,_tmpSaveName,_tmpSavePath,_tmpRangeFlag,_tmpCurrentSize,_tmpTotalSize,_tmpStatusFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the pooled statement, whether the loop finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Job> queryByTags(final String[] tags) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM dm_jobs WHERE tag IN (");
    // A null array throws NullPointerException here, before the database is touched.
    final int _inputSize = tags.length;
    // Adds one placeholder per tag, so the SQL text depends on the array size. For three tags it
    // reads SELECT * FROM dm_jobs WHERE tag IN (?,?,?), and _argCount is 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions start at 1 and follow the array order, one per placeholder.
    int _argIndex = 1;
    for (String _item : tags) {
      // A null element binds NULL, which IN never matches, so it adds no rows. Duplicate tags add
      // nothing either, because IN tests membership and returns each matching row once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same lookup of columns by name and same row mapping as getAll, so a change to the Job
      // columns must be made in both methods.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "save_path");
      final int _cursorIndexOfRangeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "range_flag");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfStatusFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "status_flag");
      final List<Job> _result = new ArrayList<Job>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Job _item_1;
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpSaveName;
        if (_cursor.isNull(_cursorIndexOfSaveName)) {
          _tmpSaveName = null;
        } else {
          _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
        }
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        final boolean _tmpRangeFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRangeFlag);
        _tmpRangeFlag = _tmp != 0;
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final int _tmpStatusFlag;
        _tmpStatusFlag = _cursor.getInt(_cursorIndexOfStatusFlag);
        _item_1 = new Job(_tmpTag,_tmpUrl,_tmpSaveName,_tmpSavePath,_tmpRangeFlag,_tmpCurrentSize,_tmpTotalSize,_tmpStatusFlag);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every Job field maps directly to a string, integer or boolean column, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
