/*
 * Controller that owns a grid RecyclerView and fills its ItemListAdapter from an asynchronous
 * database query. inflateView finds the RecyclerView by name, ensures it has a GridLayoutManager,
 * attaches the adapter, and maps swipes to the button bar. Every refresh path ends in
 * refreshWithQuery, which resolves the query text and then calls runQuery. runQuery collects rows
 * and either hands them to a ResultsCallback or filters them into the adapter on the UI thread,
 * updating content availability. trackView re-runs the query for the current model, so each
 * tracking also reloads data.
 */
package app.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.util.Supplier;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ResultsNotifier;
import app.gesture.GestureListener;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerController extends PlainConfigurableVC {
    public static final String TAG = "c";

    /**
     * Null until inflateView finds a RecyclerView with the given name.
     */
    public RecyclerView recyclerView;
    /**
     * Once resolved, it is kept, so later refreshes reuse it even for another entry.
     */
    public String query;

    /**
     * Not created here; while it is null, query results only change content availability.
     */
    public ItemListAdapter adapter;

    public RecyclerController(Context context, LayoutInflater inflater, String query) {
        super(context, inflater);

        this.query = query;
    }

    /**
     * Returns the inflated root view. A matching view that is not a RecyclerView still gets the
     * swipe listener.
     */
    public View inflateView(int layoutId, String recyclerId, CompassButtonBar bar) {
        View v = inflateView(layoutId, bar);

        View rv = v == null ? null : UiUtils.findViewByName(v, recyclerId);
        if (rv != null) {
            if (rv instanceof RecyclerView) {
                recyclerView = (RecyclerView) rv;
                recyclerView.setHasFixedSize(false);

                // An existing GridLayoutManager is kept; otherwise a single-column grid is
                // installed, which AutoColumnController can widen later.
                if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                }

                recyclerView.setItemAnimator(new DefaultItemAnimator());

                recyclerView.setAdapter(adapter);
            }

            if (bar != null) {
                // A left swipe selects the next bar entry and a right swipe the previous one.
                rv.setOnTouchListener(new GestureListener(context) {
                    @Override
                    public void onSwipeLeft() {
                        bar.selectNext();
                    }

                    @Override
                    public void onSwipeRight() {
                        bar.selectPrevious();
                    }
                });
            }
        }

        return v;
    }

    /**
     * Hook that is identity by default. It runs on the query completion path before the UI post;
     * returning null leaves the adapter with a null list and marks content unavailable.
     */
    public List<NestedDataMap> filterEntries(List<NestedDataMap> entries) {
        return entries;
    }

    public void refresh(Supplier<Void> onComplete) {
        // Calls super.trackView, because this class's trackView would start a second query through
        // refreshFor.
        super.trackView();

        refreshWithQuery(null, model, onComplete);
    }

    public void refreshWithCallback(ResultsNotifier.ResultsCallback callback) {
        super.trackView();

        refreshWithQuery(callback, model, null);
    }

    /**
     * Only rows that are not null are collected. When a callback is given, the rows go to it with
     * the current model, and onComplete runs right after, without touching the adapter. Otherwise
     * the rows are filtered and applied on the UI thread, and onComplete runs there after the
     * adapter is updated.
     */
    public final void runQuery(ResultsNotifier.ResultsCallback callback, String query, NestedDataMap entry, Supplier<Void> onComplete) {
        List<NestedDataMap> entries = new ArrayList<>();
        Logger.verbose(TAG, "will perform refresh query '" + query + "'");
        DatabaseCache.getInstance(context).queryAsync(
                query,
                entry,
                new Persistence.RowCallback() {
                    @Override
                    public void onRow(int index, NestedDataMap row) {
                        if (row != null) {
                            entries.add(row);
                        }
                    }
                },
                new Persistence.Job2() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            ResultsNotifier.dispatchResults(callback, model, entries);
                            if (onComplete != null)
                                onComplete.get();
                        } else {
                            Logger.verbose(TAG, "performing query '" + query + "' returned " + entries.size() + " entries");
                            List<NestedDataMap> filtered = filterEntries(entries);
                            Logger.verbose(TAG, "performing query '" + query + "' returned " + (filtered == null ? 0 : filtered.size()) + " filtered entries");

                            UiUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null) {
                                        adapter.setItems(filtered);

                                        if (recyclerView != null) {
                                            // The adapter is reattached after each load, so a view
                                            // inflated before the adapter was assigned still picks
                                            // it up.
                                            recyclerView.setAdapter(adapter);
                                        }
                                    }

                                    // Content counts as available only when at least one filtered
                                    // row remains.
                                    setContentAvailable(filtered != null && filtered.size() > 0);

                                    if (onComplete != null) {
                                        Logger.verbose(TAG, "execute callback after refresh: " + onComplete.getClass().getSimpleName());
                                        onComplete.get();
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    public void refreshFor(NestedDataMap entry) {
        refreshWithQuery(null, entry, null);
    }

    /**
     * For example, with no query yet and an entry whose view:id is 42, the section query for (42,
     * this view's name) is fetched and cached in query. With neither a query nor an entry, only a
     * warning is logged.
     */
    public void refreshWithQuery(ResultsNotifier.ResultsCallback callback, NestedDataMap entry, Supplier<Void> onComplete) {
        // load the section query from the database if none is set yet
        if (query == null && entry != null) {
            query = DatabaseCache.getInstance(context).getSectionQuery(entry.getLongValue("view:id"), getViewName());
        }

        if (query != null) {
            runQuery(callback, query, entry, onComplete);
        } else {
            Logger.warn(TAG, "can't refresh adapter because query of section " + getViewName() + " in view " + (entry == null ? "?" : entry.get("view:id")) + " is NULL!");
        }
    }

    @Override
    public View inflateView(int viewId, CompassButtonBar bar) {
        return super.inflateView(viewId, bar);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void trackView() {
        // Tracking runs first; the query for the current model follows.
        super.trackView();

        refreshFor(model);
    }
}
