/*
 * Downloads JSON feeds through a Volley queue, writes the entities they contain into the local
 * database and reports the changes to the rest of the app through local broadcasts. A fetch
 * resolves a feed path against the host. It skips the request while the same URL is still running
 * or while the stored max-age has not passed, and otherwise sends it. ResponseHandler and
 * ResponseRunnable then pass a 200 body to processEntries, which runs upsertEntity on every
 * element; the response's cache headers are stored only when all elements succeeded. Events are
 * mapped to feed URLs in the database, and performEventRequests counts their fetches down to a
 * single completion callback. The shared runningRequests map and the per-entity hash records are
 * what let repeated fetches and unchanged entities be skipped.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.data2.NestedDataMap;
import config.ConfigStore;
import app.framework.Logger;
import app.image.ApiJsonRequest;
import app.ui.MapUtils;
import app.ui.RefCounter;
import app.ui.UiUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundWorker {
    /**
     * Only the pattern of this formatter is read. fetch copies the pattern into a new formatter
     * set to UTC, so this instance's own time zone never affects the feed URL.
     */
    @SuppressLint("all")
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
    /**
     * Set by getInstance and cleared when an init call completes, so the next getInstance after
     * init builds a new worker.
     */
    @SuppressLint("StaticFieldLeak")
    public static BackgroundWorker instance;
    /**
     * Maps an event name to its refresh interval. StartupTask fills it from the event table after
     * construction, so it stays empty until that background task has read the rows.
     */
    public final Map<String, Float> refreshIntervals = new Hashtable<>();
    /**
     * Keys are the url arguments of fetch as passed, before the host is prepended. The value is a
     * placeholder until the request is built, and the key is removed after the fetch callback has
     * run.
     */
    public final NestedDataMap runningRequests = new NestedDataMap();
    public final Context context;
    public final RequestQueue requestQueue;
    /**
     * Root that relative feed paths are resolved against in fetch. It may lack a scheme or be
     * null, and fetch handles both cases.
     */
    public String host;
    /**
     * With the setting content.server (a system property) set, the app's .example hosts go to that
     * server instead, by the same rule as ContentServerInterceptor.
     */
    public static final HurlStack.UrlRewriter contentServerRewriter = app.inject.ContentServerInterceptor::redirect;

    public BackgroundWorker(Context ctx, boolean doInit) {
        context = ctx;

        // The Volley disk cache is limited to 1024 * 1024 bytes, which is 1 MiB.
        DiskBasedCache cache = new DiskBasedCache(ctx.getCacheDir(), 1024 * 1024);
        BasicNetwork network = new BasicNetwork(new HurlStack(contentServerRewriter));
        requestQueue = new RequestQueue(cache, network);
        // Starts the Volley dispatcher threads that handle every request later added to the queue.
        requestQueue.start();
        // Config entries must be loaded before setHost. With both arguments null, setHost takes
        // the host from the config value request/url.
        if (doInit) {
            ConfigStore.instance.loadEntries(getContext());
            setHost(null, null);
            Logger.debug("BackgroundWorker", "did set host to " + host);
            // Runs the startup work on a background thread; the constructor returns without
            // waiting for it.
            new StartupTask().execute();
        }
    }

    /**
     * Builds broadcast action names per entity type; for example, type config gives
     * BACKGROUND_ADDED_ENTITY_config. A receiver must build the same string to listen for it.
     */
    public static String addedAction(String type) {
        return "BACKGROUND_ADDED_ENTITY_" + type;
    }

    /**
     * processEntries sends the changed action for any insert, update or delete of the type, in
     * addition to the specific action.
     */
    public static String changedAction(String type) {
        return "BACKGROUND_CHANGED_ENTITY_" + type;
    }

    public static String removedAction(String type) {
        return "BACKGROUND_REMOVED_ENTITY_" + type;
    }

    public static String updatedAction(String type) {
        return "BACKGROUND_UPDATED_ENTITY_" + type;
    }

    /**
     * Builds the worker lazily with startup enabled, so the first caller's context is the one
     * kept. Contexts passed later are ignored until init clears the instance.
     */
    public static BackgroundWorker getInstance(Context ctx) {
        if (instance == null) {
            instance = new BackgroundWorker(ctx, true);
        }
        return instance;
    }

    /**
     * Returns null for an event with no loaded interval, including any call made before
     * StartupTask has filled the map. evt must not be null, because Hashtable rejects null keys.
     */
    public Float getRefreshInterval(String evt) {
        if (refreshIntervals.containsKey(evt)) {
            return refreshIntervals.get(evt);
        }
        return null;
    }

    // Each key of the response names an entity type and maps to an array of entity objects.
    public final boolean processEntries(JSONObject jsonEntries, final String url, RequestMonitor monitor) {
        // Returns false when any element of an array is not an object or fails upsertEntity. The
        // caller stores cache headers only on true, so after a false the earlier cache record
        // stays and this response does not renew freshness. A key whose value is not an array is
        // skipped with a log line and leaves ok unchanged.
        boolean ok = true;

        // Broadcasts are collected and sent only after every type has been stored, so a listener
        // reacting to one type can already read the others.
        List<Notification2> notifications = new ArrayList<>();
        Iterator<String> keys = jsonEntries.keys();
        while (keys.hasNext()) {
            String type = null;
            try {
                type = keys.next();
                JSONArray entries = jsonEntries.getJSONArray(type);

                final List<NestedDataMap> inserted = new ArrayList<>();
                final List<NestedDataMap> updated = new ArrayList<>();
                final List<NestedDataMap> deleted = new ArrayList<>();

                for (int i = 0; i < entries.length(); i++) {
                    Object entry = null;
                    try {
                        entry = entries.get(i);
                        JSONObject jsonObject = entries.getJSONObject(i);
                        // Uses non-recursive conversion, so nested objects and arrays inside an
                        // entity are dropped.
                        NestedDataMap dict = convertJson(jsonObject, false);
                        // A parsable last_modified string becomes epoch seconds stored as a Long;
                        // for example, 12,345,678 ms is stored as 12345. upsertEntity compares
                        // only numeric values, so an unparsable string takes no part in the stale
                        // check.
                        String dateString = dict.getStringValue("last_modified");
                        if (dateString != null) {
                            Date date = UiUtils.parseDate(dateString);
                            if (date != null) {
                                dict.put("last_modified", date.getTime() / 1000L);
                            }
                        }
                        String entityType = "" + type;
                        UpdateResult result = upsertEntity(entityType, dict, url);
                        // Each entity lands in at most one list. upsertEntity sets at most one of
                        // inserted, updated or deleted, and success without any of them is logged
                        // as NOP.
                        if (result.success) {
                            if (result.inserted) {
                                inserted.add(dict);
                                if (monitor != null) {
                                    monitor.logHandled(entityType, dict, RequestMonitor.RequestOperation.INSERTED);
                                }
                            } else if (result.updated) {
                                updated.add(dict);
                                if (monitor != null) {
                                    monitor.logHandled(entityType, dict, RequestMonitor.RequestOperation.UPDATED);
                                }
                            } else if (result.deleted) {
                                deleted.add(dict);
                                if (monitor != null) {
                                    monitor.logHandled(entityType, dict, RequestMonitor.RequestOperation.DELETED);
                                }
                            } else {
                                if (monitor != null) {
                                    monitor.logHandled(entityType, dict, RequestMonitor.RequestOperation.NOP);
                                }
                            }
                        } else {
                            ok = false;
                            if (monitor != null) {
                                monitor.logHandled(entityType, dict, RequestMonitor.RequestOperation.ERROR);
                            }
                        }
                    } catch (JSONException e) {
                        ok = false;
                        if (monitor != null) {
                            monitor.logHandled(type, null, RequestMonitor.RequestOperation.ERROR);
                        }
                        Logger.info("BackgroundWorker", "Response element has unexpected type (expected JSONObject).\n URL: " + url + "\n Entry: " + entry);
                    }
                }

                // Caches derived from these types are rebuilt before any broadcast goes out, so
                // listeners already read the new data through them.
                if (deleted.size() > 0 || updated.size() > 0 || inserted.size() > 0) {
                    switch (type) {
                        case "sport_meta":
                            SportMetaCache.instance.load(context);
                            break;
                        case "navigation":
                        case "query":
                            DatabaseCache.getInstance(context).clearCache();
                            break;
                        case "config":
                            ConfigStore.instance.loadEntries(context);
                            break;
                    }

                    notifications.add(Notification2.named(changedAction(type)));
                }

                if (inserted.size() > 0) {
                    Logger.verbose("BackgroundWorker", "Did insert items: " + inserted.size() + " x " + type);
                    notifications.add(Notification2.withEntries(addedAction(type), (ArrayList<Map<String, Object>>) (ArrayList<?>) inserted));
                }

                if (updated.size() > 0) {
                    Logger.verbose("BackgroundWorker", "Did update items: " + updated.size() + " x " + type);
                    notifications.add(Notification2.withEntries(updatedAction(type), (ArrayList<Map<String, Object>>) (ArrayList<?>) updated));
                }

                // No removed broadcast is sent when nothing was deleted; the changed broadcast
                // above already covers any change.
                if (deleted.size() <= 0) {
                    continue;
                }
                Logger.verbose("BackgroundWorker", "Did remove items: " + deleted.size() + " x " + type);
                notifications.add(Notification2.withEntries(removedAction(type), (ArrayList<Map<String, Object>>) (ArrayList<?>) deleted));
            } catch (JSONException e2) {
                Logger.info("BackgroundWorker", "Response element has unexpected type (expected JSONArray).\n URL: " + url + "\n Entry: " + type);
            }
        }

        for (Notification2 notification : notifications) {
            Logger.verbose("BackgroundWorker", "Sending notification: " + notification.action);
            Intent intent = new Intent(notification.action);
            // Only notifications that carry entities add an entries extra; the plain changed
            // action has none.
            if (notification.entries != null) {
                intent.putExtra("entries", notification.entries);
            }
            // Sent through LocalBroadcastManager, so only receivers inside this app process get
            // them.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        return ok;
    }

    public void enqueue(ApiJsonRequest req) {
        requestQueue.add(req);
    }

    public Context getContext() {
        return context;
    }

    public void performEvent(final String evt, final NestedDataMap params) {
        performEvent(evt, params, null);
    }

    public void performEvent(final String evt, final NestedDataMap params, final Runnable onComplete) {
        performEventRequests(evt, params, false, onComplete);
    }

    /**
     * Looks up the feed URLs bound to evt, fills each template with params and fetches each URL
     * relative to the host. onComplete runs immediately when no URL results, and otherwise when
     * the last fetch callback brings the counter to zero. forceRefresh bypasses the max-age check
     * in fetch.
     */
    public void performEventRequests(final String evt, final NestedDataMap params, final boolean forceRefresh, final Runnable onComplete) {
        Logger.debug("BackgroundWorker", "Performing event: '" + evt + "'");

        final List<String> urls = new ArrayList<>();
        DatabaseCache.getInstance(context).sendEvent(evt, new Persistence.RowCallback() {
            @Override
            public void onRow(int index, NestedDataMap row) {
                // Rows without a url are ignored. A template that cannot be filled is logged and
                // skipped, so it never counts toward completion.
                String urlTemplate = row.getStringValue("url");
                if (urlTemplate != null) {
                    String requestParamNames = row.getStringValue("parameter");
                    String url = MapUtils.replaceUrlParameters(urlTemplate, requestParamNames, params);
                    if (url != null) {
                        urls.add(url);
                    } else {
                        Logger.info("BackgroundWorker", "Failed to generate request.\n URL template: " + urlTemplate + "\n Request param names: " + requestParamNames + "\n Context params: " + params);
                    }
                }
            }
        }, new Persistence.Job2() {
            @Override
            public void run() {
                // With no URLs, no fetch would ever call back, so completion is reported directly.
                if (urls.size() == 0) {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                    return;
                }

                final RequestMonitor monitor = RequestMonitor.create(getContext(), RequestMonitor.RequestType.WEB, evt);
                // Countdown example: three URLs start the counter at 3, each fetch callback
                // decrements it, and only the call that reaches 0 runs onComplete. Each exit of
                // fetch (duplicate, still fresh, HTTP error, processed response) leads to its
                // callback, so repeated URLs in the list are counted too.
                final AtomicInteger currentCount = new AtomicInteger(urls.size());
                for (String url : urls) {
                    Logger.debug("BackgroundWorker", "Performing request " + url + " for event: " + evt);
                    fetch(url, forceRefresh, true, monitor, new Runnable() {
                        @Override
                        public void run() {
                            if (currentCount.decrementAndGet() != 0) {
                                return;
                            }
                            if (onComplete != null) {
                                onComplete.run();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the init feed for this tenant and the device language and country. The URL is
     * absolute and the request is forced past the max-age check. The start and end of the call are
     * signalled by the NOTIFICATION_INIT_START and NOTIFICATION_INIT_END broadcasts.
     */
    public void init(String tenantId, final Runnable completion) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("NOTIFICATION_INIT_START"));
        Logger.debug("BackgroundWorker", "Starting init call for client " + tenantId);
        Locale locale = Locale.getDefault();
        String urlString = "https://mobile-init.json.c.feed-service.example/" + locale.getLanguage() + "/" + locale.getCountry() + "/tk-" + tenantId + "/feed.json";
        RequestMonitor monitor = RequestMonitor.create(context, RequestMonitor.RequestType.WEB, "init");

        fetch(urlString, true, false, monitor, new Runnable() {
            @Override
            public void run() {
                // Dropping the singleton makes the next getInstance construct a new worker, which
                // reloads config and host and reruns the startup task.
                instance = null;

                if (completion != null) {
                    completion.run();
                }

                Logger.debug("BackgroundWorker", "init call finished");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("NOTIFICATION_INIT_END"));
            }
        });
    }

    /**
     * When prependRoot is true, url is a feed path relative to host; otherwise it is a full URL.
     * callback is reached on every exit. It runs on the caller's thread for a duplicate or
     * still-fresh data, on the Volley delivery thread for an error, and on a separate thread after
     * a response is processed.
     */
    public final void fetch(final String url, boolean force, boolean prependRoot, final RequestMonitor monitor, final Runnable callback) {
        RefCounter.instance.increment("http.bgw.total");

        final AtomicReference<ApiJsonRequest> requestRef = new AtomicReference<>();

        // Duplicates are detected by the raw url argument, so the same path fetched with and
        // without prependRoot counts as one URL. A duplicate gets its callback at once, without
        // waiting for the running request.
        if (runningRequests.containsKey(url)) {
            Logger.verbose("BackgroundWorker", "Do not send request, is already running. URL: " + url);
            RefCounter.instance.increment("http.bgw.duplicate");
            if (callback != null) {
                callback.run();
            }
            return;
        }
        // Reserves the key before the early return for fresh data below. afterSuccessfulProcessing
        // releases the key on every path.
        runningRequests.put(url, new Object());

        String actualHost = host;
        if (host == null) {
            actualHost = "";
        }
        if (!actualHost.startsWith("http://") && !actualHost.startsWith("https://")) {
            actualHost = "https://" + actualHost;
        }
        if (!url.startsWith("/") && !actualHost.endsWith("/")) {
            actualHost = actualHost + "/";
        }
        final String urlString = prependRoot ? actualHost + url : url;
        // Despite its name, this also runs for the fresh-data and HTTP-error paths, with null. It
        // runs callback before removing url from runningRequests, so a fetch of the same url
        // started from inside the callback is treated as a duplicate.
        final Consumer<JSONObject> afterSuccessfulProcessing = new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject responseEntries) {
                // responseTime stays 0 until ResponseRunnable stamps it, so processing time is
                // logged only for processed responses.
                if (requestRef.get() != null && requestRef.get().responseTime.get() != 0) {
                    float processingTime = (System.currentTimeMillis() - requestRef.get().responseTime.get()) / 1000.0f;
                    Logger.verbose("BackgroundWorker", "Processing - " + urlString + " - took " + processingTime + " sec");
                }
                if (monitor != null) {
                    monitor.logStarted(urlString, requestRef.get() != null ? new Date(requestRef.get().requestStart.get()) : new Date(), responseEntries);
                }
                if (callback != null) {
                    callback.run();
                }
                runningRequests.remove(url);
                RefCounter.instance.decrement("http.bgw.now");
            }
        };

        // Decremented in afterSuccessfulProcessing, which the fresh, error and response paths
        // below all reach, so this counter tracks the fetches still in progress.
        RefCounter.instance.increment("http.bgw.now");
        NestedDataMap cacheInfo = getCacheInfo(urlString);
        String finalUrl = urlString;
        // Skip the request while cached data is within max-age; otherwise encode the last modification date into the feed URL
        if (cacheInfo.size() > 0) {
            // tsp is in epoch milliseconds and max_age in seconds. Example: data stored 600,000 ms
            // ago is 600 s old, so with a max_age of 900 the request is skipped unless force is
            // set.
            Long maxAge = cacheInfo.getLongValue("max_age");
            Long tsp = cacheInfo.getLongValue("tsp");
            if (maxAge != null && tsp != null && Math.abs(System.currentTimeMillis() - tsp) / 1000 < maxAge && !force) {
                Logger.verbose("BackgroundWorker", "Do not send request, local data still fresh. URL: " + url);
                RefCounter.instance.increment("http.bgw.fresh");
                afterSuccessfulProcessing.accept(null);
                return;
            }
            // The stored last-modified value is encoded into the path as /da followed by the UTC
            // time in DATE_FORMAT's pattern, inserted before every /feed.json; a URL without
            // /feed.json is sent unchanged. The cache record stays keyed by urlString, not
            // finalUrl.
            String cacheInfoString = cacheInfo.getStringValue("if-modified-since");
            if (cacheInfoString != null) {
                Date date = UiUtils.parseHttpDate(cacheInfoString);
                if (date != null) {
                    SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT.toPattern(), Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String newUrlString = urlString.replace("/feed.json", "/da" + format.format(date) + "/feed.json");
                    Logger.debug("BackgroundWorker", "changed URL from " + urlString + " to " + newUrlString + ". CacheInfo was '" + cacheInfoString + "'");
                    finalUrl = newUrlString;
                }
            }
        }
        Logger.debug("BackgroundWorker", "Sending request: " + finalUrl);

        RefCounter.instance.increment("http.req.total");
        RefCounter.instance.increment("http.req.now");

        // A copy for the error listener, because finalUrl is reassigned above and so is not
        // effectively final.
        String loggedUrl = finalUrl;
        // The handler gets finalUrl as the requested URL for logs and processing, and urlString as
        // the cache key.
        ApiJsonRequest req = new ApiJsonRequest(finalUrl, cacheInfo, new ResponseHandler(this, requestRef, finalUrl, monitor, urlString, afterSuccessfulProcessing), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                RefCounter.instance.decrement("http.req.now");
                RefCounter.instance.increment("http.req.fail");
                Logger.info("BackgroundWorker", "Unexpected HTTP response for URL " + loggedUrl + ", error: " + error);
                afterSuccessfulProcessing.accept(null);
            }
        }, requestRef);
        // Replaces the placeholder with the live request under the same key.
        runningRequests.put(url, req);
        requestQueue.add(req);
    }

    /**
     * Header keys must be lowercase, which ResponseRunnable ensures before calling. tsp is the
     * response time in epoch milliseconds, which fetch later compares against max_age. Only the
     * etag, x-json-last-modified and cache-control headers are read.
     */
    public final void storeCacheInfo(String url, String requestId, long tsp, Map<String, String> responseHeaderData) {
        NestedDataMap cacheInfo = new NestedDataMap();
        cacheInfo.put("data_available", true);
        putIfNotNull(cacheInfo, "url", url);
        putIfNotNull(cacheInfo, "request_id", requestId);
        putIfNotNull(cacheInfo, "etag", responseHeaderData.get("etag"));
        putIfNotNull(cacheInfo, "last_modified", responseHeaderData.get("x-json-last-modified"));
        putIfNotNull(cacheInfo, "tsp", tsp);
        String cacheControl = responseHeaderData.get("cache-control");
        if (cacheControl != null) {
            // Example: no-cache, max-age=300 stores 300. Values below 0 or above 31536000 seconds
            // (365 days) are logged and not stored. A bare max-age without =value is ignored, and
            // a non-numeric value makes Long.parseLong throw NumberFormatException out of this
            // method.
            for (String s : cacheControl.split(",")) {
                String tmp = s.trim();
                if (tmp.startsWith("max-age")) {
                    String[] keyvalue = tmp.split("=");
                    if (keyvalue.length > 1 && keyvalue[1].length() > 0) {
                        long value = Long.parseLong(keyvalue[1]);
                        if (value < 0 || value > 31536000) {
                            Logger.info("BackgroundWorker", "got invalid max-age response header " + tmp + " for url " + url);
                        } else {
                            cacheInfo.put("max_age", value);
                        }
                    }
                }
            }
        }
        Logger.verbose("BackgroundWorker", "saving cache info for URL " + url + ": " + cacheInfo);
        // Reuses the row id found by URL so the record is updated in place; without an id a new
        // row is inserted. getCacheInfo returns no id for URLs containing /sport_matches/, so
        // those always take the insert branch.
        Long cacheId = getCacheInfo(url).getLongValue("id");
        if (cacheId != null) {
            cacheInfo.put("id", cacheId);
            boolean updated = FavoritesDatabase.getInstance(context).upsert("cache", cacheInfo);
            Logger.verbose("BackgroundWorker", "updating cache '" + url + "' with id " + cacheId + " returned " + updated);
            return;
        }
        Logger.verbose("BackgroundWorker", "inserting cache for '" + url + "' returned " + FavoritesDatabase.getInstance(context).insert("cache", cacheInfo));
    }

    /**
     * Applies one entity to its type's table. It also keeps a per-entity hash and last_modified
     * record, both in the entities table and as an in-memory copy, so that unchanged or older
     * entities are skipped. success stays false only when the id is missing or every write attempt
     * failed.
     */
    public final UpdateResult upsertEntity(final String type, @NonNull NestedDataMap dict, String url) {
        UpdateResult result = new UpdateResult();
        result.success = false;
        Object idObject = dict.get("id");
        // The id may be any value and its string form decides the path, so a numeric -42 is read
        // as a deletion of id 42.
        String idString = idObject == null ? null : idObject.toString();
        if (idString == null) {
            Logger.info("BackgroundWorker", "no valid primary key " + type + "#" + idObject + ": " + dict);
            return result;
        } else if (idString.startsWith("-")) {
            // A leading '-' on the id marks the entity as deleted
            String replacedId = idString.substring(1);
            if (DatabaseCache.getInstance(context).deleteById(type, replacedId)) {
                Logger.verbose("BackgroundWorker", "Did remove item: " + type + "#" + replacedId);
                RefCounter.instance.increment("db.delete");

                result.success = true;
                result.deleted = true;
            } else {
                Logger.verbose("BackgroundWorker", "Failed to delete Entity " + type + "#" + replacedId);
                // A missing row still counts as success, so a repeated deletion is not reported as
                // an error. deleted stays false, so no removed broadcast is sent for it.
                result.success = true;
            }
            // The hash record is cleared in both branches, so a later entity with the same id is
            // treated as new.
            DatabaseCache.getInstance(context).deleteWhere("entities", "type=" + DatabaseUtils.sqlEscapeString(type) + " and id=" + DatabaseUtils.sqlEscapeString(replacedId));
            DatabaseCache.getInstance(context).removeHashAndLastModified(type, replacedId);
            return result;
        } else {
            DatabaseCache.HashAndLastModified old = DatabaseCache.getInstance(context).getHashAndLastModified(type, idString);
            // Change detection uses the int hash of the map's string form, widened to long. Any
            // difference in that string counts as a change.
            long hash = dict.toString().hashCode();
            Object lastModifiedObj = dict.get("last_modified");
            Long lastModified = null;
            // processEntries stores last_modified as a Long in seconds. Any other type leaves
            // lastModified null, which disables the stale check below.
            if (lastModifiedObj instanceof Long) {
                lastModified = (Long) lastModifiedObj;
            } else if (lastModifiedObj instanceof Integer) {
                lastModified = Long.valueOf((Integer) lastModifiedObj);
            }
            Logger.verbose("BackgroundWorker", "handling " + type + "#" + idString + " with hash " + hash + " from " + lastModified + " and found hash " + old);
            boolean shouldSave = true;

            if (old != null) {
                if (old.hash == null || hash != old.hash) {
                    Logger.verbose("BackgroundWorker", "persisting " + type + "#" + idString + " with hash " + hash + " from " + lastModified + " and found hash " + old);
                    // Changed content that is not newer is skipped. Example: a stored value of 200
                    // with an incoming 200 or 150 gives a NOP that still counts as success. If
                    // either timestamp is missing, the entity is written.
                    if (old.lastModified != null && lastModified != null && old.lastModified >= lastModified) {
                        RefCounter.instance.increment("db.nops");

                        result.success = true;
                        shouldSave = false;
                    } else {
                        Logger.verbose("BackgroundWorker", "updating " + type + "#" + dict);
                        // An update is tried first, and an insert is the fallback for a hash
                        // record whose table row is gone.
                        if (DatabaseCache.getInstance(context).upsert(type, dict)) {
                            RefCounter.instance.increment("db.update");
                            result.success = true;
                            result.updated = true;
                        } else {
                            Logger.verbose("BackgroundWorker", "failed. Inserting " + type + "#" + dict);
                            if (DatabaseCache.getInstance(context).insert(type, dict) != -1) {
                                RefCounter.instance.increment("db.insert");

                                result.success = true;
                                result.inserted = true;
                            } else {
                                RefCounter.instance.increment("db.error");
                                Logger.info("BackgroundWorker", "Failed to update or insert DB entity.\n URL: " + url + "\n Entity: " + type + "#" + idString);
                            }
                        }
                    }
                } else {
                    RefCounter.instance.increment("db.nops");

                    result.success = true;
                    shouldSave = false;
                }
            } else {
                Logger.verbose("BackgroundWorker", "persisting " + type + "#" + idString + " with hash " + hash + " from " + lastModified + " and no found hash");
                // With no hash record yet, the entity is inserted unless its row already exists,
                // and a null answer from existsById counts as not existing. An existing row or a
                // failed insert (-1) falls back to upsert.
                Boolean exists = DatabaseCache.getInstance(context).existsById(type, idString);
                long insertId;
                if (exists == null || !exists) {
                    insertId = DatabaseCache.getInstance(context).insertOrReplace(type, dict, false);
                    Logger.verbose("BackgroundWorker", "inserting " + type + "#" + idString + " returned id " + insertId);
                } else {
                    insertId = -1L;
                }
                if (insertId == -1) {
                    if (DatabaseCache.getInstance(context).upsert(type, dict)) {
                        RefCounter.instance.increment("db.update");
                        result.success = true;
                        result.updated = true;
                    } else {
                        RefCounter.instance.increment("db.error");
                        Logger.info("BackgroundWorker", "Failed to insert or update DB entity.\n URL: " + url + "\n Entity: " + type + "#" + idString);
                    }
                } else {
                    RefCounter.instance.increment("db.insert");

                    result.success = true;
                    result.inserted = true;
                }
            }

            // shouldSave is false only on the two NOP paths, so the hash record changes only after
            // a write or a successful row-and-hash insert.
            if (result.success && shouldSave) {
                NestedDataMap entry = new NestedDataMap();
                entry.put("hash", hash);
                if (lastModified != null) {
                    entry.put("last_modified", lastModified);
                }
                // old decides between inserting and updating the entities row, matching whether
                // the lookup above found a record.
                if (old == null) {
                    entry.put("type", type);
                    entry.put("id", idString);
                    long rowId = DatabaseCache.getInstance(context).insert("entities", entry);
                    if (rowId < 0) {
                        Logger.warn("BackgroundWorker", "inserting hash '" + hash + "' for " + type + "#" + idString + " with last_modified " + entry.get("last_modified") + " returned false");
                    } else {
                        Logger.verbose("BackgroundWorker", "inserting hash '" + hash + "' for " + type + "#" + idString + " with last_modified " + entry.get("last_modified") + " returned id " + rowId);
                    }
                } else {
                    NestedDataMap where = new NestedDataMap();
                    where.put("type", type);
                    where.put("id", idString);
                    boolean updated = DatabaseCache.getInstance(context).updateWhere("entities", entry, where);
                    if (!updated) {
                        Logger.warn("BackgroundWorker", "updating hash '" + hash + "' for " + type + "#" + idString + " with last_modified " + entry.get("last_modified") + " returned false");
                    } else {
                        Logger.verbose("BackgroundWorker", "updating hash '" + hash + "' for " + type + "#" + idString + " with last_modified " + entry.get("last_modified") + " returned true");
                    }
                }
                DatabaseCache.getInstance(context).putHashAndLastModified(type, idString, hash, lastModified);
            }

            return result;
        }
    }

    public final void putIfNotNull(NestedDataMap dict, String key, Object value) {
        if (value != null) {
            dict.put(key, value);
        }
    }

    /**
     * Translates the stored cache row to the keys that fetch reads: last_modified becomes
     * if-modified-since and etag becomes if-none-match. An empty map means no record exists. For
     * any URL containing /sport_matches/ the map is always empty, so those URLs are never skipped
     * as fresh and are never sent with stored cache values.
     */
    @NonNull
    public final NestedDataMap getCacheInfo(String url) {
        NestedDataMap cacheInfo = new NestedDataMap();
        if (url.contains("/sport_matches/")) {
            return cacheInfo;
        }

        Map<String, Object> cacheData = FavoritesDatabase.getInstance(context).getCacheEntry(url);
        if (cacheData != null) {
            putIfNotNull(cacheInfo, "id", cacheData.get("id"));
            putIfNotNull(cacheInfo, "if-modified-since", cacheData.get("last_modified"));
            putIfNotNull(cacheInfo, "if-none-match", cacheData.get("etag"));
            putIfNotNull(cacheInfo, "tsp", cacheData.get("tsp"));
            putIfNotNull(cacheInfo, "max_age", cacheData.get("max_age"));
        }
        return cacheInfo;
    }

    /**
     * Flattens a JSON object into a map, leaving out keys whose value is JSON null. Integers are
     * widened to Long, and doubles are narrowed to Float, so a value such as 0.1 loses precision.
     * Without recursive, nested objects and arrays are logged as unknown and dropped. With
     * recursive, each array element that is not an object becomes an empty map; for example, [1,
     * {a: 2}] gives an empty map and then a map with a=2. A null input gives an empty map.
     */
    @NonNull
    public static NestedDataMap convertJson(JSONObject jsonObject, boolean recursive) {
        NestedDataMap dict = new NestedDataMap();
        if (jsonObject == null) {
            return dict;
        }

        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = jsonObject.get(key);
                if (value != JSONObject.NULL) {
                    if (value instanceof String) {
                        dict.put(key, value);
                    } else if (value instanceof Boolean) {
                        dict.put(key, value);
                    } else if (value instanceof Integer) {
                        dict.put(key, (long) (Integer) value);
                    } else if (value instanceof Long) {
                        dict.put(key, (long) (Long) value);
                    } else if (value instanceof Double) {
                        dict.put(key, ((Double) value).floatValue());
                    } else if (value instanceof Float) {
                        dict.put(key, (float) (Float) value);
                    } else if (recursive && (value instanceof JSONObject)) {
                        dict.put(key, convertJson((JSONObject) value, true));
                    } else if (recursive && (value instanceof JSONArray)) {
                        JSONArray jsonArray = (JSONArray) value;
                        List<NestedDataMap> items = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            items.add(convertJson(jsonArray.optJSONObject(i), true));
                        }
                        dict.put(key, items);
                    } else {
                        Logger.info("BackgroundWorker", "unknown type " + value);
                    }
                }
            } catch (JSONException e) {
                Logger.errorWithCause("BackgroundWorker", "can not convert JSON dict", e);
            }
        }

        return dict;
    }

    /**
     * A null host falls back to defaultHost. If the result is null or empty, the config value
     * request/url is used, so an empty host skips defaultHost entirely.
     */
    public void setHost(String host, String defaultHost) {
        if (host == null) {
            host = defaultHost;
        }
        this.host = host != null && host.length() > 0 ? host : ConfigStore.instance.getValue("request", "url");
        Logger.debug("BackgroundWorker", "did set host to " + this.host);
    }

    /**
     * At most one of inserted, updated and deleted is set, and only together with success. success
     * alone means the entity was already current or a deletion found no row.
     */
    public static class UpdateResult {
        public boolean inserted;
        public boolean success;
        public boolean updated;
        public boolean deleted;

        public UpdateResult() {
        }
    }

    /**
     * A pending broadcast. entries is null for plain change notices and otherwise holds the list
     * of entity maps, which is put into the intent as a Serializable extra.
     */
    public static class Notification2 {
        public String action;
        public Serializable entries;

        public static Notification2 named(String action) {
            Notification2 instance = new Notification2();
            instance.action = action;
            return instance;
        }

        public static Notification2 withEntries(String action, ArrayList<Map<String, Object>> items) {
            Notification2 instance = new Notification2();
            instance.action = action;
            instance.entries = items;
            return instance;
        }
    }

    /**
     * Loads metadata and event refresh intervals, then fires the app.install and app.start events,
     * all off the main thread.
     */
    public class StartupTask extends AsyncTask<Void, Void, Void> {
        public StartupTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            SportMetaCache.instance.load(BackgroundWorker.this.getContext());
            // refresh_interval may arrive as a Long or a Double. Any other type, including a
            // string, is ignored and leaves the event without an interval.
            DatabaseCache.getInstance(BackgroundWorker.this.getContext()).rawQueryEach("SELECT name, refresh_interval FROM event", new Persistence.RowCallback() {
                @Override
                public void onRow(int index, NestedDataMap row) {
                    String name = row.getStringValue("name");
                    if (name != null) {
                        Object value = row.get("refresh_interval");
                        if (value != null) {
                            if (value instanceof Long) {
                                refreshIntervals.put(name, (float) (Long) value);
                            } else if (value instanceof Double) {
                                refreshIntervals.put(name, ((Double) value).floatValue());
                            }
                        }
                    }
                }
            });
            Logger.debug("BackgroundWorker", "performing app install event");
            // Fired on every worker construction with startup enabled, not only the first one, and
            // always before app.start.
            BackgroundWorker.this.performEvent("app.install", null);

            Logger.debug("BackgroundWorker", "performing app start event");
            BackgroundWorker.this.performEvent("app.start", null);
            return null;
        }

        /**
         * Called on the main thread when doInBackground returns. The requests started by the
         * events run through the queue and may still be in flight at this point.
         */
        @Override
        public void onPostExecute(Void ignored) {
            Logger.debug("BackgroundWorker", "finished app start event");
            super.onPostExecute(ignored);
        }
    }
}
