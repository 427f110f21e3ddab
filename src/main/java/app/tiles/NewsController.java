/*
 * Drives a RecyclerView news list in either a single mode or a paged mode, where the page count
 * times pageSize is the query:limit. In paged mode filterEntries trims the entries to that limit
 * and appends an empty map, which NewsListAdapter shows as a reload row. Pressing its button
 * raises page, sends a background "news.refresh" request, and then calls trackView again.
 * trackView either delegates to the superclass with the limit set, or, with useGlobalItems, starts
 * one async query per favorite. It then gathers their rows through RefreshCallback,
 * AppendEntriesTask and SortAndPublishTask, which share one results list and one pending counter.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data.BackgroundWorker;
import config.ConfigStore;
import app.data.DatabaseCache;
import app.data.FavoritesDatabase;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.AnalyticsTracker;
import app.framework.Logger;
import app.gesture.GestureListener;
import app.ui.MapUtils;
import app.ui.NewsTile;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NewsController extends AutoColumnController
{
    /**
     * True selects the "news:single" name and layout, passes the input list through filterEntries
     * untouched, and leaves out the reload row and its listener.
     */
    public final boolean single;
    /**
     * When true, trackView builds the list from the favorites database instead of delegating to
     * the superclass.
     */
    public boolean useGlobalItems = false;
    /**
     * Starts at 1 and only grows, once per reload press; page * pageSize is the row limit written
     * into every query.
     */
    public int page = 1;
    /**
     * Assigned at the end of the constructor; the reload listener created earlier only reads it
     * when pressed, by which time it is set.
     */
    public final int pageSize;


    public NewsController(Context context, LayoutInflater inflater, boolean single)
    {
        super(context, inflater, single ? "news:single" : "news:type", 320, 0, 0);
        this.single = single;

        // showMore is the inverse of single, so only the paged adapter gives its last position the
        // reload view type.
        adapter = new NewsListAdapter(inflater, !single);
        if (!single)
        {
            ((NewsListAdapter)adapter).reloadListener = new NewsListAdapter.ReloadCallback()
            {
                // Swaps the button for the spinner while the extra page loads; the completion
                // callback swaps them back.
                @Override
                public void onReloadRequested(final Button reloadButton, final ProgressBar busyIndicator)
                {
                    if (reloadButton != null)
                    {
                        reloadButton.setVisibility(View.GONE);
                    }

                    if (busyIndicator != null)
                    {
                        busyIndicator.setVisibility(View.VISIBLE);
                    }


                    // Stays -1 when there is no adapter, which skips the merge below.
                    int offset = -1;

                    // Incremented before the limit is computed, so with pageSize 10 the first
                    // press asks for 20 rows.
                    page++;

                    // With 10 news entries plus the reload entry the list holds 11 items, so the
                    // offset is 9; with only the reload entry it is -1 and nothing is merged.
                    if (NewsController.this.adapter != null)
                    {
                        // last real entry, the final one is the reload entry
                        offset = NewsController.this.adapter.getItems().size() - 2;
                    }

                    if (offset >= 0)
                    {
                        // model is replaced by MapUtils.mergeMaps of the current model and the
                        // last news entry before the request is sent.
                        model = MapUtils.mergeMaps(model, NewsController.this.adapter.getItem(offset));
                    }

                    // The enlarged limit goes into model, so both the refresh request and the
                    // following trackView use it.
                    model.put("query:limit", page * pageSize);

                    Logger.info("NewsController", "loading more news using dict " + model);

                    // The completion Runnable only logs and then hops to the UI thread, because it
                    // touches views.
                    BackgroundWorker.getInstance(context).performEventRequests("news.refresh", model, false, new Runnable() {
                        @Override
                        public void run()
                        {
                            Logger.verbose("NewsController", "finished fetching additional news");

                            // Restores the reload button and re-queries through trackView, which
                            // picks up the limit already stored in model.
                            UiUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    if (busyIndicator != null)
                                    {
                                        busyIndicator.setVisibility(View.GONE);
                                    }
                                    if (reloadButton != null)
                                    {
                                        reloadButton.setVisibility(View.VISIBLE);
                                    }

                                    NewsController.this.trackView();
                                }
                            });

                        }
                    });
                }
            };
        }

        // The page size comes from the "news"/"pagesize" configuration entry.
        String pageSizeText = ConfigStore.instance.getValue("news", "pagesize");

        // A missing value or 0 falls back to 10; a non-numeric value makes parseInt throw
        // NumberFormatException out of the constructor.
        pageSize = pageSizeText != null && Integer.parseInt(pageSizeText) != 0 ? Integer.parseInt(pageSizeText) : 10;
    }


    /**
     * Static entry points that let AppendEntriesTask and SortAndPublishTask reach the controller's
     * adapter and content state.
     */
    public static void addEntryIfAbsent(NewsController controller, List entries, NestedDataMap n)
    {
        controller.addNewsIfAbsent(entries, n);
    }

    /**
     * Both accessors return the same adapter field.
     */
    public static ItemListAdapter getListAdapter(NewsController controller)
    {
        return controller.adapter;
    }

    public static ItemListAdapter getItemAdapter(NewsController controller)
    {
        return controller.adapter;
    }

    /**
     * Forwards to setContentAvailable; SortAndPublishTask passes true only when the merged results
     * are non-empty.
     */
    public static void setBusy(NewsController controller, boolean available)
    {
        controller.setContentAvailable(available);
    }

    /**
     * Single mode returns the same list, which may be null. Paged mode always returns a new list
     * ending in the reload entry: with page 2, pageSize 10 and 25 items it keeps 20 and appends
     * one, giving 21; null or empty input gives just the reload entry.
     */
    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> items)
    {
        List<NestedDataMap> result = null;

        if (single)
        {
            result = items;
        }
        else
        {
            // Copied so that trimming and appending never change the caller's list.
            result = new ArrayList<>();

            if (items != null && items.size() > 0)
            {
                result.addAll(items);
            }

            // Drops entries from the end until at most page * pageSize remain.
            while (result.size() > page * pageSize)
            {
                result.remove(result.size() - 1);
            }

            // Add one additional empty entry. This will be rendered as a SPECIAL entry to reload more news

            result.add(new NestedDataMap());
        }

        return result;
    }

    /**
     * The column count is stored on the adapter, where getSpanSize and rowOfPosition read it,
     * before the superclass applies it.
     */
    @Override
    public void applyColumnCount(int columnCount)
    {
        if (adapter != null)
        {
            ((NewsListAdapter)adapter).columns = columnCount;
        }

        super.applyColumnCount(columnCount);
    }

    @Override
    public View createView(final CompassButtonBar buttonBar)
    {
        // The layout is chosen by mode, and "tilecontainer" is handed to inflateView; the
        // recyclerView checked below is read only after this call.
        View view = super.inflateView(UiUtils.getLayoutId(context, single ? "content_news_single" : "content_news"), "tilecontainer", buttonBar);

        // A span lookup is installed only when the list uses a GridLayoutManager; other layout
        // managers keep their defaults.
        if (recyclerView != null && recyclerView.getLayoutManager() != null)
        {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
            {
                final GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();

                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The lookup reads the adapter and its columns each time it is called, so
                        // later column changes apply without reinstalling it.
                        if (NewsController.this.adapter != null && NewsController.this.adapter instanceof NewsListAdapter)
                        {
                            NewsListAdapter newsAdapter = (NewsListAdapter)NewsController.this.adapter;

                            // With 3 columns and a header, positions 0 and 1 each take all 3
                            // spans; the top entry, tiles and the reload row otherwise take 1.
                            if (newsAdapter.columns > 1 && (position == 0 || (newsAdapter.headerView != null && position == 1)))
                            {
                                // first row and optional header row span across all columns
                                return layoutManager.getSpanCount();
                            }
                        }

                        return 1;
                    }
                });

            }
        }

        ((NewsListAdapter)adapter).recyclerView = recyclerView;

        ((NewsListAdapter)adapter).touchHandler = buttonBar == null ? null : new GestureListener(context)
        {
            // Swipes step the button bar's selection. touchHandler stays null without a button
            // bar, and onBindViewHolder then sets a null touch listener on every row.
            @Override
            public void onSwipeLeft() {
                buttonBar.selectNext();
            }

            @Override
            public void onSwipeRight() {
                buttonBar.selectPrevious();
            }
        };

        return view;
    }

    /**
     * The current limit is written into the bound map before the superclass binds it.
     */
    @Override
    public void bindItem(NestedDataMap n)
    {
        if (n != null)
        {
            n.put("query:limit", page * pageSize);
        }


        super.bindItem(n);
    }

    /**
     * A row with no news:id is never added, so every entry this method adds carries an id. The
     * duplicate check is a linear scan over the list, and the first matching id ends the call
     * without adding.
     */
    public final void addNewsIfAbsent(List<NestedDataMap> entries, NestedDataMap n)
    {
        if (n != null && entries != null)
        {
            Long newsId = n.getLongValue("news:id");

            if (newsId != null)
            {
                for (NestedDataMap curNewsDict : entries)
                {
                    if (newsId.longValue() == curNewsDict.getLongValue("news:id").longValue())
                    {
                        return;
                    }
                }

                entries.add(n);
            }
        }
    }

    @Override
    public void trackView()
    {
        // dict is the model object itself, not a copy, so the limit written below also lands in
        // model when model is non-null.
        NestedDataMap dict = model;
        if (dict == null)
        {
            dict = new NestedDataMap();
        }

        // The cast to long makes the multiplication happen in long arithmetic, and the stored
        // value is a Long here, while other call sites store an int.
        dict.put("query:limit", (long)page * pageSize);

        if (useGlobalItems)
        {
            final List<NewsReference> refs = new ArrayList<>();

            // refs is read right after this call, so this branch relies on queryFavorites
            // delivering its rows before it returns.
            FavoritesDatabase.getInstance(context).queryFavorites(new Persistence.RowCallback() {
                @Override
                public void onRow(int rowNo, NestedDataMap row)
                {
                    refs.add(NewsReference.of(row.getStringValue("type"), row.getLongValue("idref")));
                }
            });

            final List<NestedDataMap> results = new ArrayList<>();

            // With no favorites, the adapter is emptied at once and content is marked unavailable;
            // no query runs.
            if (refs.size() == 0)
            {
                if (adapter != null)
                {
                    adapter.setItems(results);
                }
                setContentAvailable(false);
            }
            else
            {
                // Each query's RefreshCallback decrements this counter, and the callback that
                // brings it to zero posts the sort-and-publish step.
                final AtomicInteger pendingJobs = new AtomicInteger(refs.size());

                for (NewsReference ref : refs)
                {
                    // fetched belongs to one query, while results is shared by all of them and is
                    // filled on the UI thread by AppendEntriesTask.
                    final List<NestedDataMap> fetched = new ArrayList<>();
                    // Each query works on a clone, so setting global:type and global:idref for one
                    // favorite does not overwrite dict or the other queries' parameters.
                    NestedDataMap effQuery = (NestedDataMap)dict.clone();

                    effQuery.put("global:type", ref.type);
                    effQuery.put("global:idref", ref.id);


                    // Runs the controller's query once per favorite; null rows are dropped before
                    // they reach fetched.
                    DatabaseCache.getInstance(context).queryAsync(query, effQuery, new Persistence.RowCallback() {
                        @Override
                        public void onRow(int rowNo, NestedDataMap row)
                        {
                            if (row != null)
                            {
                                fetched.add(row);
                            }
                        }
                    }, new RefreshCallback(this, fetched, results, pendingJobs));
                }
            }
        }
        else
        {
            // Installs dict as model, which is a new map only when model was null, before the
            // superclass refreshes.
            model = dict;
            super.trackView();
        }
    }

    /**
     * Holds a favorite's type and id as read from the favorites rows; they become global:type and
     * global:idref in that favorite's query.
     */
    public static class NewsReference
    {
        public String type;
        public long id;

        public static NewsReference of(String type, long id)
        {
            NewsReference r = new NewsReference();

            r.type = type;
            r.id = id;

            return r;
        }
    }


    /**
     * Maps adapter positions to five view types. With a header, position 0 is the header and every
     * later position is its entry index plus one.
     */
    public static class NewsListAdapter extends ItemListAdapter
    {
        /**
         * Enables view type 4, the reload row, for the last position.
         */
        public final boolean showMore;
        /**
         * Shared renderer for tile and reload rows; top and expanded rows get their own NewsTile
         * sized to the list width.
         */
        public final NewsTile rowStyler;
        /**
         * When set, it takes position 0 but counts only while there are entries; its holder wraps
         * this very view instead of inflating one.
         */
        public View headerView;
        /**
         * Read by the span lookup, rowOfPosition and the row-parity check; it starts at 1 and is
         * divided by in rowOfPosition.
         */
        public int columns = 1;
        public interface ReloadCallback
        {
            void onReloadRequested(Button reloadButton, ProgressBar busyIndicator);
        }
        /**
         * Set only by a paged NewsController; when it is null, the reload button does nothing.
         */
        public ReloadCallback reloadListener;
        public GestureListener touchHandler;
        /**
         * Its width sizes the top and expanded renderers, so it must be set, which createView
         * does, before those rows are bound.
         */
        public View recyclerView;

        public NewsListAdapter(LayoutInflater inflater, boolean showMore)
        {
            super(inflater, 0);

            this.showMore = showMore;

            // Converts 132 dp to pixels for the current display and uses that as the tile
            // renderer's column width.
            int columnContainerWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 132, context.getResources().getDisplayMetrics());

            rowStyler = new NewsTile(inflater, columnContainerWidth);

        }

        /**
         * The header and the first entry share row 0, and later entries fill rows of columns each.
         * With 2 columns and a header, positions 0 and 1 are row 0, positions 2 and 3 are row 1,
         * and position 4 is row 2.
         */
        public int rowOfPosition(int position)
        {
            if (headerView != null)
            {
                if (position == 0)
                {
                    return 0;
                }

                position--;
            }

            // After the header shift, entry 0 is the full-width top row, so tiles count from entry
            // 1.
            if (position > 0)
            {
                return 1 + ((position - 1) / columns);
            }

            return 0;
        }

        @Override
        public int getItemCount()
        {
            // The header takes a position of its own before the entries; an empty list shows none.
            return super.getItemCount() + (headerView != null && super.getItemCount() > 0 ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position)
        {
            // Checked before the header shift, so the last item (shifted by the header when there
            // is one) is treated as the reload row in a paged list.
            if (showMore && position == items.size() - (headerView != null ? 0 : 1))
            {
                return 4;
            }
            else if (headerView != null)
            {
                if (position == 0)
                {
                    return 3;
                }

                position--;
            }

            // The first entry is the top row in paged mode (type 0) and the expanded row in single
            // mode (type 2); every other entry is a tile (type 1).
            if (position == 0)
            {
                return showMore ? 0 : 2;
            }

            return 1;
        }

        public static class HeaderViewHolder extends ItemHolder
        {
            public HeaderViewHolder(View itemView)
            {
                super(itemView);
            }
        }

        public static class TopViewHolder extends ItemHolder
        {
            public TopViewHolder(View itemView)
            {
                super(itemView);
            }
        }

        public static class ExpandedViewHolder extends ItemHolder
        {
            public ExpandedViewHolder(View itemView)
            {
                super(itemView);
            }
        }

        public static class TileViewHolder extends ItemHolder
        {
            public TileViewHolder(View itemView)
            {
                super(itemView);
            }
        }

        public static class ReloadViewHolder extends ItemHolder
        {
            public final Button reloadButton;
            public final ProgressBar busyIndicator;

            public ReloadViewHolder(View itemView)
            {
                super(itemView);

                reloadButton = (Button)UiUtils.findViewByName(itemView, "reloadButton");
                busyIndicator = (ProgressBar)UiUtils.findViewByName(itemView, "busyIndicator2");
            }
        }


        /**
         * Inflates a layout per view type; any unknown type falls through to the tile layout.
         */
        @Override
        @NonNull
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            switch (viewType)
            {
                case 0:
                    return new TopViewHolder(LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, "content_news_top"), parent, false));
                case 2:
                    return new ExpandedViewHolder(LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, "content_news_expanded"), parent, false));
                case 3:
                    // Every header holder reuses the same headerView instance.
                    return new HeaderViewHolder(this.headerView);
                case 4:
                    return new ReloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, "content_news_more"), parent, false));
                default:
                case 1:
                    return new TileViewHolder(LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, "content_news_tile"), parent, false));
            }
        }

        /**
         * Header rows skip data binding and get only the touch listener. Other rows take their
         * entry at position minus one when there is a header.
         */
        @Override
        public void onBindViewHolder(@NonNull ItemHolder itemHolder, int position)
        {
            if (!(itemHolder instanceof HeaderViewHolder))
            {
                NewsTile tileRenderer = rowStyler;
                final NestedDataMap n;

                if (itemHolder instanceof TopViewHolder || itemHolder instanceof ExpandedViewHolder)
                {
                    // Top and expanded rows get a fresh renderer each bind, built with the
                    // expanded flag and the list's current width.
                    tileRenderer = new NewsTile(inflater, itemHolder instanceof ExpandedViewHolder, recyclerView.getWidth());
                }

                int rPos = headerView == null ? position : position - 1;

                // n is null only for a position with no entry. The reload row maps to the empty
                // map appended by filterEntries, so its n is non-null.
                if (rPos >= 0 && rPos < items.size())
                {
                    n = items.get(rPos);
                }
                else
                {
                    n = null;
                }

                // With an even column count, odd rows are marked odd, so with 2 columns row 1 is
                // odd and row 2 is not; with an odd column count every row counts as odd.
                boolean isOdd = columns % 2 == 0 ? rowOfPosition(position) % 2 > 0 : true;

                tileRenderer.bindNewsView(null, itemHolder.itemView, isOdd, position, n);
                tileRenderer.bindTile(itemHolder.itemView, n, itemHolder instanceof TileViewHolder);

                // The reload row is excluded by type because its empty map is not null.
                if (n != null && !(itemHolder instanceof ReloadViewHolder))
                {
                    // A click logs the entry to analytics and sends its news:id as "idref" in a
                    // BROADCAST_SHOW_NEWS broadcast.
                    itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsTracker.track(AnalyticsTracker.TrackingAction.clicked, n);

                            Intent intent = new Intent();

                            intent.setAction("BROADCAST_SHOW_NEWS");
                            intent.putExtra("idref", n.getLongValue("news:id"));

                            // sendBroadcastSync delivers to the registered receivers before it
                            // returns, on the clicking thread.
                            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                        }
                    });
                }

                // The reload button forwards to reloadListener with this holder's own button and
                // spinner, so it can swap their visibility.
                if (itemHolder instanceof ReloadViewHolder)
                {
                    final ReloadViewHolder reloadHolder = (ReloadViewHolder)itemHolder;

                    reloadHolder.reloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (reloadListener != null)
                            {
                                reloadListener.onReloadRequested(reloadHolder.reloadButton, reloadHolder.busyIndicator);
                            }
                        }
                    });
                }
            }

            // Applied to every row, header included; a null handler clears any earlier listener on
            // a recycled view.
            itemHolder.itemView.setOnTouchListener(touchHandler);
        }

        /**
         * With a header, the header gets -1 and each entry gets its index in items.
         */
        @Override
        public long getItemId(int position)
        {
            if (this.headerView != null)
            {
                return position - 1;
            }

            return position;
        }
    }
}
