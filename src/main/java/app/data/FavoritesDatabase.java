/*
 * Keeps the user's favorites in a local database and mirrors them in memory as a map from type to
 * id list, so isFavorite can answer without a query. getInstance creates one shared object on
 * first use and reopens its database whenever it is closed, and open reloads the map after every
 * open. Every insert or removal ends in notifyFavoritesChanged, which rebuilds the map, starts
 * news preloading with topic keys gathered before the change, and then sends a local broadcast.
 * Cache lookups against the same database turn a text timestamp into epoch milliseconds.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.data2.NestedDataMap;
import app.framework.Logger;
import app.image.TopicKeys;
import app.ui.NewsPreloader;

public class FavoritesDatabase extends Persistence {

    @SuppressLint("StaticFieldLeak")
    public static FavoritesDatabase instance               = null;
    /**
     * Rebuilt from the favorites table by reloadFavoriteIds; each list holds a given id at most
     * once, and a type with no rows has no key at all.
     */
    public        Map<String, List<Long>> favoriteIdsByType = new HashMap<>();

    public FavoritesDatabase(Context context, String assetName) {
        super(context, assetName);
    }


    /**
     * Synchronized, so concurrent first calls still create only one instance; a later call that
     * finds the database null opens it again with clear set to false, which also reloads the
     * favorite ids.
     */
    public static synchronized FavoritesDatabase getInstance(Context context) {

        if (FavoritesDatabase.instance == null) {

            FavoritesDatabase.instance = new FavoritesDatabase(context, "user.sqlite");

            FavoritesDatabase.instance.ensureFresh();
        }

        if (FavoritesDatabase.instance.database == null) {

            FavoritesDatabase.instance.open(false);
        }

        return instance;
    }

    public final void reset() {

        // nothing to reset
    }

    public boolean isFavorite(String type, Long idref) {

        // A null type or id counts as not a favorite instead of failing.
        if (type == null || idref == null) return false;

        List<Long> typesAndIds = this.favoriteIdsByType.get(type);

        // contains compares boxed Longs with equals, so any Long of the same value matches.
        if(typesAndIds != null) return typesAndIds.contains(idref);

        return false;
    }

    public long insertFavoriteRow(NestedDataMap data) {

        // Topic keys are gathered before the row is written and are then passed unchanged to
        // notifyFavoritesChanged.
        List<String> topicKeys = TopicKeys.buildTopicKeys(this.context);

        long rowId = this.insert("favorites", data);

        this.notifyFavoritesChanged(topicKeys);

        return rowId;
    }

    /**
     * The title is stored only when non-null, and match_push only when the flag is non-null, as 1
     * for true and 0 for false; news is stored as given. The returned map is the inserted data
     * plus the new row id under "id".
     */
    public NestedDataMap createFavorite(@NonNull String type,long idref,  String title, int hasNews, Boolean pushOnMatchEvents)
    {

        Logger.debug("Persistence", "adding favorite " + type + "#" + idref + " with title: " + title);

        NestedDataMap data = new NestedDataMap();
        data.put("type", type);
        data.put("idref", idref);
        if (title != null) {
            data.put("title", title);
        }
        data.put("news", hasNews);
        if (pushOnMatchEvents != null) {
            data.put("match_push", pushOnMatchEvents ? 1 : 0);
        }

        long rowId = this.insertFavoriteRow(data);

        data.put("id", rowId);

        return data;
    }

    public void queryFavorites(RowCallback rowCallback) {

        this.rawQueryEach("SELECT * FROM favorites", rowCallback);
    }

    /**
     * Returns the first cache row whose url equals key, or null if there is none.
     */
    public NestedDataMap getCacheEntry(String key) {

        NestedDataMap record = new NestedDataMap();
        record.put("url", key);

        NestedDataMap entry = this.findFirst("cache", record);

        if(entry != null) {

            Object tsp = entry.get("tsp");

            // A text tsp in the form yyyy-MM-dd HH:mm:ss is replaced by its epoch milliseconds; if
            // parsing fails, the text stays in the entry and the error is logged.
            if (tsp instanceof String) {

                try {

                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
                    Date date = dateFormat.parse((String) tsp);

                    if(date != null) {

                        entry.put("tsp", date.getTime());
                    }
                }
                catch (Exception ex) {
                    Logger.fatalWithCause("Persistence", "Can't parse date string: " + tsp, ex);
                }
            }
            else if(tsp instanceof Long) {

                entry.put("tsp", tsp);
            }
            else {

                // Any tsp that is neither text nor Long, including null, is only logged and left
                // in place.
                Logger.info("Persistence", "defect tsp value " + tsp);
            }
        }

        return entry;
    }

    public final void reloadFavoriteIds() {

        // Cleared first, so favorites deleted from the table do not linger in the map.
        this.favoriteIdsByType.clear();

        this.rawQueryEach("SELECT * FROM favorites", new RowCallback() {
            @Override
            public void onRow(int rowNumber, NestedDataMap data) {

                if(data != null) {
                    String type = data.getStringValue("type");
                    Long idref = data.getLongValue("idref");

                    if(type != null && idref != null) {

                        List<Long> ids = FavoritesDatabase.this.favoriteIdsByType.get(type);

                        if(ids == null) ids = new ArrayList<>();

                        // Duplicate rows, such as (team, 5) twice, leave a single 5 in the team
                        // list; put stores the list when it was newly created.
                        if(ids.contains(idref) == false) {

                            ids.add(idref);
                            FavoritesDatabase.this.favoriteIdsByType.put(type, ids);
                        }
                    }
                }
            }
        });
    }

    public void removeFavorite(@NonNull String type,long idref) {
        List<String> topicKeys = TopicKeys.buildTopicKeys(this.context);

        // quotes are doubled so the type cannot break out of the SQL literal
        this.deleteWhere("favorites", "type='" + String.valueOf(type).replace("'", "''") + "' AND idref=" + idref);

        this.notifyFavoritesChanged(topicKeys);
    }

    public final void notifyFavoritesChanged(List<String> topicKeys) {

        // The map is reloaded before the broadcast, so receivers that call isFavorite already see
        // the new state.
        this.reloadFavoriteIds();

        NewsPreloader.preloadNews(this.context, topicKeys);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("BROADCAST_FAVORITES_CHANGED"));
    }

    @Override
    public boolean open(boolean clear) {
        boolean opened = super.open(clear);

        // Only a successful open without clearing drops a leftover news_read table, flushes the
        // write-ahead log and vacuums the file.
        if (opened && ! clear) {

            this.reset();

            if (this.tableExists("news_read")) {
                this.dropTable("news_read");
                this.flushWriteAheadLog();

                Logger.debug("Persistence", "Did drop orphaned table news_read");

                this.vacuum();
            }
        }

        // Runs whether or not the open succeeded.
        this.reloadFavoriteIds();

        return opened;
    }

}
