/*
 * Shows a list of odds entries as a two-column grid that scrolls itself on a timer, one view
 * height per tick, and jumps back to the top after the last row. trackView queries the "scroll"
 * entities and keeps those marked for display. It adds each entry twice so one row holds its home
 * and away cells, then appends the first entry again. The new list replaces the old one only when
 * rowsChanged finds a difference other than the click URLs. ScrollTile, the inner tile, inflates
 * the width-dependent layout into container and reads the rotation time, which sets
 * scrollIntervalMs and restarts the timer. Each Timer tick hops to the UI thread, where every step
 * checks that its timer is still the current scrollTimer, so a cancelled timer moves nothing.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.CollectionUtils;
import app.ui.MapUtils;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollTile extends AutoColumnController {
    public static final String TAG8 = "e";

    /**
     * Time between scroll ticks in milliseconds; it also sets the scroll animation length (one
     * fifth of it) and the delay before the jump back to the top (one half of it).
     */
    public long scrollIntervalMs = 5000;
    /**
     * Scroll ticks since the list was last at position 0; a new item list and the jump back to the
     * top both reset it.
     */
    public int scrollStep = 0;
    /**
     * Holder view found in createView; refreshUi replaces its children with the freshly inflated
     * width-specific tile.
     */
    public ViewGroup container;

    public AutoScrollTile(String owner, Context context, LayoutInflater inflater) {
        super(context, inflater);
        // The inner tile must exist before the adapter, because the adapter's layout prefix
        // includes its width class.
        innerTile = new ScrollTile(owner, context, inflater);
        adapter = new OddsAdapter(owner + "_" + innerTile.widthClass, inflater, null);
    }

    /**
     * Binds odds cells, inflating each view type from a layout named by the prefix, an underscore
     * and the type's name from itemTypes.
     */
    public static class OddsAdapter extends ItemListAdapter {

        public final String layoutPrefix;

        public OddsAdapter(String layoutPrefix, LayoutInflater inflater, List<NestedDataMap> items) {
            super(inflater, 0);
            this.layoutPrefix = layoutPrefix;
            setItems(items);
        }

        public static class OddsViewHolder extends ItemHolder {
            public View backgroundView;
            public TextView teamView;
            public TextView quoteView;
            public View containerView;

            public String key;

            public OddsViewHolder(String key, @NonNull View itemView) {
                super(itemView);
                this.key = key;
                backgroundView = UiUtils.findViewByName(itemView, "background");
                containerView = UiUtils.findViewByName(itemView, "container");
                teamView = (TextView) UiUtils.findViewByName(itemView, "team");
                quoteView = (TextView) UiUtils.findViewByName(itemView, "quote");
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // even cells show the home button, odd cells the away button
            String specifier = position%2 == 0 ? "home" : "away";
            // Positions past the end of the list get no item and are left unbound.
            NestedDataMap item = position < items.size() ? items.get(position) : null;

            if(holder instanceof OddsViewHolder) {
                OddsViewHolder oddsHolder = (OddsViewHolder)holder;
                if(item != null) {
                    // Every lookup key is built from the chosen side, so one item carries separate
                    // texts, colours and URL for home and away.
                    UiUtils.setText(oddsHolder.quoteView, item.getStringValue("button:" + specifier + ":text2"));
                    // The team name is passed in large, medium and small variants for setTextList
                    // to choose from.
                    UiUtils.setTextList(oddsHolder.teamView, Arrays.asList(
                            item.getStringValue("button:" + specifier + ":text1:l"),
                            item.getStringValue("button:" + specifier + ":text1:m"),
                            item.getStringValue("button:" + specifier + ":text1:s")));

                    final String fontColor = item.getStringValue("button:" + specifier + ":colour:font");
                    // Colours are stored as six hex digits without '#'; any other length keeps the
                    // current colour, and the view's current text colour is passed as the parse
                    // fallback.
                    if(fontColor != null && fontColor.length() == 6) {
                        if(oddsHolder.teamView != null) {
                            oddsHolder.teamView.setTextColor(UiUtils.parseColor("#" + fontColor, oddsHolder.teamView.getCurrentTextColor()));
                        }
                        if(oddsHolder.quoteView != null) {
                            oddsHolder.quoteView.setTextColor(UiUtils.parseColor("#" + fontColor, oddsHolder.quoteView.getCurrentTextColor()));
                        }
                    }
                    final String bgColor = item.getStringValue("button:" + specifier + ":colour");
                    if(bgColor != null && bgColor.length() == 6) {
                        if(oddsHolder.backgroundView != null) {
                            // Here the fallback passed to parseColor is 0.
                            oddsHolder.backgroundView.setBackgroundColor(UiUtils.parseColor("#" + bgColor, 0));
                        }
                        if(oddsHolder.containerView != null) {
                            oddsHolder.containerView.setBackgroundColor(UiUtils.parseColor("#" + bgColor, 0));
                        }
                    }

                    final String url = item.getStringValue("button:" + specifier + ":url");
                    // The listener is set to null when there is no URL, so a recycled holder does
                    // not keep the previous cell's link.
                    holder.itemView.setOnClickListener((url != null && !url.isEmpty() ? new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening the link is wrapped so a failure, such as no activity able
                            // to handle the URI, is logged instead of escaping the click.
                            try {
                                Uri webpage = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                context.startActivity(intent);
                            }catch (Exception e) {
                                Logger.fatalWithCause(TAG8, "can't open " + url, e);
                            }
                        }
                    } : null));
                }
            }
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final String key = layoutPrefix + "_" + itemTypes.get(viewType);
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, key), parent, false);
            return new OddsViewHolder(key, itemView);
        }
    }

    public Timer scrollTimer;

    /**
     * Inner widget that owns the layout key, width class and parameters; the outer tile delegates
     * view building and parameter loading to it.
     */
    public class ScrollTile extends BaseWidget {

        public ScrollTile(String owner, Context context, LayoutInflater inflater) {
            super(owner, context, inflater);
        }

        @Override
        public void setContentAvailable(boolean available) {
            // Availability is reported on the outer tile first, then on this one, so both stay in
            // step.
            AutoScrollTile.this.setContentAvailable(available);
            super.setContentAvailable(available);
        }

        @Override
        public void refreshUi() {
            super.refreshUi();
            // A new adapter is built for the current width class, keeping the current items, since
            // the cell layout names depend on that class.
            adapter = new OddsAdapter(layoutKey + "_" + widthClass, inflater, adapter.getItems());
            final int id = UiUtils.getLayoutId(context, (layoutKey + "_" + widthClass));
            // Layout id 0 means there is no layout under that name; then no tile is built and the
            // grid steps are skipped.
            View tile = (id == 0 ? null : inflater.inflate(id, null));
            View grid = (tile != null ? UiUtils.findViewByName(tile, "grid") : null);
            if(grid != null && grid instanceof RecyclerView) {
                recyclerView = (RecyclerView) grid;
                recyclerView.setHasFixedSize(false);
                if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                }
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);

                // The outer layout listeners are set up while the one-column manager is in place;
                // the two-column manager follows right after, so each row shows one entry's home
                // and away cells.
                AutoScrollTile.this.setupLayoutListeners();

                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            }

            if (tile != null) {
                applyUi(tile);
            }

            // main_rotation_time is in seconds, e.g. "2.5" becomes 2500 ms; a value that does not
            // parse is only logged and the interval stays as it was.
            final String rotationTimeStr = parameters.get("main_rotation_time");
            if(rotationTimeStr != null && !rotationTimeStr.isEmpty()) {
                try {
                    setRotationSeconds(Float.parseFloat(rotationTimeStr));
                }catch (Exception e) {
                    Logger.verbose(TAG8, "can't set rotation time to " + rotationTimeStr);
                }
            }

            // The previous tile is removed even when no new one was inflated, leaving the
            // container empty.
            if(container != null) {
                container.removeAllViews();
                if (tile != null) {
                    container.addView(tile);
                }
            }

            if(recyclerView != null) {
                // The adapter is set again after the tile is placed, so the grid, whether new or
                // kept from before, shows the adapter built above.
                recyclerView.setAdapter(adapter);
                recyclerView.requestLayout();
            }
        }

        @Override
        public void trackView() {
            super.reloadParameters(false);
        }
    }

    /**
     * A null list on either side or a different size counts as changed; otherwise rows are
     * compared pairwise in order.
     */
    public final boolean rowsChanged(List<NestedDataMap> newItems) {
        List<NestedDataMap> oldItems = (adapter == null ? null : adapter.getItems());
        if(oldItems == null || newItems == null || oldItems.size() != newItems.size()) {
            return true;
        }
        // the click URLs are ignored when comparing rows
        for(int i=0; i < oldItems.size(); i++) {
            // The URL keys are removed from clones rather than from the listed items themselves.
            NestedDataMap oldItem = (NestedDataMap)oldItems.get(i).clone();
            NestedDataMap newItem = (NestedDataMap)newItems.get(i).clone();
            oldItem.remove("button:home:url");
            newItem.remove("button:home:url");
            oldItem.remove("button:away:url");
            newItem.remove("button:away:url");
            if(!MapUtils.mapsEqual(oldItem, newItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the Timer's own thread and only posts a ScrollRunnable to the UI thread, where the
     * views are touched.
     */
    private static class ScrollTask extends TimerTask {
        private static class ScrollRunnable implements Runnable{
            private static class ScrollResetRunnable implements Runnable{
                private final ScrollRunnable runnable;

                public ScrollResetRunnable(ScrollRunnable task) {
                    this.runnable = task;
                }

                @Override
                public void run() {
                    // A reset queued under a timer that has since been cancelled or replaced is
                    // dropped.
                    if(runnable.task.owner.scrollTimer == runnable.task.timer) {
                        // scrollToPosition jumps without animation; because the last row repeats
                        // the first entry, the jump back shows the same content.
                        runnable.task.owner.recyclerView.scrollToPosition(0);
                        runnable.task.owner.scrollStep = 0;
                    }
                }
            }

            private final ScrollTask task;

            public ScrollRunnable(ScrollTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // The timer identity check drops ticks that were already posted when the timer was
                // cancelled or replaced.
                if(task.owner.recyclerView != null && task.owner.scrollTimer == task.timer) {
                    task.owner.scrollStep++;
                    // Scrolls down by the grid's full measured height, animated over a fifth of
                    // the interval, e.g. 1000 ms for 5000.
                    task.owner.recyclerView.smoothScrollBy(0, task.owner.recyclerView.getMeasuredHeight(), null, (int)(task.owner.scrollIntervalMs / 5));
                    // Two items make one row: with 8 items (three shown entries plus the repeated
                    // first one) 8 / 2 - 1 = 3, so the reset is queued on tick 3 and runs half an
                    // interval later.
                    if(task.owner.scrollStep >= (task.owner.adapter.getItemCount()) / 2 - 1) {
                        UiUtils.runOnUiThreadDelayed(new ScrollResetRunnable(this), task.owner.scrollIntervalMs / 2);
                    }
                }
            }
        }

        private final AutoScrollTile owner;
        /**
         * The timer this task was scheduled on, compared with the owner's current scrollTimer to
         * detect stale ticks.
         */
        private final Timer timer;

        public ScrollTask(AutoScrollTile owner, Timer timer) {
            this.owner = owner;
            this.timer = timer;
        }

        @Override
        public void run() {
            UiUtils.runOnUiThread(new ScrollRunnable(this));
        }
    }

    public final ScrollTile innerTile;

    @Override
    public void bindItem(NestedDataMap item) {
        // The item goes to the inner tile before this one.
        innerTile.bindItem(item);
        super.bindItem(item);
    }

    /**
     * Null, zero or negative values are ignored; e.g. 2.5 seconds sets 2500 ms and restarts the
     * timer.
     */
    public final void setRotationSeconds(Float seconds) {
        if(seconds != null && seconds > 0) {
            // An unchanged interval keeps the running timer and its phase.
            if(seconds * 1000 == scrollIntervalMs) {
                return;
            }
            scrollIntervalMs = (long) (seconds * 1000);
            restartScrollTimer();
        }
    }

    /**
     * A fresh Timer object is made on every restart, so tasks holding the old one see a mismatch
     * and stop; the first tick comes one full interval after the restart, then at a fixed rate.
     */
    public final void restartScrollTimer() {
        if(scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }

        // A non-positive interval leaves no timer running.
        if(scrollIntervalMs > 0) {
            scrollTimer = new Timer("Scrolltimer");
            scrollTimer.scheduleAtFixedRate(new ScrollTask(this, scrollTimer), scrollIntervalMs, scrollIntervalMs);
        }
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        // The outer view comes from the inner tile's layout key without the width suffix;
        // refreshUi puts the width-specific tile into its container.
        final int id = UiUtils.getLayoutId(context, innerTile.layoutKey);
        final View v = super.inflateView(id, null, buttonBar);

        container = (ViewGroup) UiUtils.findViewByName(v, "container");

        v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int w = right - left;
                // Each layout pass hands the view's width, converted to dp, to the inner tile.
                innerTile.onWidthChanged(UiUtils.pxToDp(context, w));
            }
        });
        // The timer runs only while the tile is in a window; it starts again, as trackView starts
        // it, for more than 4 items.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (scrollTimer == null && adapter.getItemCount() > 4) {
                    restartScrollTimer();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                    scrollTimer = null;
                }
            }
        });
        return v;
    }

    @Override
    public void trackView() {
        super.trackView();
        innerTile.trackView();

        // The list is built in the callback, and every view change is posted to the UI thread.
        queryEntities("scroll", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
            @Override
            public void accept(String[] strings, List<NestedDataMap> data) {
                // each shown entry fills a home and an away cell; the first one is repeated at the end
                final List<NestedDataMap> items = new ArrayList<>();
                NestedDataMap last = null;
                for (NestedDataMap item : data) {
                    // Only entries whose odds:show is "yes" are kept; a missing value counts as
                    // "no".
                    if ("yes".equals(item.getObject("odds:show", "no"))) {
                        if (last == null) {
                            last = item;
                        }
                        items.add(item);
                        items.add(item);
                    }
                }
                // With two shown entries A and B the list becomes A A B B A A: six items, three
                // rows.
                if (last != null) {
                    items.add(last);
                    items.add(last);
                }

                if (AutoScrollTile.this.rowsChanged(items)) {
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The timer stops before the adapter changes, so no tick scrolls a
                            // list that is being replaced.
                            if (scrollTimer != null) {
                                scrollTimer.cancel();
                                scrollTimer = null;
                            }

                            final View tileView = getView();
                            // If no width has been reported yet, the measured width is used so a
                            // new adapter's layout prefix has a width class.
                            if (innerTile.width <= 0) {
                                innerTile.onWidthChanged(UiUtils.pxToDp(context, tileView.getMeasuredWidth()));
                            }

                            // An empty list hides the tile and marks it unavailable.
                            if (items.isEmpty()) {
                                adapter.setItems(null);
                                tileView.setVisibility(View.GONE);
                                setContentAvailable(false);
                            } else {
                                setContentAvailable(true);
                                // A tile coming back from hidden gets a new adapter built for the
                                // current width class; a visible one just takes the new items.
                                if (tileView.getVisibility() != View.VISIBLE) {
                                    tileView.setVisibility(View.VISIBLE);
                                    tileView.requestLayout();
                                    adapter = new OddsAdapter(innerTile.layoutKey + "_" + innerTile.widthClass, inflater, items);
                                } else {
                                    adapter.setItems(items);
                                }
                                scrollStep = 0;
                                // Scrolling needs more than four items, i.e. at least two shown
                                // entries; one entry gives A A A A, just its row and the repeat,
                                // which stays still.
                                if (items.size() > 4) {
                                    restartScrollTimer();
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
