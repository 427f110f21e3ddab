/*
 * Base controller that binds a view to a NestedDataMap model and keeps it in step with background
 * data. bindItem stores the model and starts a one-time tracking request: queryEntities finds the
 * view's "tracking" section, loads its rows asynchronously and returns them through
 * EntitiesLoadedCallback and NotifyRunnable, and the first row with a "tracking:url" is fetched on
 * a shared Volley queue. release re-registers refresh observers, which call trackView, and listen
 * receivers, which copy broadcast values into the model. It also restarts reload timers, fires the
 * observed-key events and restores the list scroll position. The tracked and trackingPending flags
 * stop trackView from sending overlapping or repeated requests.
 */
package app.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.compass.CompassButtonBar;
import app.compass.CompassState;
import app.data.BackgroundWorker;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.gesture.GestureListener;
import app.image.RefreshHandler;
import app.ui.BroadcastReceiverRegistry;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PlainConfigurableVC implements ControllerView {

    /**
     * Null until bindItem; queries and sections are looked up by its "view:id".
     */
    public NestedDataMap model;
    public String viewName = "main";
    public final Context context;
    public final LayoutInflater inflater;

    public View rootView;
    public boolean contentAvailable = true;
    public ControllerView.VisibilityListener contentListener;
    public final RefreshHandler tracker;
    /**
     * Set only by a successful tracking response; after that trackView does nothing.
     */
    public boolean tracked = false;
    /**
     * True from the start of a tracking query until the response, the error, or the finding that
     * no row has a URL.
     */
    public boolean trackingPending = false;
    /**
     * True once refreshReceiver is registered for at least one action; removeRefreshObservers
     * unregisters only while this is set.
     */
    public boolean refreshObserving = false;

    public CompassState savedState;
    /**
     * Event names given by applyArgs; saveObservedKeys fires each non-empty one with the model.
     */
    public String[] observedKeys;
    public BroadcastReceiver refreshReceiver;
    /**
     * Most recent receiver made by startListening; release tests it before draining
     * listenReceivers.
     */
    public BroadcastReceiver listenReceiver;
    /**
     * Holds every receiver from startListening so release can unregister all of them, not just the
     * last one.
     */
    private final List<BroadcastReceiver> listenReceivers = new ArrayList<>();
    private static RequestQueue trackingQueue;

    /**
     * One Volley queue is shared by all instances, created lazily under the class lock and built
     * from the application context rather than the Context passed in.
     */
    private static synchronized RequestQueue getTrackingQueue(Context context) {
        if (trackingQueue == null) {
            trackingQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return trackingQueue;
    }

    public PlainConfigurableVC(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        // Timers are keyed by the concrete subclass name.
        tracker = new RefreshHandler(context, this.getClass().getName());
    }

    /**
     * Drops any earlier refresh registration, then registers the single shared refresh receiver
     * for the changed-action of each object type behind the view's queries. With no types nothing
     * is registered and refreshObserving stays false. Registration goes through
     * BroadcastReceiverRegistry, while the listen receivers use LocalBroadcastManager directly, so
     * each must be unregistered the same way.
     */
    public final void startRefreshObserving() {
        removeRefreshObservers();
        String[] undoKeys = collectRefreshKeys(context);
        if (undoKeys != null && undoKeys.length > 0) {
            BroadcastReceiver observer = getRefreshReceiver();
            for (String key : undoKeys) {
                String action = BackgroundWorker.changedAction(key);
                Logger.verbose(this.getClass().getName(), "Adding refresh observer - " + action);
                BroadcastReceiverRegistry.register(context, observer, new IntentFilter(action));
                refreshObserving = true;
            }
        }
    }

    public final void startListening() {
        // Timers from an earlier call are invalidated first so repeated calls do not stack timers.
        tracker.invalidateReloadTimers();
        if (model != null) {
            DatabaseCache database = DatabaseCache.getInstance(context);
            // Only sections of this model's view with a non-empty onreload are used: the event
            // fires at once, repeats if an interval is set, and any listen actions are subscribed.
            for (DatabaseCache.ViewSection section : database.getViewSections(model.getLongValue("view:id"), null)) {
                if (section.onreload != null && section.onreload.length() > 0) {
                    BackgroundWorker.getInstance(context).performEvent(section.onreload, model);
                    if (section.interval != null) {
                        tracker.addReloadTimer(section.onreload, model, section.interval);
                    }
                    if (section.listen != null) {
                        // The listen value is a comma list of broadcast actions, split without
                        // trimming; "a,b" registers actions "a" and "b" in one filter.
                        String[] keys = section.listen.split(",");
                        final IntentFilter filter = new IntentFilter();
                        for (String key : keys) {
                            filter.addAction(key);
                        }
                        listenReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // The action doubles as the model key. A null "value" extra, or
                                // one equal to the stored value, is ignored; otherwise it is
                                // stored and the observed-key events fire again with the updated
                                // model. A stored non-String value never equals the String extra,
                                // so it is always replaced.
                                String key = intent.getAction();
                                String newValue = intent.getStringExtra("value");
                                Object oldValue = model == null ? null : model.get(key);
                                Logger.verbose("PlainConfigurableVC", "listenReceiver called in " + this.getClass().getName() + " for " + key + ":" + newValue + " with oldValue " + oldValue);
                                if (newValue != null && !newValue.equals(oldValue)) {
                                    if (model != null) {
                                        model.put(key, newValue);
                                    }
                                    saveObservedKeys();
                                }
                            }
                        };
                        LocalBroadcastManager.getInstance(context).registerReceiver(listenReceiver, filter);
                        listenReceivers.add(listenReceiver);
                        Logger.verbose("PlainConfigurableVC", "did set listenReceiver for " + this.getClass().getName() + " listening for " + keys.length + " entities");
                    }
                }
            }
        }
    }

    /**
     * The flag is stored before the listener is told, so a listener that calls isContentAvailable
     * sees the new value.
     */
    public void setContentAvailable(boolean available) {
        Logger.verbose("PlainConfigurableVC", "did set contentAvailable to " + available + ", was " + contentAvailable + " in " + this.getClass().getName());
        contentAvailable = available;
        VisibilityListener listener = contentListener;
        if (listener != null) {
            listener.onVisibilityChanged(available);
        }
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    @Override
    public void applyArgs(String[] args) {
        // Replaces the observed keys wholesale; null makes saveObservedKeys do nothing.
        this.observedKeys = args;
    }

    @Override
    public NestedDataMap getItem() {
        return model;
    }

    // MARK: - lifecycle

    @Override
    public void release() {
        // Re-subscribes in a fixed order: refresh observers, then old listen receivers are dropped
        // before startListening registers new ones, so receivers do not pile up over repeated
        // calls.
        Logger.verbose("PlainConfigurableVC", "instance of " + this.getClass().getName() + " will appear");

        startRefreshObserving();

        // Draining is skipped while listenReceiver is null, which is the case when no section had
        // a listen list.
        if (listenReceiver != null) {
            for (BroadcastReceiver receiver : listenReceivers) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            }
            listenReceivers.clear();
            listenReceiver = null;
            Logger.verbose("PlainConfigurableVC", "removed listenReceiver for " + this.getClass().getName());
        }

        // startListening fires the onreload events and sets up timers; saveObservedKeys then fires
        // the observed keys with the same model.
        startListening();
        tracker.activateTimers();
        saveObservedKeys();

        // getRecyclerView is null in this class, so the scroll restore runs only in subclasses
        // that return a list and have a state; the offset is used as an adapter position.
        RecyclerView view = getRecyclerView();
        CompassState viewState = getState();
        if (view != null && viewState != null) {
            final int offset = viewState.detailScrollOffset;
            view.scrollToPosition(offset);
            // scroll a second time after a delay so the position sticks
            UiUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().scrollToPosition(offset);
                }
            }, 500L);
        }
    }

    @Override
    public void setVisibilityListener(ControllerView.VisibilityListener listener) {
        this.contentListener = listener;
        // A new listener gets the current value at once so it starts in step without waiting for
        // the next change.
        if (listener != null) {
            listener.onVisibilityChanged(contentAvailable);
        }
    }

    // MARK: - view creation

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        // The layout is looked up by name; if it is not found the id is 0 and inflateView returns
        // null.
        int layoutId = UiUtils.getLayoutId(context, "content_dummy");
        return inflateView(layoutId, buttonBar);
    }

    @Override
    public void bindItem(NestedDataMap item) {
        this.model = item;
        trackView();
    }

    public void registerObserver(BroadcastReceiver observer, String[] keys) {
        // Each key becomes one action in a single filter, so one receiver hears all of them; keys
        // must not be null.
        IntentFilter filter = new IntentFilter();
        for (String key : keys) {
            filter.addAction(key);
            Logger.verbose("PlainConfigurableVC", "Adding observer - " + key);
        }
        BroadcastReceiverRegistry.register(context, observer, filter);
    }

    public View inflateView(int layoutId, final CompassButtonBar buttonBar) {
        Logger.verbose("PlainConfigurableVC", "creating new view with id " + layoutId);
        // Layout id 0 leaves rootView null. Swipe gestures are attached only when both a view and
        // a button bar exist: swipe right selects the previous button, swipe left the next.
        rootView = layoutId == 0 ? null : inflater.inflate(layoutId, null);
        if (rootView != null && buttonBar != null)
        rootView.setOnTouchListener(new GestureListener(context) {
            @Override
            public void onSwipeRight() {
                buttonBar.selectPrevious();
            }

            @Override
            public void onSwipeLeft() {
                buttonBar.selectNext();
            }
        });
        return rootView;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public final void removeRefreshObservers() {
        Logger.verbose(this.getClass().getName(), "Removing all refresh observers");
        // Skipped when nothing was registered; refreshReceiver is then kept for reuse.
        if (this.refreshObserving) {
            BroadcastReceiverRegistry.unregister(context, refreshReceiver);
            refreshReceiver = null;
            refreshObserving = false;
        }
    }

    /**
     * Fires each non-empty observed key as a background event with the current model; {"a","","b"}
     * fires "a" and "b".
     */
    public final void saveObservedKeys() {
        if (this.observedKeys != null) {
            for (String key : this.observedKeys) {
                if (!key.isEmpty()) {
                    BackgroundWorker.getInstance(context).performEvent(key, model);
                }
            }
        }
    }

    public CompassState getState() {
        return savedState;
    }

    /**
     * A null onLoaded returns before the model is touched; otherwise the model must be bound,
     * since "view:id" is read from it. If the view has no section for queryPrefix, onLoaded is
     * never called.
     */
    public void queryEntities(final String queryPrefix, final CollectionUtils.BiCallback<String[], List<NestedDataMap>> onLoaded) {
        if (onLoaded == null) {
            return;
        }
        Long viewId = model.getLongValue("view:id");
        DatabaseCache database = DatabaseCache.getInstance(context);
        DatabaseCache.ViewSection section = database.getViewSection(viewId, queryPrefix);
        if (section != null) {
            // The section's extra is split on commas, e.g. "x,y" gives {"x","y"}; with no extra
            // the keys are an empty array.
            String[] keys = section.extra != null ? section.extra.split(",") : new String[0];
            if (section.query != null) {
                // Non-null rows are added to this list by the row callback, and the same list goes
                // to EntitiesLoadedCallback, which hands it to onLoaded on the UI thread.
                final List<NestedDataMap> entities = new ArrayList<>();
                database.queryAsync(section.query, model,
                        new Persistence.RowCallback() {
                            @Override
                            public void onRow(int index, NestedDataMap row) {
                                if (row != null) {
                                    entities.add(row);
                                }
                            }
                        },
                        new EntitiesLoadedCallback(this, onLoaded, keys, entities));
            } else {
                // Without a query, onLoaded runs at once on the calling thread with a null list.
                onLoaded.accept(keys, null);
            }
        }
    }

    /**
     * Maps each query record's comma-separated "object_type" to a de-duplicated list in first-seen
     * order; records giving "a,b" and "b,c" yield {"a","b","c"}. Null or empty input, or names
     * without a record, add nothing.
     */
    public String[] expandObjectTypes(String[] entityNames) {
        List<String> types = new ArrayList<String>();
        if (entityNames != null && entityNames.length > 0) {
            DatabaseCache database = DatabaseCache.getInstance(context);
            for (String name : entityNames) {
                NestedDataMap key = database.findQueryRecord(name);
                String value = key == null ? null : key.getStringValue("object_type");
                if (value != null) {
                    for (String type : value.split(",")) {
                        if (!types.contains(type)) {
                            types.add(type);
                        }
                    }
                }
            }
        }
        return types.toArray(new String[0]);
    }

    public RefreshHandler getTracker() {
        return tracker;
    }

    /**
     * Created lazily and reused so removeRefreshObservers unregisters the same instance. Each
     * broadcast posts trackView to the UI thread, and trackView sends a request only when none is
     * pending or done.
     */
    public final BroadcastReceiver getRefreshReceiver() {
        if (refreshReceiver == null) {
            refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            trackView();
                        }
                    });
                }
            };
        }
        return  refreshReceiver;
    }

    /**
     * Subclasses with a list override this so release can restore the scroll position.
     */
    public RecyclerView getRecyclerView() {
        return null;
    }

    public String getViewName() {
        return viewName;
    }

    /**
     * Collects the distinct query names of all sections of the model's view (a null view id when
     * no model is bound) and maps them to object types for the refresh actions.
     */
    public String[] collectRefreshKeys(Context context) {
        List<String> names = new ArrayList<>();
        DatabaseCache database = DatabaseCache.getInstance(context);
        List<DatabaseCache.ViewSection> sections = database.getViewSections(model == null ? null : model.getLongValue("view:id"), null);
        for (DatabaseCache.ViewSection section : sections) {
            if (section.query != null && !names.contains(section.query)) {
                names.add(section.query);
            }
        }
        return expandObjectTypes(names.toArray(new String[0]));
    }

    /**
     * Runs at most one tracking request at a time and stops for good after one succeeds.
     */
    public void trackView() {
        if (trackingPending) {
            Logger.verbose("PlainConfigurableVC", "tracking pending...");
        } else if (tracked) {
            Logger.verbose("PlainConfigurableVC", "already tracked.");
        } else {
            trackingPending = true;
            queryEntities("tracking", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
                @Override
                public void accept(String[] keys, List<NestedDataMap> values) {
                    if (values != null) {
                        for (NestedDataMap item : values) {
                            final String url = item.getStringValue("tracking:url");
                            if (url != null) {
                                Logger.verbose("PlainConfigurableVC", "Will track view " + PlainConfigurableVC.this.getClass() + " with url " + url);
                                // Method 0 is Volley's GET.
                                StringRequest request = new StringRequest(0, url,
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                trackingPending = false;
                                                tracked = true;
                                                Logger.verbose("PlainConfigurableVC", "Tracking of view " + PlainConfigurableVC.this.getClass() + " with url " + url + " finished");
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                trackingPending = false;
                                                Logger.verbose("PlainConfigurableVC", "Tracking " + url + " finished with error: " + error);
                                            }
                                        });
                                // Only the first row with a URL is requested. Returning skips the
                                // reset below and leaves trackingPending to the listeners: success
                                // sets tracked, while an error only clears pending so a later call
                                // retries.
                                getTrackingQueue(context).add(request);
                                return;
                            }
                        }
                    }
                    // No rows or no URL: pending is cleared and tracked stays false, so a later
                    // call queries again.
                    trackingPending = false;
                }
            });
        }
    }
}
