/*
 * Shows a list of matches for a round or section and can put a betting quote row, loaded in a web
 * view, under each match. When a round is selected, rows are queried asynchronously. The row
 * callback collects matches and decides whether betting info may be shown. A RefreshJob then hands
 * the result to a RefreshRunnable on the UI thread, which replaces items, restarts refresh timers,
 * applies the quote state, rebuilds the adapter and, when sorted by start, scrolls to the match
 * nearest to now. The items list is shared and guarded by the controller's monitor.
 */
package app.tiles;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.TodayTileAdapter;
import app.data.BackgroundWorker;
import config.ConfigStore;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data.SportMetaCache;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.image.RefreshHandler;
import app.ui.MapUtils;
import app.ui.UiUtils;

/**
 * Controller for displaying live/prematch content
 */
public class MatchPlanController extends TodayTileAdapter {
    /**
     * Used in createView as the name of the layout to inflate.
     */
    public final String screenName;
    /**
     * Registered in release for match update and match result broadcasts; each broadcast goes to
     * handleMatchEvent.
     */
    public final BroadcastReceiver matchReceiver;
    /**
     * Written by RefreshRunnable after the flag from the query has been checked against network
     * state; it decides whether quotes may be turned on.
     */
    public boolean bettingInfoVisible = false;
    public View bettingInfoView, disclaimerView;
    public ToggleButton quotesButton;
    /**
     * Keeps matchReceiver from being registered again when release is called more than once.
     */
    public boolean registered = false;
    
    /**
     * sortByStart chooses both the query used in onRoundSelected and collectRefreshKeys and
     * whether the list scrolls to the closest match after loading.
     */
    public MatchPlanController(String name, Context context, LayoutInflater inflater, boolean sortByStart) {
        super(context, inflater, null);
        
        this.screenName = name;
        this.sortByStart = sortByStart;
        this.adapter = new MatchPlanAdapter(inflater, sortByStart);
        
        matchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                // The "entries" extra is expected to hold a list of NestedDataMap;
                // handleMatchEvent casts it to that.
                handleMatchEvent(action, intent.getSerializableExtra("entries"));
            }
        };
    }
    
    /**
     * Deactivates every timer first, so each call replaces the whole timer set instead of adding
     * to it.
     */
    public final void scheduleMatchRefresh(List<NestedDataMap> list) {
        RefreshHandler refreshHandler = getTracker();
        if(refreshHandler != null) {
            refreshHandler.deactivateTimers();

            // add refresh events for each live match and each prematch match that starts in less than 15 mins
            if(list != null && list.size() > 0) {
                for (NestedDataMap data : list) {
                    boolean doSchedule;
                    // Live matches always get a refresh timer.
                    if(("live").equals(data.get("match:status"))) {
                        doSchedule = true;
                    } else if(("prematch").equals(data.get("match:status"))) {
                        // A prematch row whose start can't be parsed gets no timer.
                        Date date = UiUtils.parseDate(data.getStringValue("match:start"));
                        if(date != null) {
                            long timeInterval = date.getTime() - new Date().getTime();
                            // 900000 ms is 15 minutes. A start 10 minutes away gives 600000 and is
                            // scheduled; 20 minutes away gives 1200000 and is not. A start already
                            // past gives a negative interval and is also scheduled.
                            doSchedule = timeInterval < 900000L;

                            Logger.verbose("MatchPlanController", "preMatch has date " + date.getTime() + ". Current is " + new Date().getTime() + ". Diff=" + timeInterval + ", adding=" + doSchedule);
                        } else {
                            doSchedule = false;
                        }
                    } else {
                        doSchedule = false;
                    }
                    
                    if(doSchedule) {
                        refreshHandler.addTimers(new String[] {"match.refresh"}, data, false);
                    }
                }
            }
        }
    }

    /**
     * Refreshes the display at most once per broadcast: the first entry whose id is among
     * seenMatchIds triggers notifyCurrentRound and ends the loop.
     */
    public final void handleMatchEvent(String action, Serializable data) {
        List<NestedDataMap> entries = (List<NestedDataMap>) data;
        if(entries != null) {
            for(NestedDataMap entry : entries) {
                // Result broadcasts carry the match under "match_id"; match broadcasts use the
                // row's own "id".
                Long id = entry.getLongValue(action.endsWith("match_result") ? "match_id" : "id");
                if (id != null && seenMatchIds.contains(id)) {
                    Logger.debug("MatchPlanController", "refreshing display because match " + id + " has event " + action);
                    notifyCurrentRound();
                    return;
                }
            }
        }
    }

    /**
     * Used both by the toggle listener and by RefreshRunnable, so the adapter, the disclaimer and
     * the button stay in the same state.
     */
    public final void applyQuotesState(ToggleButton button, boolean show) {
        ((MatchPlanAdapter) adapter).setShowQuotes(show);

        if (disclaimerView != null) {
            // INVISIBLE rather than GONE keeps the disclaimer's space in the layout when quotes
            // are off.
            disclaimerView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        
        // The button is passed as null from its own listener; otherwise it is set only when its
        // state differs, so the listener isn't triggered again without need.
        if (button != null && button.isChecked() != show) {
            button.setChecked(show);
        }
    }

    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> list) {
        // Takes the same lock as RefreshRunnable, so items is never cleared by one while the other
        // rebuilds sections from it.
        synchronized (MatchPlanController.this) {
            if(list != null) {
                items.clear();
                items.addAll(list);
                
                scheduleMatchRefresh(list);
            }
            
            // Runs even when list is null, so the sections are rebuilt from the items already
            // held.
            buildSections();
            
            // The returned list includes a quote row after each match that has a match id.
            return ((MatchPlanAdapter)adapter).buildItems();
        }
    }
    
    @Override
    public void onRoundSelected(final NestedDataMap data) {
        // Shared by the row callback and the RefreshJob that runs after the query. Once it becomes
        // true it stays true, because the check is skipped from then on.
        final AtomicBoolean visibleFlag = new AtomicBoolean(false); // we will evaluate the match list and determine if there is a match where we should show the betting info
        final List<NestedDataMap> matches = new ArrayList<>();
        // Sorted by start, the season game plan is queried with the selected round as parameters;
        // otherwise the section query for this view is run against the model.
        String scheduleQuery = sortByStart ? "season:gameplan" : DatabaseCache.getInstance(context).getSectionQuery(model.getLongValue("view:id"), getViewName());
        DatabaseCache.getInstance(context).queryAsync(scheduleQuery, sortByStart ? data : model, new Persistence.RowCallback() {
            @Override
            public void onRow(int i, NestedDataMap row) {
                if (row != null) {
                    matches.add(row);
                    
                    // if we don't have a match yet which we could reason about betting statuses we'll continue with the next one(s)
                    if(!visibleFlag.get()) {
                        String status = row.getStringValue("match:status");
                        if(status != null && (status.equals("live") || status.equals("prematch"))) {
                            Long sportId = model.getLongValue("sport:id");
                            if(sportId != null) {
                                Long betArea = SportMetaCache.instance.getBetArea(sportId.intValue());
                                // Betting info needs bet area 1 for the model's sport and the
                                // config value "tooltip-status" equal to "active"; a live or
                                // prematch match is needed before this is checked.
                                if(betArea != null && betArea.intValue() == 1) {
                                    String toolTipStatus = ConfigStore.instance.getValue(ConfigStore.sourceName, "tooltip-status");
                                    visibleFlag.set(("active").equals(toolTipStatus));
                                }
                            }
                        }
                    }
                }
            } 
        }, new RefreshJob(this, matches, visibleFlag));
    }

    @Override
    public void release() {
        // The receiver is registered once, after the base release, for the three match actions;
        // the registered flag stops repeat calls from adding it again.
        super.release();

        if (!registered) {
            registerObserver(matchReceiver, new String[]{BackgroundWorker.updatedAction("match"), BackgroundWorker.updatedAction("match_result"), BackgroundWorker.addedAction("match_result")});
            registered = true;
        }
    }

    @Override
    public View createView(CompassButtonBar compassButtonBar) {
        // Inflates the layout named after screenName; "grid" is passed to the base inflater.
        View view = super.inflateView(UiUtils.getLayoutId(context, screenName), "grid", compassButtonBar);
        bindViews(view);
        
        // The quote toggle is optional; without it quotes still follow the state set by
        // RefreshRunnable.
        quotesButton = (ToggleButton) UiUtils.findViewByName(view, "showQuotesButton");
        if(quotesButton != null) {
            quotesButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    applyQuotesState(null, isChecked); // do this from a button press without informing the change state to the button
                }
            });
        }

        // Both views may be null; applyQuotesState and RefreshRunnable check for that before using
        // them.
        bettingInfoView = UiUtils.findViewByName(view, "tipico");
        disclaimerView = UiUtils.findViewByName(view, "disclaimer");
        
        return view;
    }
    
    @Override
    public String[] collectRefreshKeys(Context context) {
        // The base keys come first, then the keys for the query this controller runs, so refreshes
        // of that data reach this tile.
        String[] superKeys = super.collectRefreshKeys(context);
        List<String> keys = new ArrayList<>();
        if (superKeys != null) {
            Collections.addAll(keys, superKeys);
        }
        
        if (sortByStart) {
            Collections.addAll(keys, expandObjectTypes(new String[]{roundKey, seasonKey, "season:gameplan"}));
        } else {
            // A view with no section query adds no keys of its own.
            String query = DatabaseCache.getInstance(context).getSectionQuery(model.getLongValue("view:id"), getViewName());
            if (query != null) {
                Collections.addAll(keys, expandObjectTypes(new String[]{query}));
            }
        }
        
        return keys.toArray(new String[0]);
    }

    @Override
    public void trackView() {
        super.trackView();
        ((MatchPlanAdapter)adapter).competitionId = model.getLongValue("competition:id");
    }
    
    /**
     * Puts a quote row after each match and turns it into a web view row while quotes are shown.
     */
    public static class MatchPlanAdapter extends TileAdapter {
        public boolean showQuotes = false;
        public Long competitionId;

        public MatchPlanAdapter(LayoutInflater layoutInflater, boolean isVertical) {
            super(layoutInflater, UiUtils.getLayoutId(layoutInflater.getContext(), "content_today_tile"), isVertical);
        }
        
        @Override
        public List<NestedDataMap> buildItems() {
            List<NestedDataMap> result = new ArrayList<>();
            List<NestedDataMap> entries = super.buildItems();
            
            if(entries != null) {
                for(NestedDataMap entry : entries) {
                    result.add(entry);
                    
                    // append a copy of each match which serves as its quotation row
                    Long matchId = entry.getLongValue("match:id");
                    // A copy is made only for entries that have a match id. It holds just the
                    // match id, the two team ids and the start, so a full copy has exactly four
                    // values, which getItemViewType tests.
                    if(matchId != null) {
                        NestedDataMap copy = new NestedDataMap();
                        copy.put("match:id", matchId);
                        Long id = entry.getLongValue("team:id:home");
                        if(id != null) {
                            copy.put("team:id:home", id);
                        }
                        id = entry.getLongValue("team:id:away");
                        if(id != null) {
                            copy.put("team:id:away", id);
                        }

                        String start = entry.getStringValue("match:start");
                        if(start != null) {
                            copy.put("match:start", start);
                        }
                        
                        result.add(copy);
                    }
                }
            }
            
            return result;
        }

        /**
         * Rebinds the list only when the value changes.
         */
        public void setShowQuotes(boolean show) {
            if (show != showQuotes) {
                showQuotes = show;
                notifyDataSetChanged();
            }
        }
        @Override
        public int getItemViewType(int position) {
            NestedDataMap item = getItem(position);
            int viewType = super.getItemViewType(position);
            // A row becomes type 4 only when the base type is 3, it has exactly four values and
            // quotes are on. Example: a copy with match id, both team ids and start has four
            // values; if it lacks the away team it has three and keeps the base type.
            if (viewType == 3 && item.values().size() == 4 && showQuotes) {
                viewType = 4;
            }
            
            return viewType;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            if(holder instanceof QuoteHolder) {
                NestedDataMap data = getItem(position);
                // The quote URL comes from the "tooltip-url" config value, with the row's match
                // placeholders filled in.
                String url = MapUtils.replaceMatchPlaceholders(data, ConfigStore.instance.getValue(ConfigStore.sourceName, "tooltip-url"));
                ((QuoteHolder)holder).webView.loadUrl(url);
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 4 is the quote row type set in getItemViewType.
            if(viewType == 4) {
                return new QuoteHolder(LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, "content_today_tile_quote"), parent, false));
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
        }

        /**
         * Holds the web view of a quote row; JavaScript is enabled on it when the layout has a
         * view named "web".
         */
        public static class QuoteHolder extends ItemListAdapter.ItemHolder {
            public final WebView webView;

            @SuppressLint("SetJavaScriptEnabled")
            public QuoteHolder(View itemView) {
                super(itemView);
                
                webView = (WebView) UiUtils.findViewByName(itemView, "web");
                if (webView != null) {
                    webView.getSettings().setJavaScriptEnabled(true);
                }
            }
        }
    }

    /**
     * Runs after the async query finishes and passes the collected matches and the betting flag to
     * the UI thread.
     */
    static class RefreshJob extends Persistence.Job2 {
        private final MatchPlanController controller;
        private final List matches;
        private final AtomicBoolean visibleFlag;
        
        RefreshJob(MatchPlanController controller, List matches, AtomicBoolean visibleFlag) {
            this.controller = controller;
            this.matches = matches;
            this.visibleFlag = visibleFlag;
        }

        @Override
        public void run() {
            UiUtils.runOnUiThread(new RefreshRunnable(this));
        }
    }

    static class RefreshRunnable implements Runnable {
        private final RefreshJob job;

        RefreshRunnable(RefreshJob job) {
            this.job = job;
        }

        @Override
        public void run() {
            // Items are replaced and timers restarted under the controller's lock, the same one
            // filterEntries takes.
            MatchPlanController controller = job.controller;
            synchronized (controller) {
                controller.items.clear();
                controller.items.addAll(job.matches);

                controller.scheduleMatchRefresh(job.matches);
            }

            controller.bettingInfoVisible = job.visibleFlag.get();

            // quick sanity check if network is reachable - do not bother the user if not, just silently not display anything
            if(controller.bettingInfoVisible) {
                // With no network, betting info is hidden and quotes are turned off.
                ConnectivityManager connectivityManager = (ConnectivityManager) controller.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if(connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if(info == null || !info.isConnectedOrConnecting()) {
                        controller.bettingInfoVisible = false;
                    }
                }
            }

            if(controller.bettingInfoVisible) {
                // With betting info visible, quotes start on only when the config value
                // "tooltip-default" is "on".
                String tooltipStatus = ConfigStore.instance.getValue(ConfigStore.sourceName, "tooltip-default");
                controller.applyQuotesState(controller.quotesButton, "on".equals(tooltipStatus));
            } else {
                controller.applyQuotesState(controller.quotesButton, false);
            }
            
            if(controller.bettingInfoView != null) {
                // GONE removes the betting info view from the layout instead of leaving an empty
                // space.
                controller.bettingInfoView.setVisibility(controller.bettingInfoVisible ? View.VISIBLE : View.GONE);
            }

            synchronized (controller) {
                controller.buildSections();
                controller.adapter.setItems(((MatchPlanAdapter)controller.adapter).buildItems());
                // Content counts as available when at least one row, match or quote, is in the
                // adapter.
                controller.setContentAvailable(controller.adapter.getItemCount() > 0);

                // Picks the row whose start is nearest to now in either direction. Example: starts
                // 30 minutes ago and in 10 minutes give deltas 1800000 and 600000, so the second
                // is chosen. On a tie the earlier index wins, so a match is chosen over its quote
                // copy, which has the same start. Rows whose start can't be parsed are skipped by
                // the empty catch.
                if(controller.sortByStart) {
                    int currentIndex = -1;
                    Long currentDelta = null;
                    for (int i = 0; i < controller.adapter.getItemCount(); i++) {
                        try {
                            NestedDataMap data = controller.adapter.getItem(i);
                            Date date = UiUtils.newDateTimeFormat().parse(data.getStringValue("match:start"));
                            if (date != null) {
                                long delta = Math.abs(date.getTime() - new Date().getTime());
                                if (currentDelta == null || currentDelta > delta) {
                                    currentDelta = delta;
                                    currentIndex = i;
                                }
                            }
                        } catch (Exception e) {}
                    }
                    
                    Logger.verbose("MatchPlanController", "the closest timeInterval is " + currentDelta + " at index#" + currentIndex);

                    if (currentIndex >= 0 && controller.recyclerView != null) {
                        final int index = currentIndex;
                        // Posted 100 ms later instead of run here, so the scroll takes place after
                        // this runnable ends.
                        UiUtils.runOnUiThreadDelayed(new ScrollToClosestRunnable(RefreshRunnable.this, index), 100L);
                    }
                }
            }
        }
    }

    static class ScrollToClosestRunnable implements Runnable { // scroll to the item whose start is closest to now
        private final RefreshRunnable runnable;
        private final int index;
        
        ScrollToClosestRunnable(RefreshRunnable runnable, int index) {
            this.runnable = runnable;
            this.index = index;
        }

        @Override
        public void run() {
            // recyclerView is read again when this runs; the index was computed when the adapter
            // was filled.
            runnable.job.controller.recyclerView.scrollToPosition(index);
        }
    }
}
