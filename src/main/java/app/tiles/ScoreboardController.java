package app.tiles;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.compass.CompassButtonBar;
import app.compass.ScoreboardCellHelper;
import app.controller.PlainConfigurableVC;
import app.data.BackgroundWorker;
import app.data.DatabaseCache;
import app.data.FavoritesDatabase;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.gesture.GestureListener;
import app.ui.UiUtils;

/**
 * Shows a grid of magazine matches.
 */
public class ScoreboardController extends PlainConfigurableVC
{
    /**
     * The data type whose magazine matches are shown
     */
    public enum MagazineScope
    {
        Competition,
        Sport,
        Team,
        Person,
        Topic,
        Favorites
    }

    public MagazineScope magazineType;

    /** The current available width of the view */
    public int availableWidth = 0;

    public RecyclerView recyclerView;
    public final ScoreboardAdapter adapter;

    public boolean queriesRegistered = false;

    public final BroadcastReceiver updateReceiver;

    /**
     * Initializes a new instance of the controller class
     */
    public ScoreboardController(Context context, LayoutInflater inflater)
    {
        super(context, inflater);

        adapter = new ScoreboardAdapter(inflater);

        updateReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshFromBroadcast(intent.getAction(), intent.getSerializableExtra("entries"));
            }
        };
    }

    /**
     * Broadcast receiver for match and result changes. Refreshes the display if the broadcast
     * references one of the visible scoreboard entries.
     * @param action The broadcast action
     * @param data The data sent along with the broadcast.
     */
    public final void refreshFromBroadcast(String action, Serializable data)
    {
        // This is an unchecked cast. The entries extra must be a List of NestedDataMap or absent.
        List<NestedDataMap> results = (List<NestedDataMap>)data;
        if (results != null) {
            for (final NestedDataMap row : results) {
                // For actions ending in match_result, the changed row refers to its match through
                // match_id. For added matches, the row's own id is the match id.
                Long lid = row.getLongValue(action.endsWith("match_result") ? "match_id" : "id");
                if (lid != null) {
                    for (NestedDataMap exist : adapter.entries) {
                        Long lvalue = exist.getLongValue("match:id");
                        if (lvalue != null && lvalue.equals(lid)) {
                            Logger.debug("ScoreboardController", "refreshing display because match " + lid + " has event " + action);

                            UiUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            // One matching entry is enough, because notifyDataSetChanged redraws
                            // every tile.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Scrollable scoreboards can grow and shrink depending on their available space. This
     * method will be called if the minimum height of the grid has changed.
     */
    public void onHeightChanged()
    {
        Logger.verbose("ScoreboardController", "the height of the scoreboard changed");
    }

    /**
     * Registers the receiver for match and result updates once.
     */
    @Override
    public void release()
    {
        super.release();

        // The flag keeps repeated release calls from registering the same receiver twice.
        if (!queriesRegistered) {
            registerObserver(updateReceiver, new String[] { BackgroundWorker.addedAction("match"), BackgroundWorker.addedAction("match_result"), BackgroundWorker.updatedAction("match_result")});
            queriesRegistered = true;
        }
    }

    /**
     * Adds a magazine row to a list if no row in the list has the same match id.
     * @param into The list to add rows to
     * @param row The row to add with a guaranteed unique match id
     */
    public final void addUniqueEntry(List<NestedDataMap> into, NestedDataMap row)
    {
        if (row != null && into != null) {
            // build a list of unique matches from the different arrays.
            Long lid = row.getLongValue("match:id");
            // Rows without a match:id are never added. For a repeated match id, the first row
            // added is kept.
            if (lid != null) {
                boolean unique = true;
                for (NestedDataMap test : into) {
                    Long lexist = test.getLongValue("match:id");
                    // Both values are unboxed, so ids are compared by value rather than by Long
                    // identity.
                    if (lexist != null && (long)lid == lexist) {
                        unique = false;
                        break;
                    }
                }

                if (unique)
                    into.add(row);
            }
        }
    }

    @Override
    public String[] collectRefreshKeys(Context context)
    {
        List<String> result = new ArrayList<>();
        switch (magazineType)
        {
            case Person: result.add("match:magazine:person"); break;
            case Team: result.add("match:magazine:team"); break;
            case Competition: result.add("match:magazine:competition"); break;
            case Sport: result.add("match:magazine:sport"); break;
            case Topic: result.add("match:magazine:topic"); break;

            // if unknown, refresh all to be safe
            default:
                result.add("match:magazine:person");
                result.add("match:magazine:team");
                result.add("match:magazine:competition");
                result.add("match:magazine:sport");
                result.add("match:magazine:topic");
                break;
        }

        return expandObjectTypes(result.toArray(new String[0]));
    }

    @Override
    public void trackView()
    {
        super.trackView();

        getTracker().activateTimers();

        final List<NestedDataMap> entries = new ArrayList<>();

        String type = null;

        switch (magazineType)
        {
            case Person: type = "person"; break;
            case Team: type = "team"; break;
            case Competition: type = "competition"; break;
            case Sport: type = "sport"; break;
            case Topic: type = "topic"; break;
            // Favorites has no single type and takes the favorites branch below.
            default: type = null; break;
        }

        if (type != null) {
            // The query is synchronous, so entries is complete before setEntries runs below.
            DatabaseCache.getInstance(context).querySync("match:magazine:" + type, getItem(), new Persistence.RowCallback() {
                @Override
                public void onRow(int index, NestedDataMap row) {
                    addUniqueEntry(entries, row);

                }
            }, null);
        }
        else
        {
            if (magazineType == MagazineScope.Favorites) {
                final List<NestedDataMap> matches = new ArrayList<>();

                // retrieve all match favorites to determine what to query
                FavoritesDatabase.getInstance(context).queryFavorites(new Persistence.RowCallback() {
                    @Override
                    public void onRow(int index, NestedDataMap row) {
                        Long fcnt = (row == null) ? null : row.getLongValue("match_favorites");

                        // skip if no favorites
                        if (fcnt != null && fcnt > 0)
                            matches.add(row);
                    }
                });

                for (NestedDataMap single : matches) {
                    String objType = single.getStringValue("type");

                    // map the favorite's id to the type specific id field
                    NestedDataMap query = new NestedDataMap();
                    // A favorite's idref becomes the type-specific key. For example, type team
                    // with idref 7 queries match:magazine:team with team:id = 7.
                    query.put(objType + ":id", single.get("idref"));

                    DatabaseCache.getInstance(context).querySync("match:magazine:" + objType, query, new Persistence.RowCallback() {
                        @Override
                        public void onRow(int index, NestedDataMap row) {
                            addUniqueEntry(entries, row);
                        }
                    }, null);
                }
            }
        }

        // set the entries and calculate the grid dimensions
        adapter.setEntries(entries);
        // The current width is passed in, so widthChanged stays false here. Only the height and
        // the span count can change.
        layoutGrid(availableWidth);
    }

    /**
     * Recalculates the grid dimensions when needed, e.g. if the available space has changed or if
     * the number of match tiles has changed
     * @param availWidth The available horizontal space
     */
    public final void layoutGrid(int availWidth)
    {
        boolean widthChanged = (availableWidth != availWidth);
        availableWidth = availWidth;

        // calculate the grid for the tiles with a minimum tile width of 140dp (need to repeat to get the width)
        int gridcnt = Math.max(1, Math.min(adapter.getItemCount(), availableWidth / 140));
        int gridrows = (adapter.getItemCount() / gridcnt) + ((adapter.getItemCount() % gridcnt > 0) ? 1 : 0);
        // itemWidth serves as the row height. For example, 2 rows of 88dp need 176dp. With no
        // items the minimum height is 0.
        int minheight = adapter.itemWidth * gridrows;

        // determine the number of columns in each row to a) determine the number of columns and b) establish the margins for each cell
        if (gridrows > 0)
            gridcnt = (adapter.getItemCount() / gridrows) + ((adapter.getItemCount() % gridrows > 0) ? 1 : 0);

        boolean heightChanged = false;


        if (recyclerView != null)
        {
            // adjust the minimum height if different.
            if (recyclerView.getMinimumHeight() != minheight) {
                recyclerView.setMinimumHeight(minheight);
                heightChanged = true;
            }

            if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof GridLayoutManager)
            {
                // Only change the column count if it has really changed.
                GridLayoutManager mgr = (GridLayoutManager) recyclerView.getLayoutManager();
                // The span count is changed only when it actually differs, and never to 0.
                if (gridcnt != mgr.getSpanCount() && gridcnt > 0)
                    mgr.setSpanCount(gridcnt);
            }

            // if the width has changed, recalculate and display all the tiles again
            if (widthChanged) {
                // requestLayout fires onLayoutChange again. That call passes the same width, so
                // widthChanged is false and the cycle stops.
                recyclerView.requestLayout();
                adapter.notifyDataSetChanged();
            }

            // if the height has changed, call the method that informs about this event
            if (heightChanged)
                onHeightChanged();
        }

        Logger.verbose("ScoreboardController", "scoreboard has " + adapter.getItemCount() + " entries and we have " + availableWidth + " horizontal space. Calculated a grid with " + gridrows + "x" + gridcnt + " cells");
   }

    /**
     * Creates a complete scoreboard view.
     * @param view The standard view returned by the normal template
     * @param buttonBar The compass button for which this is being initialized. null if this is the root view
     * @return The complete inflated view
     */
    public View attachView(View view, CompassButtonBar buttonBar)
    {
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView)view;

            // If updates can change the dimensions of the content, setting this to true can break the
            // interface (e.g. changing the colors will not work if the background tiles are of equal
            // dimensions and they are positioned at the same location).
            recyclerView.setHasFixedSize(false);

            // initialize the layout manager to show the grid rows
            final GridLayoutManager manager = new GridLayoutManager(context, 1);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // to have the last row mostly empty, we need to fill all unused cells
                    int space = 0;
                    // The last tile spans every unused cell of its row. For example, 5 tiles in 3
                    // columns leave 5 % 3 = 2, so the last tile takes 1 + 1 = 2 spans.
                    if (adapter.getItemCount() % manager.getSpanCount() > 0 && position == (adapter.getItemCount() - 1))
                        space = manager.getSpanCount() - (adapter.getItemCount() % manager.getSpanCount());

                    return 1 + space;
                }
            });

            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                {
                    // The layout bounds are in pixels, while layoutGrid and its 140dp threshold
                    // work in dp.
                    layoutGrid(UiUtils.pxToDp(context, right - left));
                }
            });

            // Let the compass switch the selected item if supported. The compass button bar
            // is null if this is the top-level display
            adapter.touchListener = (buttonBar == null) ? null : new GestureListener(context) {
                @Override
                public void onSwipeLeft()
                {
                    buttonBar.selectNext();
                }

                @Override
                public void onSwipeRight()
                {
                    buttonBar.selectPrevious();
                }
            };

            // The same listener is also set on each tile in onBindViewHolder, so swipes over tiles
            // also move the compass. A null listener clears it on the top-level display.
            recyclerView.setOnTouchListener(adapter.touchListener);
        }

        return view;
    }

    /**
     * A list of scoreboard tiles that can be resized.
     */
    public static class ScoreboardAdapter extends RecyclerView.Adapter<ScoreboardCellHelper.BaseViewHolder>
    {
        public final LayoutInflater inflater;

        public final List<NestedDataMap> entries = new ArrayList<>();

        /** listener to handle list scrolling */
        public GestureListener touchListener;

        /** The height of the grid cells */
        public final int itemWidth;

        /**
         * Initializes a new instance of the scoreboard adapter for RecyclerViews
         * @param inflater The inflater to use for the layouts
         */
        public ScoreboardAdapter(LayoutInflater inflater)
        {
            this.inflater = inflater;
            // 88dp is converted to pixels once. At a density of 2.0 this gives 176 px.
            itemWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88.0F, inflater.getContext().getResources().getDisplayMetrics());
        }

        /**
         * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
         * an item.
         * <p>
         * This new ViewHolder should be constructed with a new View that can represent the items
         * of the given type. You can either create a new View manually or inflate it from an XML
         * layout file.
         * <p>
         * The new ViewHolder will be used to display items of the adapter using
         * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
         * different
         * items in the data set, it is a good idea to cache references to sub views of
         * the View to avoid unnecessary {@link View#findViewById(int)} calls.
         *
         * @param parent   The ViewGroup into which the new View will be added after it is bound to
         *                 an adapter position.
         * @param viewType The view type of the new View.
         * @return A new ViewHolder that holds a View of the given view type.
         * @see #getItemViewType(int)
         * @see #onBindViewHolder(ViewHolder, int)
         */
        @NonNull
        @Override
        public ScoreboardCellHelper.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return ScoreboardCellHelper.createViewHolder(viewType, inflater, parent, null);
        }

        /**
         * Called by RecyclerView to display the data at the specified position. This method should
         * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
         * position.
         * <p>
         * Note that unlike {@link ListView}, RecyclerView will not call this method
         * again if the position of the item changes in the data set unless the item itself is
         * invalidated or the new position cannot be determined. For this reason, you should only
         * use the <code>position</code> parameter while acquiring the related data item inside
         * this method and should not keep a copy of it. If you need the position of an item later
         * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
         * have the updated adapter position.
         * <p>
         * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
         * handle efficient partial bind.
         *
         * @param holder   The ViewHolder which should be updated to represent the contents of the
         *                 item at the given position in the data set.
         * @param position The position of the item within the adapter's data set.
         */
        @Override
        public void onBindViewHolder(@NonNull ScoreboardCellHelper.BaseViewHolder holder, int position)
        {
            // Every bind fires a match.refresh event and starts an asynchronous query. The tile
            // content is filled in later, on the UI thread.
            final NestedDataMap match = entries.get(position);

            // execute a refresh event for the magazine match.
            BackgroundWorker.getInstance(inflater.getContext()).performEvent("match.refresh", match);

            // pick the query to retrieve display contents from the match map. If no queries:name
            // was defined, we use match:info
            String qryName = match.getStringValue("queries:name");

            // Entries without a queries:name use the match:info query.
            DatabaseCache.getInstance(inflater.getContext()).queryAsync((qryName == null) ? "match:info" : qryName, match, new Persistence.RowCallback() {
                @Override
                public void onRow(final int cnt, final NestedDataMap values)
                {
                    // make sure this is done on the UI thread
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            holder.bind(inflater.getContext(), values);
                            holder.itemView.setOnTouchListener(touchListener);

                            // The click target is the match:id from the query result, not from the
                            // entry.
                            final Long matchId = values.getLongValue("match:id");
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewFramework.sendShowEvent(inflater.getContext(), "match", matchId);
                                }
                            });
                        }
                    });
                }
            }, null);
        }

        @Override
        public int getItemCount()
        {
            return entries.size();
        }

        @Override
        public int getItemViewType(int position)
        {
            // The tile type is resolved separately for each entry, so one grid can mix tile
            // layouts.
            return ScoreboardCellHelper.resolveTileType(entries.get(position));
        }

        /**
         * Replaces the displayed match rows
         * @param newEntries The new match rows
         */
        public void setEntries(List<NestedDataMap> newEntries)
        {
            // The rows are copied into the adapter's own final list, so references to entries,
            // such as the one in refreshFromBroadcast, always see the current rows.
            entries.clear();
            entries.addAll(newEntries);

            notifyDataSetChanged();
        }
    }
}
