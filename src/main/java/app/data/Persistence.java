/*
 * Maintains one SQLite working copy that is copied out of the app's assets and replaced when its
 * revision row no longer matches the asset's copy. ensureFresh compares the two revisions,
 * recreateFile replaces the working copy and leaves database null, and open then attaches the
 * handle that every query helper uses. Each query and mutation goes through runOnDb, which yields
 * null while no handle is open and otherwise runs the task while holding the shared lock. Rows
 * travel as NestedDataMap: toContentValues converts them for writes and readRow converts cursor
 * rows back. Most public helpers catch exceptions, log them and return a default instead of
 * throwing.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.data2.NestedDataMap;
import app.framework.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Wraps one SQLite file under <filesDir>/db/<dbName>, rebuilt from a bundled asset of the same
 * name whenever its revision differs from the asset's. Reads and writes are serialized through
 * the write lock.
 */
public class Persistence {
    /**
     * Serves as both the asset name and the file name under db/, and copyTemplateTo uses it as the
     * file name prefix for deletion.
     */
    public final String dbName;
    /**
     * Computed once in the constructor; it is the same string that buildDbPath returns for the
     * same context and name.
     */
    public final String dbPath;
    /**
     * This class only empties it, through clearCache.
     */
    public final Map<String, List<NestedDataMap>> cache;

    /**
     * Null until openFile succeeds, and null again after recreateFile; runOnDb checks it, so every
     * helper does nothing while it is null.
     */
    public SQLiteDatabase database;
    /**
     * toContentValues uses it to store Date values as text with a 24-hour clock, since HH runs
     * from 00 to 23.
     */
    public final DateFormat dateFormat;

    public final Context context;
    /**
     * Only the write half is handed out below, so no two database tasks run at the same time.
     */
    public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * This class takes only the write lock of rwLock. It is reentrant, so code already holding it
     * (ensureFresh, open) can still run writes through runOnDb.
     */
    public final Lock lock = rwLock.writeLock();

    public final String logTag = "Persistence";

    /**
     * Nothing is opened here. The order is ensureFresh, so the file exists with the current
     * revision, then open; until open succeeds, every helper returns its default.
     */
    public Persistence(Context ctx, String dbName) {
        this.context = ctx;
        this.dbName = dbName;
        this.dbPath = buildDbPath(ctx, dbName);
        // A fixed locale keeps the stored date text the same whatever the device locale is.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
        // Each map call synchronizes on the map itself, not on the database lock.
        this.cache = Collections.synchronizedMap(new HashMap<String, List<NestedDataMap>>());
    }

    /**
     * VACUUM rebuilds the whole file under the lock; with no open handle nothing runs, and
     * failures are only logged.
     */
    public void vacuum() {
        try {
            // runOnDb ignores the read-only flag, so the value passed here and in the other
            // helpers does not change the locking.
            runOnDb(false, new Callable<Object>() {
                @Override
                public Object call() {
                    database.execSQL("VACUUM");
                    Logger.debug(logTag, "performed VACUUM command on " + database.getPath());
                    return null;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "exception VACCUM database", e);
        }
    }

    /**
     * Returns the name column of the first row of the revision table. On Android,
     * simpleQueryForString throws when the table has no rows, and callers such as isOutdated treat
     * that as outdated.
     */
    public static String queryVersion(SQLiteDatabase database) {
        SQLiteStatement builder = database.compileStatement("SELECT name from revision");
        try {
            return builder.simpleQueryForString();
        } finally {
            // The compiled statement is closed even when the query throws.
            builder.close();
        }
    }

    /**
     * Only builds the string; the db directory is created later by copyTemplateTo through mkdirs.
     */
    public static String buildDbPath(Context context, String dbName) {
        return context.getFilesDir().getAbsolutePath() + "/db/" + dbName;
    }

    /**
     * Builds the values for insert, update and replace by checking each entry's runtime type in a
     * fixed order. A null value fails every instanceof test, so it is logged as unknown and left
     * out rather than written as NULL.
     */
    public final ContentValues toContentValues(NestedDataMap valueData) {
        Iterator<String> iterator = valueData.keySet().iterator();
        ContentValues contentValues = new ContentValues();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = valueData.get(key);
            // column names are passed quoted
            key = "'" + key + "'";
            // Date is checked first and stored as text through dateFormat, so readRow later
            // returns it as a String, not a Date.
            if (value instanceof Date) {
                contentValues.put(key, dateFormat.format((Date) value));
            } else if (value instanceof String) {
                contentValues.put(key, (String) value);
            } else if (value instanceof Integer) {
                contentValues.put(key, (Integer) value);
            } else if (value instanceof Boolean) {
                contentValues.put(key, (Boolean) value);
            } else if (value instanceof Double) {
                contentValues.put(key, (Double) value);
            } else if (value instanceof Float) {
                contentValues.put(key, (Float) value);
            } else if (value instanceof Long) {
                contentValues.put(key, (Long) value);
            } else {
                // The column is simply left out, so an insert uses the column default and an
                // update leaves it unchanged.
                Logger.warn(logTag, "unknown type of " + value);
            }
        }

        return contentValues;
    }

    /**
     * ensureFresh calls this while it holds the lock and right after recreateFile, when database
     * is null. A subclass that needs queries here must call open first, which works because the
     * lock is reentrant.
     */
    public void onDatabaseCreated(Context context) {
        // default NOP impl
    }

    /**
     * Takes the lock so that no helper runs against files that are being deleted and copied. It
     * does not open the database afterwards; callers still call open.
     */
    public void ensureFresh() {
        lock.lock();
        boolean fileExists = new File(Persistence.buildDbPath(context, dbName)).exists();
        // The || short-circuits, so a missing file is rebuilt without isOutdated trying to open
        // it. isOutdated returns true on any error, so an unreadable working copy is rebuilt too.
        boolean dbIsOutdated = !fileExists || isOutdated();
        if (dbIsOutdated) {
            Logger.debug(logTag, "Removing file " + dbName + " because it's " + (fileExists ? "outdated" : "absent") + "!");

            recreateFile();

            // Runs only when a new file was copied, whether or not recreateFile reported success.
            onDatabaseCreated(context);
        }
        lock.unlock();
    }


    /**
     * Empties only the in-memory map; database rows are untouched.
     */
    public void clearCache() {
        if (cache != null) {
            cache.clear();
            Logger.debug(logTag, "cache cleared");
        }
    }

    /**
     * Static accessor that the filename filter inside copyTemplateTo uses to get the prefix.
     */
    public static String getDbName(Persistence persistence) {
        return persistence.dbName;
    }

    /**
     * Opens the asset, creates the target directory, deletes every entry there whose name starts
     * with dbName, then streams the asset into to. Errors are logged, not thrown, so callers check
     * the resulting file themselves, as recreateFile does with its size check. quiet only silences
     * the debug logs.
     */
    public final void copyTemplateTo(String to, boolean quiet) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The asset is opened before anything is deleted, so a missing asset throws into the
            // catch and leaves the old files in place.
            inputStream = openAsset(context, dbName);

            File file = new File(to);
            File parentDir = file.getParentFile();
            if (parentDir != null) {
                parentDir.mkdirs();
            }

            // remove the previous database file and its companions (journal, wal, ...)
            File[] dbFiles = parentDir == null ? new File[0] : parentDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.startsWith(getDbName(Persistence.this));
                }
            });
            if (dbFiles != null) {
                for (File dbFile : dbFiles) {
                    if (dbFile.isDirectory()) {
                        if (!quiet) {
                            Logger.debug(logTag, "deleting directory " + dbFile.getAbsolutePath());
                        }
                    } else {
                        if (!quiet) {
                            Logger.debug(logTag, "deleting " + dbFile.getAbsolutePath());
                        }
                    }
                    // Directories go through the same delete call; java.io.File only removes empty
                    // ones. When the target itself cannot be deleted, the FileOutputStream below
                    // still truncates and overwrites it.
                    dbFile.delete();
                }
            }

            if (!quiet) {
                Logger.debug(logTag, "copying template database from " + inputStream + " to " + to);
            }
            outputStream = new FileOutputStream(to);

            // Copies 1024 bytes at a time; a 2500-byte asset takes reads of 1024, 1024 and 452,
            // then read returns -1 and the loop ends.
            byte[] buffer = new byte[1024];
            int size;
            while ((size = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, size);
            }
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "can not copy db!", e);
        } finally {
            // Output is closed before input, and close failures are ignored so that one does not
            // stop the other.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * AssetManager.open throws IOException when no asset has that name, which is what stops
     * copyTemplateTo before it deletes anything.
     */
    public static InputStream openAsset(Context context, String name) throws IOException {
        return context.getAssets().open(name);
    }

    /**
     * Converts the row the cursor is positioned on without moving it. forColumns null means every
     * column. SQLite integers come back as Long and reals as Double, whatever Java type was
     * inserted. Returns null when no database is open or on error.
     */
    public NestedDataMap readRow(final Cursor cursor, final String[] forColumns) {
        NestedDataMap rowDict = null;
        try {
            // Called from inside other runOnDb tasks; the reentrant lock lets this nested
            // acquisition go through on the same thread.
            rowDict = runOnDb(true, new Callable<NestedDataMap>() {
                @Override
                public NestedDataMap call() {
                    NestedDataMap rowDict = new NestedDataMap();
                    // Converted to a list only for the contains check below; a name not among the
                    // cursor's columns is simply never matched.
                    List<String> acceptedColumns = forColumns == null ? null : Arrays.asList(forColumns);
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String columnName = cursor.getColumnName(i);
                        if (acceptedColumns == null || acceptedColumns.contains(columnName)) {
                            Object value;
                            int type = cursor.getType(i);
                            switch (type) {
                                case Cursor.FIELD_TYPE_NULL:
                                    value = null;
                                    break;
                                case Cursor.FIELD_TYPE_INTEGER:
                                    value = cursor.getLong(i);
                                    break;
                                case Cursor.FIELD_TYPE_STRING:
                                    value = cursor.getString(i);
                                    break;
                                case Cursor.FIELD_TYPE_FLOAT:
                                    value = cursor.getDouble(i);
                                    break;
                                // BLOB columns are reported and dropped, so binary data never
                                // reaches the returned map.
                                case Cursor.FIELD_TYPE_BLOB:
                                    Logger.info(logTag, "no support for BLOB!!!");
                                    value = null;
                                    break;
                                default:
                                    Logger.info(logTag, "unsupported column type: " + type);
                                    value = null;
                            }
                            // SQL NULL and skipped types leave the key absent, so a missing key
                            // and a NULL column look the same to callers.
                            if (value != null) {
                                rowDict.put(columnName, value);
                            }
                        }
                    }
                    return rowDict;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "Error creating response dict", e);
        }
        return rowDict;
    }

    /**
     * Double quotes mark the name as an identifier, for example DROP TABLE "items". Errors such as
     * a missing table are logged, not thrown.
     */
    public void dropTable(final String tableName) {
        try {
            CharSequence sql = "DROP TABLE \"" + tableName + "\"";

            runOnDb(false, new Callable<Object>() {
                @Override
                public Object call() {
                    database.execSQL(sql.toString());
                    Logger.debug(logTag, "dropped table '" + tableName + "'");
                    return null;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "exception dropping table '" + tableName + "'", e);
        }
    }

    public void flushWriteAheadLog() {
        try {
            runOnDb(false, new Callable<Object>() {
                @Override
                public Object call() {
                    Cursor cursor = database.rawQuery("PRAGMA wal_checkpoint", null);
                    cursor.close();
                    database.disableWriteAheadLogging();
                    boolean walResult = database.enableWriteAheadLogging();
                    Logger.debug(logTag, "flushing " + database.getPath() + " returned " + walResult);
                    return null;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "exception flushing database", e);
        }
    }

    /**
     * Returns every row that matches all entries of condition, joined with AND. With no open
     * database runOnDb yields null, so null is returned instead of a list; on an exception the
     * initial empty list is returned.
     */
    public List<NestedDataMap> findAll(final String entity, final NestedDataMap condition) {
        List<NestedDataMap> list = new ArrayList<>();
        try {
            list = runOnDb(true, new Callable<List<NestedDataMap>>() {
                @Override
                public List<NestedDataMap> call() {
                    StringBuilder conditionAsSQL = null;
                    List<String> conditionArgs = new ArrayList<>();
                    for (String key : condition.keySet()) {
                        Object value = condition.get(key);
                        // Every value is bound as text, so {type: a, n: 5} gives type=? AND n=?
                        // with arguments a and 5, in keySet order; a null value becomes the text
                        // null.
                        conditionArgs.add("" + value);
                        if (conditionAsSQL == null) {
                            conditionAsSQL = new StringBuilder(key + "=?");
                        } else {
                            conditionAsSQL.append(" AND ").append(key).append("=?");
                        }
                    }
                    List<NestedDataMap> list = new ArrayList<>();
                    Cursor cursor = null;
                    try {
                        // With an empty condition, conditionAsSQL stays null and the query ends in
                        // WHERE null, which matches no rows, so the list comes back empty.
                        cursor = database.rawQuery("SELECT * FROM '" + entity + "' WHERE " + conditionAsSQL,
                                conditionArgs.toArray(new String[0]));
                        // Reads the first row, then each following row, with readRow; each call
                        // re-enters the lock this task already holds.
                        if (cursor.moveToFirst()) {
                            // Nested readRow re-enters the write lock, which is reentrant.
                            NestedDataMap row = readRow(cursor, null);
                            list.add(row);
                            while (cursor.moveToNext()) {
                                row = readRow(cursor, null);
                                list.add(row);
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    return list;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "can't read entity '" + entity + "' with condition: " + condition, e);
        }

        return list;
    }

    /**
     * Builds the same AND clause as findAll but keeps only the first row. It returns null for no
     * match, no open database or an error, so callers cannot tell these cases apart.
     */
    public NestedDataMap findFirst(final String entity, final NestedDataMap condition) {
        NestedDataMap map = null;
        try {
            map = runOnDb(true, new Callable<NestedDataMap>() {
                @Override
                public NestedDataMap call() {
                    StringBuilder conditionAsSQL = null;
                    List<String> conditionArgs = new ArrayList<>();
                    for (String key : condition.keySet()) {
                        Object value = condition.get(key);
                        conditionArgs.add("" + value);
                        if (conditionAsSQL == null) {
                            conditionAsSQL = new StringBuilder(key + "=?");
                        } else {
                            conditionAsSQL.append(" AND ").append(key).append("=?");
                        }
                    }
                    Cursor cursor = null;
                    NestedDataMap row = null;
                    try {
                        cursor = database.rawQuery("SELECT * FROM '" + entity + "' WHERE " + conditionAsSQL,
                                conditionArgs.toArray(new String[0]));
                        if (cursor.moveToFirst()) {
                            // Further matching rows are ignored; the query itself has no LIMIT.
                            row = readRow(cursor, null);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    return row;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "can't read entity '" + entity + "' with condition: " + condition, e);
        }

        return map;
    }

    /**
     * Copies the asset quietly into the cache directory, reads the revision name of that copy and
     * of the working file, both opened read-only, and compares them. Any exception gives true, so
     * the caller rebuilds the file.
     */
    public final boolean isOutdated() {
        try {
            // copy the bundled template to the cache dir and compare its revision with the working copy
            String expectedDbPath = context.getCacheDir() + "/db/" + dbName;
            // The copy goes to cacheDir/db, so the prefix deletion there never touches the working
            // files under filesDir/db.
            copyTemplateTo(expectedDbPath, true);
            // If the copy failed, opening this path throws and the catch reports the database as
            // outdated.
            SQLiteDatabase expectedDatabase = SQLiteDatabase.openDatabase(expectedDbPath, null, SQLiteDatabase.OPEN_READONLY);
            String expectedVersion;
            try {
                expectedVersion = Persistence.queryVersion(expectedDatabase);
            } finally {
                expectedDatabase.close();
            }

            SQLiteDatabase currentDatabase = SQLiteDatabase.openDatabase(Persistence.buildDbPath(context, dbName), null, SQLiteDatabase.OPEN_READONLY);
            String currentVersion;
            try {
                currentVersion = Persistence.queryVersion(currentDatabase);
            } finally {
                currentDatabase.close();
            }

            Logger.debug(logTag, "expected DB version is " + expectedVersion + ", current version is " + currentVersion);

            // Case-insensitive, so ABC and abc count as equal. A NULL revision name makes
            // currentVersion null, and the call throws into the catch, which returns true.
            return !currentVersion.equalsIgnoreCase(expectedVersion);
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "can't determine whether db is outdated.", e);
            return true;
        }
    }

    /**
     * Opens only when no handle is held, so a second call returns false even though the database
     * is open; false alone does not mean closed.
     */
    public boolean open(boolean forReadOnly) {
        boolean result = false;
        lock.lock();
        if (this.database == null) {
            result = openFile(forReadOnly);
        }
        lock.unlock();

        return result;
    }

    /**
     * Does no locking itself; open calls it under the lock. Returns false at once when the file
     * does not exist, which is why ensureFresh must run first.
     */
    public final boolean openFile(boolean forReadOnly) {
        if (this.dbPath != null && new File(this.dbPath).exists()) {
            try {
                this.database = SQLiteDatabase.openDatabase(this.dbPath, null, forReadOnly ? SQLiteDatabase.OPEN_READONLY : SQLiteDatabase.OPEN_READWRITE);
                if (this.database != null) {
                    Logger.verbose(logTag, "Opened " + (forReadOnly ? "readonly" : "readwrite") + " database: " + this.dbPath);

                    // Write-ahead logging is requested only for read-write handles; failing to
                    // enable it is logged, and the open still counts as successful.
                    if (!forReadOnly) {
                        try {
                            boolean enabledWAL = this.database.enableWriteAheadLogging();
                            if (!enabledWAL) {
                                Logger.warn(logTag, "DB is not WAL mode enabled!");
                            }
                        } catch (Exception e) {
                            Logger.fatalWithCause(logTag, "Can't set DB to WAL mode", e);
                        }
                    }

                    return true;
                }
            } catch (final Exception e) {
                Logger.errorWithCause(logTag, "exception opening db", e);
            }

            // handle fail case
            Logger.info(logTag, "Could not open database at '" + this.dbPath + "' with size: " + new File(this.dbPath).length() + " bytes");
        }
        return false;
    }


    /**
     * whereClause is used as given, with no bound arguments; true only when at least one row was
     * removed. With no open database the null from runOnDb fails to unbox inside the try, so the
     * catch logs it and false is returned.
     */
    public boolean deleteWhere(final String entity, final String whereClause) {
        boolean result = false;
        try {
            result = runOnDb(false, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The quotes make the table name the literal 'entity' value, for example
                    // 'items'.
                    int num = database.delete("'" + entity + "'", whereClause, new String[]{});
                    if (num > 0) {
                        Logger.debug(logTag, "deleting '" + entity + "' with clause '" + whereClause + "' removed " + num + " rows");
                    } else {
                        Logger.verbose(logTag, "deleting '" + entity + "' with clause '" + whereClause + "' removed NO rows");
                    }

                    return num > 0;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "Exception deleting entries in '" + entity + "' with where clause: " + whereClause, e);
        }

        return result;
    }


    /**
     * The id is bound as an argument against the column id; true only when at least one row was
     * removed.
     */
    public boolean deleteById(final String entity, final String id) {
        boolean result = false;
        try {
            result = runOnDb(false, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    int num = database.delete("'" + entity + "'", "id=?", new String[]{id});
                    return num > 0;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "Exception deleting entries in '" + entity + "' with id " + id, e);
        }
        return result;
    }

    /**
     * Plain insert; the -1 failure value comes from insertOrReplace.
     */
    public long insert(final String entity, final NestedDataMap valueData) {
        return insertOrReplace(entity, valueData, true);
    }

    /**
     * onInsert selects insert, otherwise replace, which deletes a row that conflicts on a unique
     * key and inserts the new one. Returns the new row id or -1; errors are logged only for
     * inserts, and with no open database the null result fails to unbox, which also leaves -1.
     */
    public long insertOrReplace(final String entity, final NestedDataMap valueData, final boolean onInsert) {
        long result = -1;
        try {
            result = runOnDb(false, new Callable<Long>() {
                @Override
                public Long call() {
                    long nr;
                    if (onInsert) {
                        // Unlike the delete helpers, the table name is passed here without quotes.
                        nr = database.insert(entity, null, toContentValues(valueData));
                    } else {
                        nr = database.replace(entity, null, toContentValues(valueData));
                    }

                    return nr;
                }
            });
        } catch (Exception e) {
            if (onInsert) {
                Logger.errorWithCause(logTag, "can't insert into " + entity, e);
            }
        }

        return result;
    }


    /**
     * The handle is read under the lock. index counts every row from 0, even when rowCallback
     * is null. Query errors are logged inside and never reach the caller.
     */
    public void rawQueryEach(final String sql, final RowCallback rowCallback) {
        // This outer catch only sees failures around the lock; errors from the query itself stay
        // inside call.
        try {

            runOnDb(true, new Callable<Object>() {

                @Override
                public Object call() {
                    Cursor cursor = null;
                    int i = 0;
                    try {
                        cursor = database.rawQuery(sql, null);
                        while (cursor.moveToNext()) {
                            if (rowCallback != null) {
                                // Each row is converted while the lock is held, so the callback
                                // runs under the lock and other threads' database calls wait until
                                // it returns.
                                NestedDataMap dict = readRow(cursor, null);
                                rowCallback.onRow(i, dict);
                            }
                            i++;
                        }
                    } catch (Exception e) {
                        Logger.errorWithCause(logTag, "Got exception performing query '" + sql + "'!", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    return null;
                }
            });

        } catch (Exception e) {
            Logger.errorWithCause(logTag, "Exception performing query: " + sql, e);
        }
    }


    /**
     * With an id, it first updates the row that has that id; when no id is present or no row was
     * updated, it inserts instead. For {id: 7, name: x} with no row 7, the update affects 0 rows,
     * so an insert runs and true means it returned a row id above 0.
     */
    public boolean upsert(final String entity, final NestedDataMap valueData) {
        boolean result = false;
        try {
            result = runOnDb(false, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Object idValue = valueData.get("id");
                    // Any id type becomes text, so Integer 7 is matched as 7.
                    String id = idValue == null ? null : idValue.toString();
                    // && binds tighter than ||, so the insert runs only when the update was
                    // skipped or changed nothing.
                    if (id != null && database.update(entity, toContentValues(valueData), "id=?", new String[]{id}) > 0 || database.insert("'" + entity + "'", null, toContentValues(valueData)) > 0) {
                        // UPDATED or CREATED
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "can't perform update on table " + entity + " with conditions: " + valueData, e);
        }
        return result;
    }

    /**
     * Updates every row that matches all entries of condition, joined with AND, with values bound
     * as text, and returns true when at least one row changed.
     */
    public boolean updateWhere(final String entity, final NestedDataMap valueData, final NestedDataMap condition) {
        boolean result = false ;
        try {
            result = runOnDb(false, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    StringBuilder clause = new StringBuilder();
                    List<String> values = new ArrayList<>();
                    for (String key : condition.keySet()) {
                        if (clause.length() > 0) {
                            clause.append(" AND ");
                        }
                        clause.append(key).append("=?");
                        values.add("" + condition.get(key));
                    }
                    // An empty condition leaves the clause empty, so false is returned without
                    // touching the database instead of updating every row.
                    if (clause.length() > 0 && values.size() > 0 && database.update(entity, toContentValues(valueData), clause.toString(), values.toArray(new String[]{})) > 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "can't perform update on table " + entity + " with conditions: " + valueData, e);
        }
        return result;
    }

    /**
     * true if a row with that id exists. false if none exists or no database is open, since
     * runOnDb then returns null. null only when an exception was caught.
     */
    public Boolean existsById(final String entity, final String id) {
        Boolean result = null ;
        try {
            result = runOnDb(true, new Callable<Map<String, Object>>() {
                @Override
                public Map<String, Object> call() {
                    Cursor cursor = null;
                    NestedDataMap row = null;
                    try {
                        cursor = database.rawQuery("SELECT id FROM '" + entity + "' WHERE id=?", new String[] {id});
                        if (cursor.moveToFirst()) {
                            row = readRow(cursor, null);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    return row;
                }
            }) != null;
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "can't read entity '" + entity + "' with id " + id, e);
        }
        return result;
    }

    /**
     * The open handle is closed first so its files can be deleted. Afterwards database stays null
     * until open is called again. Success needs a non-empty regular file at the path.
     */
    public final Boolean recreateFile() {
        // The same path as dbPath, built again from the context.
        String path = buildDbPath(this.context, this.dbName);
        Boolean did_succeed = Boolean.FALSE;
        try {
            if (this.database != null) {
                this.database.close();
                this.database = null;
            }

            File file = new File(path);

            // Errors inside copyTemplateTo are only logged there, so success is judged by the file
            // check below.
            copyTemplateTo(path, false);

            // A copy that failed partway can leave a file that is non-empty but incomplete, and it
            // still passes this check.
            if (file.exists() && file.isFile() && !file.isDirectory() && file.length() > 0) {
                Logger.debug(logTag, "Did create fresh working copy of DB file '" + path + "'");
                did_succeed = Boolean.TRUE;
            } else {
                Logger.warn(logTag, "freshly created db '" + path + "' is empty!");
            }
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "Failed to create writable DB file '" + path + "@'.", e);
        }

        return did_succeed;
    }

    /**
     * Looks up the name in sqlite_master and reports whether any table row matches it exactly.
     */
    public boolean tableExists(final String name) {

        try {

            Object result = runOnDb(true, new Callable<Object>() {

                @Override
                public Object call() {
                    Cursor cursor = null;
                    boolean ret = false;
                    try {
                        cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE TYPE=\"table\" AND name=?", new String[]{name});
                        // Any returned row sets the result; the loop just drains the cursor.
                        while (cursor.moveToNext()) {
                            ret = true;
                        }
                    } catch (Exception e) {
                        Logger.errorWithCause(logTag, "Got exception performing tableExists query", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    return ret;
                }
            });

            // With no open database the result is null; unboxing it for the boolean return throws
            // inside the try, so false is returned from below.
            return (Boolean) result;
        } catch (Exception e) {
            Logger.errorWithCause(logTag, "Exception performing tableExists query", e);
        }

        return false;
    }

    /**
     * With no open database the task never runs and null is returned. Reads and writes both wait
     * for the write lock. Waits over 0.05 s (50 ms) are logged, for example 120 ms
     * logs "0.12 seconds".
     */
    public <T> T runOnDb(boolean readOnly, Callable<T> task) throws Exception {
        T result = null;
        // The handle is checked here before waiting, so with no open database the method returns
        // null without touching the lock.
        if (this.database != null) {
            final long time = System.currentTimeMillis();
            this.lock.lock();
            final double lockWaitSeconds = (System.currentTimeMillis() - time) / 1000.0d;
            if (lockWaitSeconds > 0.05) {
                Logger.verbose(logTag, "DB Lock required " + lockWaitSeconds + " seconds");
            }

            try {
                // Checked again after the lock is acquired, because a thread that held the lock,
                // such as one in ensureFresh through recreateFile, may have closed the handle and
                // set it to null in the meantime.
                if (this.database != null) {
                    result = task.call();
                }
            } finally {
                this.lock.unlock();
            }
        }

        return result;
    }

    /**
     * Abstract unit of work with a single run method, no arguments and no result.
     */
    public static abstract class Job2 {
        public abstract void run();
    }

    /**
     * rawQueryEach calls it once per row with the 0-based index, while the lock is held; row can
     * be null if readRow failed or no database was open.
     */
    public static abstract class RowCallback {
        public abstract void onRow(int index, NestedDataMap row);
    }
}
