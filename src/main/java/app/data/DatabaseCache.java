/*
 * Serves as an SQLite-backed data store on top of Persistence: it opens and trims the database,
 * caches per-record hash and modification data, and runs named SQL queries stored in the query
 * table. A named query is looked up by name, and its placeholders are filled from configuration
 * values and caller parameters. The resulting SQL is run row by row into a RowCallback, either on
 * the calling thread or on a new thread through QueryTask. Two memo caches share state across
 * calls: recordCache holds entity hashes and the inherited cache holds query records. cleanUp
 * empties recordCache after it deletes rows.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data2.NestedDataMap;
import config.ConfigStore;
import app.framework.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class DatabaseCache extends Persistence {
    /**
     * Holds an entity's hash and last-modified value as read from the entities table; either field
     * stays null when its source value has an unsupported type.
     */
    public static class HashAndLastModified {
        public Long hash;
        public Long lastModified;

        /**
         * hash accepts a Long or a String of decimal digits, so "42" becomes 42L; an unparsable
         * String or any other type leaves it null and logs a line. lastModified is taken only when
         * it is already a Long.
         */
        public HashAndLastModified(Object hash, Object lastModified) {
            if (hash instanceof Long) {
                this.hash = (Long) hash;
            } else if (hash instanceof String) {
                try {
                    this.hash = Long.parseLong((String) hash);
                } catch (Exception e) {
                    Logger.info("HashAndLastModified", "can't parse hash as Long: " + hash);
                }
            } else {
                Logger.info("HashAndLastModified", "hash will be set to NULL: " + hash);
            }

            if (lastModified instanceof Long) {
                this.lastModified = (Long) lastModified;
            }
        }

        @NonNull
        @Override
        public String toString() {
            // Prints as hash/lastModified, for example "42/null" when no Long modification value
            // was given.
            return this.hash + "/" + this.lastModified;
        }
    }

    /**
     * Plain holder for one view_section row; each field carries the column of the same name, and
     * getViewSection and getViewSections fill it.
     */
    public static class ViewSection {
        public String query;
        public String onload;
        public String onreload;
        public String listen;
        public Long interval;
        public String extra;
    }

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    public static DatabaseCache instance;

    /**
     * Memo of entity hashes keyed by cacheKey(table, id). Because sizeOf counts every entry as 1,
     * the limit of 10000 is an entry count, and the least recently used entry is dropped beyond
     * it.
     */
    public final LruCache<String, HashAndLastModified> recordCache = new LruCache<String, HashAndLastModified>(10000) {
        @Override
        public int sizeOf(String key, HashAndLastModified hshAndLstMd) {
            return 1;
        }
    };

    public DatabaseCache(Context context, String dbName) {
        super(context, dbName);
    }

    // Static entry points used by the asynchronous query task
    public static String resolveNamedQueryOf(DatabaseCache databaseCache, String name, NestedDataMap parameters) {
        return databaseCache.resolveNamedQuery(name, parameters);
    }

    public static void runResolvedQuery(DatabaseCache databaseCache, String sql, RowCallback callback, Job2 completionCallback) throws Exception {
        databaseCache.runRawQuery(sql, callback, completionCallback);
    }

    /**
     * Synchronized so that concurrent first callers build only one instance against data.sqlite.
     * The database handle is checked on every call, so a null handle is reopened without forcing
     * an upgrade.
     */
    public static synchronized DatabaseCache getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseCache(context, "data.sqlite");
            instance.ensureFresh();
        }

        if (instance.database == null) {
            instance.openDatabase(context, false);
        }

        return instance;
    }

    /**
     * Key format shared by every recordCache access; for example, ("news", "17") gives "news:17".
     */
    public static String cacheKey(@NonNull String table, @NonNull String id) {
        return table + ":" + id;
    }

    @Override
    public void onDatabaseCreated(Context context) {
        super.onDatabaseCreated(context);

        // A fresh database file makes cached copies stale, so every row of the cache table in
        // FavoritesDatabase is removed; the condition 1=1 matches all rows.
        Logger.debug("Persistence", "deleting local cache table due to new database file");
        FavoritesDatabase.getInstance(context).deleteWhere("cache", "1=1");
    }

    /**
     * Trims the database. Age limits from the cleanup config section, given in days as strings,
     * delete old parent rows first; only then are child rows whose parent is gone removed, so
     * children of just-deleted parents go too. Afterwards, entities rows pointing to vanished
     * records are dropped and recordCache is emptied, since its entries may describe deleted rows.
     */
    public final void cleanUp() {
        Logger.debug("Persistence", "cleaning up database");

        deleteOlderThan("news", ConfigStore.instance.getValueOrDefault("cleanup", "max_age_news", "90"));
        deleteOrphans("news_object", "news_id", "news", "id");
        deleteOlderThan("video", ConfigStore.instance.getValueOrDefault("cleanup", "max_age_video", "90"));
        deleteOrphans("video_object", "video_id", "video", "id");
        deleteOlderThan("image", ConfigStore.instance.getValueOrDefault("cleanup", "max_age_image", "90"));
        deleteOrphans("image_object", "image_id", "image", "id");
        deleteOlderThan("match", ConfigStore.instance.getValueOrDefault("cleanup", "max_age_news", "180"));
        deleteOrphans("liveticker", "match_id", "match", "id");
        deleteOrphans("match_detail", "id", "match", "id");
        deleteOrphans("match_event", "match_id", "match", "id");
        deleteOrphans("match_person", "match_id", "match", "id");
        deleteOrphans("match_result", "match_id", "match", "id");
        deleteOrphans("tactic", "match_id", "match", "id");

        // For each distinct entity type, the type value is used as a table name, and entities rows
        // of that type whose id no longer exists in that table are deleted.
        rawQueryEach("SELECT DISTINCT type FROM entities", new RowCallback() {
            @Override
            public void onRow(int i, NestedDataMap entitiesRec) {
                final String type = entitiesRec.getStringValue("type");

                deleteWhere("entities", "type='" + type + "' AND NOT EXISTS (SELECT * FROM " + type + " WHERE id=entities.id)");
            }
        });

        recordCache.evictAll();

        Logger.debug("Persistence", "database size reduced");
    }

    /**
     * open reports whether the schema was upgraded. Only an upgrade that was not forced reloads
     * configuration entries and then runs cleanUp, which reads its age limits from ConfigStore.
     * The flag is returned unchanged.
     */
    public boolean openDatabase(Context context, boolean forceUpgrade) {
        boolean dbWasUpgraded = open(forceUpgrade);
        if (dbWasUpgraded && !forceUpgrade) {
            ConfigStore.instance.loadEntries(context);
            cleanUp();
        }

        return dbWasUpgraded;
    }

    public boolean isConfigEmpty() {
        // Starts as true, so the method also reports an empty config when the query fails or
        // returns no row.
        final AtomicBoolean result = new AtomicBoolean(true);

        try {
            runOnDb(true, new Callable() {
                @Override
                public Object call() {
                    Cursor cursor = null;
                    try {
                        cursor = database.rawQuery("SELECT COUNT(*) FROM config", null);
                        if (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            result.set((count == 0));
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause("Persistence", "Can't retrieve number of config entries", e);
        }

        return result.get();
    }

    /**
     * days must be a decimal integer string, or parseInt throws NumberFormatException; zero or a
     * negative value deletes nothing. last_modified is read as Unix seconds and compared by
     * calendar date, so with "90" the rows dated before today minus 90 days are removed.
     */
    public final void deleteOlderThan(String table, String days) {
        int daysNo = Integer.parseInt(days);

        if (daysNo > 0) {
            deleteWhere(table, "DATE(last_modified, 'unixepoch') < DATE('now', '-" + days + " days')");
        }
    }

    /**
     * Removes rows whose reference has no match in the master table; deleteOrphans("news_object",
     * "news_id", "news", "id") yields the condition NOT EXISTS (SELECT * from news where
     * id=news_object.news_id).
     */
    public final void deleteOrphans(String table, String idColumnInTable, String masterTable, String idColumnInMaster) {
        deleteWhere(table, "NOT EXISTS (SELECT * from " + masterTable + " where " + idColumnInMaster + "=" + table + "." + idColumnInTable + ")");
    }

    /**
     * Returns hash data for one record, consulting recordCache first and otherwise the entities
     * table, where table is matched against the type column. An empty table name returns null
     * without any lookup. A missing row or a database error also returns null and caches nothing,
     * so the next call queries again.
     */
    public HashAndLastModified getHashAndLastModified(final String table, final String id) {
        Map<String, Object> hashIn = null;

        if (table.length() > 0) {
            HashAndLastModified result = recordCache.get(cacheKey(table, id));
            if (result != null) {
                return result;
            }

            try {
                GetHashRunnable runnable = new GetHashRunnable(table, id);
                hashIn = runOnDb(true, runnable);
            } catch (Exception e) {
                Logger.info("Persistence", "can't determine hash for table " + table + " and id " + id);
                hashIn = null;
            }
        }

        if (hashIn != null) {
            HashAndLastModified result = new HashAndLastModified(hashIn.get("hash"), hashIn.get("last_modified"));
            // table + ":" + id is the same key that cacheKey builds, so later get and remove calls
            // find this entry.
            recordCache.put(table + ":" + id, result);
            return result;
        } else {
            return null;
        }
    }

    /**
     * Lets writers keep recordCache in step with the rows they store, without a database read.
     */
    public void putHashAndLastModified(String table, String id, Long hash, Long last_modified) {
        recordCache.put(cacheKey(table, id), new HashAndLastModified(hash, last_modified));
    }

    public void removeHashAndLastModified(String table, String id) {
        recordCache.remove(cacheKey(table, id));
    }

    /**
     * Returns the query table row with the given name, or null for a null or empty name or when no
     * such row exists. Found rows are memoized in the inherited cache as a one-element list under
     * "query_" + name; misses are not memoized.
     */
    public NestedDataMap findQueryRecord(String queryName) {
        if ((queryName == null) || (queryName.length() == 0)) {
            return null;
        }

        List<NestedDataMap> responseList = (List<NestedDataMap>) cache.get("query_" + queryName);
        if ((responseList != null) && (responseList.size() != 0)) {
            Logger.verbose("Persistence", "found query '" + queryName + "' in cache with parameter " + responseList.get(0).get("parameter"));
        } else {
            NestedDataMap parameterMap = new NestedDataMap();
            parameterMap.put("name", queryName);
            NestedDataMap record = findFirst("query", parameterMap);
            if (record != null) {
                responseList = new ArrayList<NestedDataMap>();
                responseList.add(record);
                cache.put("query_" + queryName, responseList);
            } else {
                Logger.warn("Persistence", "Query not found - \"" + queryName + "\"");
            }
        }

        if ((responseList == null) || (responseList.size() == 0)) {
            return null;
        }

        return responseList.get(0);
    }

    /**
     * Gives null when the database is not open or the named query has no record; otherwise it
     * returns the stored SQL with its declared parameters filled in.
     */
    public final String resolveNamedQuery(String name, NestedDataMap parameters) {
        if (database == null) {
            return null;
        }

        NestedDataMap record = findQueryRecord(name);
        return (record != null) ? substituteParameters(name, record.getStringValue("query"), record.getStringValue("parameter"), parameters) : null;
    }

    /**
     * Only the query column of the first matching view section is used; the result is null when
     * there is none.
     */
    public String getSectionQuery(Long viewId, String section) {
        ViewSection viewSection = getViewSection(viewId, section);
        if (viewSection == null) {
            return null;
        } else {
            return viewSection.query;
        }
    }

    /**
     * Turns stored SQL into executable SQL by text substitution. Declared parameter names come
     * from the comma-separated validParameterString and are consumed strictly in order, one per
     * placeholder. Example: sql "SELECT * FROM t WHERE a='%s' AND b=%u" with "x,y" and parameters
     * x="O'Brien", y=5 gives "SELECT * FROM t WHERE a='O''Brien' AND b=5".
     */
    public final String substituteParameters(String queryName, String sql, String validParameterString, NestedDataMap parameters) {
        if (sql == null) {
            Logger.info("Persistence", "Query record in DB contains no SQL string - \"" + queryName + "\"");
            return null;
        }

        List<String> validParameters = new ArrayList<String>();
        if ((validParameterString != null) && (validParameterString.length() > 0)) {
            validParameters.addAll(Arrays.asList(validParameterString.split(",")));
        }

        // Literal '?' become '⁇' markers, '%s' and '%u' become '?' placeholders
        String remainingSql = sql.replace("?", "⁇").replace("%s", "?").replace("%u", "?");

        // Expand <<section:key>> placeholders with configuration values
        int startDelim;
        int searchFrom = 0;
        // Each <<section:key>> is replaced everywhere it occurs by the ConfigStore value, or by
        // nothing when unset; with section app, key lang and value de, the text x=<<app:lang>>
        // becomes x=de.
        while ((startDelim = remainingSql.indexOf("<<", searchFrom)) >= 0) {
            // Advancing past the delimiter lets the scan move on when no closing >> follows or
            // when the key does not have exactly one colon; such text is left as it is.
            searchFrom = startDelim + 2;
            String excess = remainingSql.substring(startDelim + 2);
            int endDelim = excess.indexOf(">>");

            if (endDelim >= 0) {
                String keyString = excess.substring(0, endDelim);
                String[] parts = keyString.split(":");
                if (parts.length == 2) {
                    String subsection = parts[0];
                    String subkey = parts[1];

                    String value = ConfigStore.instance.getValue(subsection, subkey);
                    if (value == null) {
                        value = "";
                    }

                    remainingSql = remainingSql.replace("<<" + subsection + ":" + subkey + ">>", value);
                    // After a replacement the scan restarts at the same position, because
                    // different text now sits there and may itself begin with <<.
                    searchFrom = startDelim;
                }
            }
        }

        // Fill each placeholder, in order, with the next declared parameter
        int nextParameter;
        StringBuilder resultBuilder = new StringBuilder();
        while (true) {
            // The next placeholder is whichever comes first: a '?' (from %s or %u) or a '⁇' marker
            // (a literal '?' in the stored SQL). Both consume the next declared parameter.
            nextParameter = remainingSql.indexOf("?");

            int firstInvalidParm = remainingSql.indexOf("⁇");
            if ((nextParameter < 0) || ((firstInvalidParm >= 0) && (firstInvalidParm < nextParameter))) {
                nextParameter = firstInvalidParm;
            }

            // With no placeholder left, the rest of the text is copied and the loop ends.
            if (nextParameter < 0) {
                resultBuilder.append(remainingSql);
                break;
            }

            if (nextParameter > 0) {
                resultBuilder.append(remainingSql.substring(0, nextParameter));
                Logger.verbose("Persistence", "adding prefix. Intermediate result is now: " + resultBuilder);
            }

            // Each placeholder takes the first remaining declared name, which is then removed from
            // the list.
            String parameterKey = validParameters.get(0);
            Object parameterValue = this.lookupParameter(parameterKey, parameters);
            // A declared name starting with % that the caller did not supply is inserted as its
            // own text.
            if ((parameterValue == null) && (parameterKey.startsWith("%"))) {
                parameterValue = parameterKey;
            }
            // A value that is missing or of another type leaves a '⁇' marker in the output in
            // place of the placeholder.
            String parameterString = "⁇";

            // Booleans become 1 or 0, and Long or Integer values their decimal text. Strings have
            // each single quote doubled and are otherwise inserted verbatim, so any surrounding
            // quotes must be in the stored SQL.
            if (parameterValue instanceof Boolean) {
                parameterString = ((boolean) (Boolean) parameterValue) ? "1" : "0";
            } else if ((parameterValue instanceof Long) || (parameterValue instanceof Integer)) {
                parameterString = parameterValue + "";
            } else if (parameterValue instanceof String) {
                parameterString = ((String) parameterValue).replace("'", "''");
                Logger.debug("Persistence", "replacing " + parameterKey + " in " + queryName + " with " + parameterString);
            }

            validParameters.remove(0);
            resultBuilder.append(parameterString);

            // Drops the prefix and the one-character placeholder; when the placeholder was the
            // last character, nothing remains.
            if (nextParameter < remainingSql.length() - 1) {
                remainingSql = remainingSql.substring(nextParameter + 1);
            } else {
                remainingSql = "";
            }
        }

        String result = resultBuilder.toString();
        Logger.verbose("Persistence", "final sql of query " + queryName + " is: " + result);

        return result;
    }

    /**
     * Looks the key up directly, and failing that searches the navigation:parameter string of
     * comma-separated key=value pairs. With "id=7,team=3" and key team, the result is the String
     * "3". If a key appears twice, the last pair wins, since the loop does not stop at the first
     * match.
     */
    public final Object lookupParameter(String key, NestedDataMap parameters) {
        String knownKeys;
        Object value = (parameters != null) ? parameters.get(key) : null;

        if (value == null) {
            knownKeys = (parameters != null) ? parameters.getStringValue("navigation:parameter") : null;
            if (knownKeys != null) {
                for (String knownKey : knownKeys.split(",")) {
                    if (knownKey.startsWith(key + "=")) {
                        value = knownKey.substring(key.length() + 1);
                    }
                }
            }
        }

        return value;
    }

    /**
     * Each call starts its own thread running a QueryTask. The RequestMonitor is optional; when
     * present, it logs the parameters before the thread starts.
     */
    public void queryAsync(String name, NestedDataMap parameters, RowCallback callback, Job2 completionCallback) {
        RequestMonitor requestMonitor = RequestMonitor.create(this.context, RequestMonitor.RequestType.QUERY, name);
        if (requestMonitor != null) {
            requestMonitor.logQuery(parameters);
        }

        Runnable task = new QueryTask(this, name, parameters, requestMonitor, callback, completionCallback);
        new Thread(task).start();
    }

    /**
     * Resolves and runs the named query on the calling thread through runOnDb. Errors are logged
     * rather than thrown, and when the name resolves to no SQL, neither callback is called.
     */
    public void querySync(final String name, final NestedDataMap parameters, final RowCallback callback, final Job2 completionCallback) {
        final RequestMonitor requestMonitor = RequestMonitor.create(this.context, RequestMonitor.RequestType.QUERY, name);
        if (requestMonitor != null) {
            requestMonitor.logQuery(parameters);
        }

        try {
            runOnDb(true, new Callable() {
                @Override
                public Object call() throws Exception {
                    Logger.verbose("Persistence", "Performing Sync Query '" + name + "'");
                    String sql = resolveNamedQuery(name, parameters);
                    if (sql != null) {
                        // With a monitor present, rows reach the caller through the monitor's
                        // wrapper.
                        RowCallback finalCallback = (requestMonitor == null) ? callback : requestMonitor.wrapCallback(callback);
                        runRawQuery(sql, finalCallback, completionCallback);
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            Logger.errorWithCause("Persistence", "can't execute sync named query " + name + " with parameter " + parameters, e);
        }
    }

    /**
     * Runs sql without bind arguments and hands each row to callback as a NestedDataMap together
     * with its zero-based index. completionCallback runs once, after the cursor is closed, and
     * only when the query did not throw; exceptions propagate to the caller.
     */
    public final void runRawQuery(final String sql, final RowCallback callback, final Job2 completionCallback) throws Exception {
        runOnDb(true, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = null;
                long queryStart = System.currentTimeMillis();

                try {
                    Logger.verbose("Persistence", "performing query: " + sql);
                    cursor = database.rawQuery(sql, new String[0]);
                    int i = 0;

                    // The index advances even when callback is null, so it always equals the row's
                    // position.
                    while (cursor.moveToNext()) {
                        if (callback != null) {
                            NestedDataMap entityDict = readRow(cursor, null);
                            callback.onRow(i, entityDict);
                        }

                        i++;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                long queryDuration = System.currentTimeMillis() - queryStart;
                Logger.verbose("Persistence", "query took " + (queryDuration) + "msec: " + sql);

                if (completionCallback != null) {
                    completionCallback.run();
                }

                return null;
            }
        });
    }

    /**
     * Reads the whole localization table into a new key-to-value map, skipping rows where either
     * column is null. On a database error, the error is logged and the entries read so far are
     * returned.
     */
    public Map<String, String> loadLocalization() {
        final AtomicReference<Map<String, String>> mapRef = new AtomicReference<Map<String, String>>();
        final Map<String, String> map = new HashMap<String, String>();
        mapRef.set(map);

        try {
            runOnDb(true, () -> {
                Logger.verbose("Persistence", "will dump localization table to map");

                final long timerStart = new Date().getTime();
                rawQueryEach("SELECT key, value FROM localization", new RowCallback() {
                    @Override
                    public void onRow(int i, NestedDataMap rec) {
                        final String key = rec.getStringValue("key");
                        final String value = rec.getStringValue("value");

                        if ((key != null) && (value != null)) {
                            mapRef.get().put(key, value);
                        }
                    }
                });
                final float queryDuration = ((float) (new Date().getTime() - timerStart)) / 1000;
                Logger.verbose("Persistence", "reading localization table with " + (mapRef.get().size()) + " entries took " + queryDuration + " seconds");

                return null;
            });
        } catch (Exception e) {
            Logger.errorWithCause("Persistence", "can't read localization map", e);
        }

        return map;
    }

    /**
     * Runs the named query request:event asynchronously, passing the event name under the
     * parameter key event:name.
     */
    public void sendEvent(String name, RowCallback callback, Job2 completionCallback) {
        NestedDataMap parameters = new NestedDataMap();
        parameters.put("event:name", name);
        queryAsync("request:event", parameters, callback, completionCallback);
    }

    /**
     * Returns every view_section row for viewId, narrowed to one section when section is given. A
     * null viewId or no match gives an empty list, never null.
     */
    public List<ViewSection> getViewSections(@Nullable Long viewId, @Nullable String section) {
        List<DatabaseCache.ViewSection> result = new ArrayList<DatabaseCache.ViewSection>();

        if (viewId != null) {
            NestedDataMap parameters = new NestedDataMap();
            parameters.put("view_id", viewId);

            if (section != null) {
                parameters.put("section", section);
            }

            List<NestedDataMap> dicts = findAll("view_section", parameters);
            if (dicts != null) {
                for (NestedDataMap vsDict : dicts) {
                    DatabaseCache.ViewSection viewSection = new DatabaseCache.ViewSection();

                    viewSection.query = vsDict.getStringValue("query");
                    viewSection.onload = vsDict.getStringValue("onload");
                    viewSection.onreload = vsDict.getStringValue("onreload");
                    viewSection.listen = vsDict.getStringValue("listen");
                    viewSection.interval = vsDict.getLongValue("interval");
                    viewSection.extra = vsDict.getStringValue("extra");

                    result.add(viewSection);
                }
            }
        }

        return result;
    }

    /**
     * Uses the same filter as getViewSections, but converts only the first matching row and
     * returns null when viewId is null or nothing matches.
     */
    public ViewSection getViewSection(Long viewId, String section) {
        if (viewId != null) {
            NestedDataMap parameters = new NestedDataMap();
            parameters.put("view_id", viewId);
            if (section != null) {
                parameters.put("section", section);
            }

            NestedDataMap vsDict = findFirst("view_section", parameters);
            if (vsDict != null) {
                DatabaseCache.ViewSection viewSection = new DatabaseCache.ViewSection();

                viewSection.query = vsDict.getStringValue("query");
                viewSection.onload = vsDict.getStringValue("onload");
                viewSection.onreload = vsDict.getStringValue("onreload");
                viewSection.listen = vsDict.getStringValue("listen");
                viewSection.interval = vsDict.getLongValue("interval");
                viewSection.extra = vsDict.getStringValue("extra");

                return viewSection;
            }
        }

        return null;
    }

    /**
     * Reads hash and last_modified of one entities row, binding table and id as query arguments.
     * Only the first matching row is read, and null is returned when there is none.
     */
    private class GetHashRunnable implements Callable<Map<String, Object>> {
        private final String table;
        private final String id;

        public GetHashRunnable(String table, String id) {
            this.table = table;
            this.id = id;
        }

        @Override
        public Map<String, Object> call() {
            Map<String, Object> result = null;
            Cursor cursor = null;

            try {
                String sql = "SELECT hash, last_modified FROM entities WHERE type=? and id=?";
                cursor = database.rawQuery(sql, new String[]{this.table, this.id});

                if (cursor.moveToFirst()) {
                    result = readRow(cursor, null);

                    if (result == null) {
                        Logger.warn("Persistence", "can't create response dict for hash entities " + this.table + "#" + this.id);
                    }
                } else {
                    Logger.verbose("Persistence", "no hash entities record found for " + this.table + "#" + this.id);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return result;
        }
    }
}
