/*
 * Starts the view layer and routes requests to show content. The constructor opens the database
 * cache. When the stored config is empty, a new `BackgroundWorker` is initialised with the loading
 * steps; otherwise those steps run at once. The loading steps register one local broadcast
 * receiver per `EventDispatcher` type, set `dataStore` and `loaded`, broadcast readiness, and
 * check favourite matches against a configured query. `sendShowEvent` turns a urn and id into the
 * same broadcast actions. `createView` builds a controller, loads its base query and onload event,
 * then finishes it.
 */
package app.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.compass.ViewControllerFactory;
import app.controller.ControllerView;
import app.controller.SeasonRoundController;
import app.data.BackgroundWorker;
import config.ConfigStore;
import app.data.DatabaseCache;
import app.data.FavoritesDatabase;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.ui.MapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ViewFramework {
    /**
     * Every log call in this class uses this tag, both directly and through `getTag`.
     */
    public static final String tag = "a";
    public static boolean ready;
    /**
     * Assigned as the constructor's final step, so it is not yet this object while the synchronous
     * loading path runs.
     */
    public static ViewFramework instance;

    public final List<WeakReference<Object>> listeners = new ArrayList<>();; // for mem mgmt

    /**
     * Set only inside the loading runnable, so it stays null until loading has run.
     */
    public BackgroundWorker dataStore;

    /**
     * Set to true just before the ready broadcast, so receivers of that broadcast see it as true.
     */
    public boolean loaded = false;
    /**
     * True only when the config was empty and loading was handed to a new worker.
     */
    public boolean needsSync = false;

    /**
     * The loading steps either run inside this constructor or are passed, with `ajaxBase`, to
     * `worker.init`.
     */
    public ViewFramework(@NonNull Context context, String ajaxBase) {
        // init root cfg from db
        DatabaseCache persistence = openDatabase(context);

        // init broadcast receivers
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Maps each event type to its broadcast action, using the same strings
                // `sendShowEvent` sends. `sendShowEvent` has no urn for `Favorites` or
                // `TodayLive`, so only other senders can trigger those two.
                Map<EventDispatcher.EventType, String> receivers = new HashMap<>();
                receivers.put(EventDispatcher.EventType.Favorites, "BROADCAST_SHOW_FAVS");
                receivers.put(EventDispatcher.EventType.Topic, "BROADCAST_SHOW_TOPIC");
                receivers.put(EventDispatcher.EventType.Competition, "BROADCAST_SHOW_COMPETITION");
                receivers.put(EventDispatcher.EventType.TodayLive, "BROADCAST_SHOW_TODAY_LIVE");
                receivers.put(EventDispatcher.EventType.News, "BROADCAST_SHOW_NEWS");
                receivers.put(EventDispatcher.EventType.Match, "BROADCAST_SHOW_MATCH");
                receivers.put(EventDispatcher.EventType.Sport, "BROADCAST_SHOW_SPORT");
                receivers.put(EventDispatcher.EventType.Team, "BROADCAST_SHOW_TEAM");
                receivers.put(EventDispatcher.EventType.Person, "BROADCAST_SHOW_PERSON");
                receivers.put(EventDispatcher.EventType.Slideshow, "BROADCAST_SHOW_SLIDESHOW");
                // Registers one receiver per type. The loop variable is final and captured, so
                // each receiver dispatches its own type.
                for (final EventDispatcher.EventType eventType : receivers.keySet()) {
                    Logger.debug(getTag(),"register receiver for event " + eventType);
                    LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // A missing extra reads as 0. `sendShowEvent` never sends 0 because it
                            // returns early on that id.
                            long id = intent.getLongExtra("idref", 0L);
                            // The navigator part of this message always prints null.
                            Logger.debug(getTag(), "framework got event " + intent + " with id " + id + " and navigator " + null);
                            EventDispatcher.dispatchEvent(eventType, id);
                        }
                    }, new IntentFilter(receivers.get(eventType)));
                }

                dataStore = BackgroundWorker.getInstance(context);
                loaded = true;
                // The ready broadcast goes out after `dataStore` and `loaded` are set, so
                // listeners can rely on both.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_FRAMEWORK_READY"));

                // The favourite-match check runs last, after the ready broadcast has been sent.
                ViewFramework.this.finishLoading(context);
            }
        };
        // A null cache falls through to the else branch, which runs the loading steps immediately.
        if (persistence != null && persistence.isConfigEmpty()) {
            Logger.debug(tag, "database is empty!");

            needsSync = true;
            BackgroundWorker worker = new BackgroundWorker(context, false);
            worker.init(ajaxBase, runnable);
        } else {
            runnable.run();
        }

        ViewFramework.instance = this;
    }

    /**
     * This method runs from the constructor. A subclass override would therefore run before that
     * subclass's own field initialisers.
     */
    public DatabaseCache openDatabase(Context context) {
        return DatabaseCache.getInstance(context);
    }

    private void finishLoading(Context context) {
        // check all fav matches for their state
        checkFavoriteMatches(context);
    }

    /**
     * Returns silently when any argument is missing, the id is 0, or the urn is unknown. For
     * example, urn "match" with id 42 sends `BROADCAST_SHOW_MATCH` with idref 42. The matching
     * receiver then dispatches `(Match, 42)`.
     */
    public static void sendShowEvent(@Nullable Context context, @Nullable String urn, @Nullable Long id) {
        Logger.verbose(tag,"shall show " + urn + "#" + id);
        if (context == null
            || urn == null
            || id == null || id == 0) {
            return;
        }
        String action;
        // The match is case-sensitive, so "Match" or "TEAM" reach the default branch and send
        // nothing.
        switch (urn) {
            case "competition": action = "BROADCAST_SHOW_COMPETITION"; break;
            case "match": action = "BROADCAST_SHOW_MATCH"; break;
            case "news": action = "BROADCAST_SHOW_NEWS"; break;
            case "person": action = "BROADCAST_SHOW_PERSON"; break;
            case "slideshow": action = "BROADCAST_SHOW_SLIDESHOW"; break;
            case "sport": action = "BROADCAST_SHOW_SPORT"; break;
            case "team": action = "BROADCAST_SHOW_TEAM"; break;
            case "topic": action = "BROADCAST_SHOW_TOPIC"; break;
            default: return;
        }
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("idref", id);
        Logger.verbose(tag, "will send broadcast " + intent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Only context is required. The urn extra is left out when null, but params is always put,
     * even when null. This class registers no receiver for `BROADCAST_SHOW_VIEW`.
     */
    public static void sendShowViewEvent(@Nullable Context context, @Nullable String urn, @Nullable String params) {
        Logger.verbose(tag,"shall show view " + urn + "#" + params);
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("BROADCAST_SHOW_VIEW");
        if (urn != null) {
            intent.putExtra("urn", urn);
        }
        intent.putExtra("params", params);
        Logger.verbose(tag, "will send broadcast " + intent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Resolves a controller from the factory's result, or else from `createController` when a urn
     * is given. It then triggers data loading for the controller's item and finishes the view.
     */
    public ControllerView createView(LayoutInflater inflater, final String itemUrn, NestedDataMap params) {
        final Context context = inflater.getContext();
        ViewControllerFactory.ViewResult result = ViewControllerFactory.createView(context, inflater, itemUrn, params);
        ControllerView controller = null;
        // The factory may return null, or a result without a controller. Both cases leave
        // `controller` null here.
        if (result != null && result.controller != null)
            controller = result.controller;
        // The fallback needs a urn, so a null urn with no factory controller returns null.
        if (controller == null && itemUrn != null) {
            controller = ViewControllerFactory.createController(context, inflater, itemUrn);
            if (controller != null && params != null) {
                // Uses the comma-separated `view:onload` value as controller args, e.g. "a,b"
                // becomes ["a","b"]. An empty or missing value passes null. The same key is read
                // again below as an event name.
                String args = params.getStringValue("view:onload");
                if (args != null && args.length() > 0)
                    controller.applyArgs(args.split(","));
                else
                    controller.applyArgs(null);
                // Binding params here is what lets `getItem()` below return an item for a fallback
                // controller.
                controller.bindItem(params);
            }
        }

        if (controller != null) {
            final ControllerView captured = controller;
            // With a null item, neither the base query nor the onload event runs, and nothing is
            // rebound.
            final NestedDataMap item = controller.getItem();
            if (item != null) {
                String baseQuery = item.getStringValue("view:base_query");
                // The base query runs now, and runs again after the onload event completes.
                if (baseQuery != null) {
                    loadBaseQuery(context, baseQuery, item, controller);
                }

                String eventName = item.getStringValue("view:onload");
                if (eventName != null && !eventName.isEmpty()) {
                    // When the event finishes, the callback reloads the base query if the item has
                    // one. Otherwise it rebinds the item as it now stands.
                    BackgroundWorker.getInstance(context).performEvent(eventName, item, new Runnable() {
                        @Override
                        public void run() {
                            String baseQuery = item.getStringValue("view:base_query");
                            if (baseQuery != null) {
                                loadBaseQuery(context, baseQuery, item, captured);
                            } else {
                                captured.bindItem(captured.getItem());
                            }
                        }
                    });
                } else {
                    // With no onload event, the current item is rebound directly. This happens
                    // whether or not a base query was started above.
                    controller.bindItem(controller.getItem());
                }
            }
        }

        // This runs immediately after the loads are started, without waiting for their callbacks.
        finishView(controller);
        return controller;
    }

    /**
     * Returns null whenever `createView` produced no controller.
     */
    public View inflateView(LayoutInflater inflater, String itemUrn, NestedDataMap params) {
        ControllerView controller = createView(inflater, itemUrn, params);
        return controller == null ? null : controller.getView();
    }

    //================================================================================
    // helper methods
    //================================================================================

    public static String getTag() {
        return tag;
    }

    /**
     * A null controller is ignored. Season round controllers get their season selector turned off
     * before `createView(null)` and `release`.
     */
    public final void finishView(ControllerView controller) {
        if (controller == null) {
            return;
        }
        if (controller instanceof SeasonRoundController) {
            ((SeasonRoundController)controller).seasonSelectorEnabled = false;
        }
        controller.createView(null);
        controller.release();
    }

    /**
     * For each favourite match id, runs the configured check query with `match:id` set. A row
     * whose `delete` equals the string "true" removes that favourite. If no row arrives,
     * `FavoriteRefreshTask` handles the fallback. A missing query key only logs a warning.
     */
    public final void checkFavoriteMatches(final Context context) {
        final String checkQuery = ConfigStore.instance.getValue("UI", "match_favorite_check"); // -> returns bool "delete"
        if (checkQuery != null) {
            List<Long> match_favs = FavoritesDatabase.getInstance(context).favoriteIdsByType.get("match");
            if (match_favs != null && match_favs.size() > 0) {
                for (final Long matchId : match_favs) {
                    Logger.debug(tag, "have to check fav match with id#" + matchId);
                    // A fresh flag per match lets each match's completion task tell whether its
                    // own query returned a row.
                    final AtomicBoolean handled = new AtomicBoolean(false);
                    NestedDataMap params = new NestedDataMap();
                    params.put("match:id", matchId);
                    DatabaseCache.getInstance(context).querySync(checkQuery, params, new Persistence.RowCallback() {
                        @Override
                        public void onRow(int count, NestedDataMap row) {
                            handled.set(true);
                            // Only the string "true" counts here. A `Boolean` value would not
                            // equal it, and the favourite would be kept.
                            if (row != null && "true".equals(row.get("delete"))) {
                                FavoritesDatabase.getInstance(context).removeFavorite("match", matchId);
                                Logger.debug(tag, "deleting fav for match#" + matchId);
                            }
                        }
                    }, new FavoriteRefreshTask(this, handled, matchId, context, params, checkQuery));
                }
            }
        } else {
            Logger.warn(tag, "can't check fav matches because no query in config");
        }
    }

    /**
     * Completion job for one match's check query. It carries everything the fallback needs: the
     * handled flag, query, params, context and match id.
     */
    public static class FavoriteRefreshTask extends Persistence.Job2 {
        public final AtomicBoolean handled;
        public final String checkQuery;
        public final NestedDataMap params;
        public final Context context;
        public final Long matchId;
        public final ViewFramework viewFramework;

        public FavoriteRefreshTask(ViewFramework viewFramework, AtomicBoolean handled, Long matchId, Context context, NestedDataMap params, String checkQuery) {
            this.viewFramework = viewFramework;
            this.handled = handled;
            this.matchId = matchId;
            this.context = context;
            this.params = params;
            this.checkQuery = checkQuery;
        }

        /**
         * Does nothing when the first query returned any row, whether or not that row caused a
         * deletion.
         */
        @Override
        public void run() {
            // no row came back: refresh the match via the configured event and query again
            if (!handled.get()) {
                // Without this configured event, the match is only logged and its favourite is
                // kept.
                final String matchEvent = ConfigStore.instance.getValue("UI", "match_favorite_update");
                if (matchEvent != null && !matchEvent.isEmpty()) {
                    Logger.debug(getTag(), "will fire refresh event " + matchEvent + " for match#" + matchId);
                    // After the refresh event finishes, the same query runs once more, with a null
                    // completion job. No further retry follows.
                    BackgroundWorker.getInstance(context).performEventRequests(matchEvent, params, false, new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug(getTag(), "match refresh event finished. will perform query for match#" + matchId + " again");

                            DatabaseCache.getInstance(context).querySync(checkQuery, params, new Persistence.RowCallback() {
                                @Override
                                public void onRow(int count, NestedDataMap row) {
                                    // Applies the same "true" string rule as the first query.
                                    if (row != null && "true".equals(row.get("delete"))) {
                                        FavoritesDatabase.getInstance(context).removeFavorite("match", matchId);
                                        Logger.debug(getTag(), "deleting fav for match#" + matchId);
                                    }
                                }
                            }, null);
                        }
                    });
                } else {
                    Logger.warn(getTag(), "can't check state for match#" + matchId + " because there is no event configured");
                }
            }
        }
    }

    // view needs data. it is based on specified query and has optional event + default values
    // data will be filled in , which will trigger view update
    private void  loadBaseQuery(final Context context, String query, NestedDataMap params, final ControllerView controller) {
        // Passes straight through to `runQuery`.
        runQuery(context, query, params, controller);
    }

    /**
     * Starts from params and merges each returned row into the running map with
     * `MapUtils.mergeMaps`. The completion job then binds the merged map. With zero rows, params
     * is bound unchanged.
     */
    public final void runQuery(final Context context, String query, NestedDataMap params, final ControllerView controller) {
        final AtomicReference<NestedDataMap> result = new AtomicReference<>(params);
        DatabaseCache.getInstance(context).querySync(query, params, new Persistence.RowCallback() {
            @Override
            public void onRow(int count, NestedDataMap row) {
                result.set(MapUtils.mergeMaps(result.get(), row));
            }
        }, new Persistence.Job2() {
            @Override
            public void run() {
                // With a null controller, rows are still merged, but nothing is bound.
                if (controller != null)
                    controller.bindItem(result.get());
            }
        });
    }
}
