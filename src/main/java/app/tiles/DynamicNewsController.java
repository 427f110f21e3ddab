/*
 * Controller for a column-based recycler that lists news entries. The constructor reads a page
 * size from config, and bindItem writes it into the model as the query limit. trackView copies the
 * stored favorites into three model keys and then refreshes with this controller as the results
 * callback. onResults filters the delivered list and passes it to the nested adapter on the UI
 * thread. The adapter keeps the unordered list, builds each cell's layout name from the prefix and
 * the item type, and reorders items so that a full-width cell never follows a partly filled row.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import config.ConfigStore;
import app.data.FavoritesDatabase;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.AnalyticsTracker;
import app.framework.Logger;
import app.framework.ResultsNotifier;
import app.framework.ViewFramework;
import app.gesture.GestureListener;
import app.match.view.AutoColumnRecyclerView;
import app.ui.NewsTile;
import app.ui.UiUtils;

public class DynamicNewsController extends AutoColumnController implements ResultsNotifier.ResultsCallback {
    private static final String TAG = "DynamicNewsController";
    public final String prefix;

    public final int pageSize;

    public DynamicNewsController(String resName, Context context, LayoutInflater inflater) {
        super(context, inflater);
        adapter = new DynamicNewsAdapter(resName, inflater);
        this.prefix = resName;
        String conf = ConfigStore.instance.getValue("news", "pagesize");
        // Falls back to 10 when the key is absent or set to "0". For example "25" gives 25 and "0"
        // gives 10. A non-numeric value makes parseInt throw NumberFormatException.
        pageSize = conf == null || Integer.parseInt(conf) == 0 ? 10 : Integer.parseInt(conf);
    }

    @Override
    public void onResults(final List<NestedDataMap> results) {
        Logger.debug(TAG, "dataInjected called with " + results);
        // A null list is ignored. setItems runs on the UI thread because it ends in
        // notifyDataSetChanged.
        if (results != null) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setItems(filterEntries(results));
                }
            });
        }
    }

    @Override
    public View createView(CompassButtonBar compassButtons) {
        // The adapter's container view and touch listener are set only here, so both stay null
        // until createView runs.
        View view = super.inflateView(UiUtils.getLayoutId(context, prefix), "tilecontainer", compassButtons);
        ((DynamicNewsAdapter)adapter).containerView = recyclerView;
        ((DynamicNewsAdapter)adapter).visibilityListener = compassButtons == null ? null : new GestureListener(context) {
            @Override
            public void onSwipeLeft() {
                compassButtons.selectNext();
            }

            @Override
            public void onSwipeRight() {
                compassButtons.selectPrevious();
            }
        };
        return view;
    }

    @Override
    public void bindItem(NestedDataMap model) {
        // A null model skips the limit but is still passed to the superclass.
        if(model!= null)
        model.put("query:limit", pageSize);
        super.bindItem(model);
    }

    @Override
    public void trackView() {
        if (model != null) {
            final StringBuilder favoritesList = new StringBuilder();
            final StringBuilder favoriteTypes = new StringBuilder();
            final StringBuilder favoriteIds = new StringBuilder();

            // Collects each favorite row into three parallel strings. For rows (team, 5) and
            // (player, 9) they become "team-5","player-9" (each quoted, comma-separated), then
            // team-player, then 5-9.
            Persistence.RowCallback callback = new Persistence.RowCallback() {
                @Override
                public void onRow(int rowCount, NestedDataMap aDataMap) {
                    String type = aDataMap == null ? null : aDataMap.getStringValue("type");
                    Long idref = aDataMap == null ? null : aDataMap.getLongValue("idref");

                    // Rows that lack a type or an idref are skipped, so the three strings stay
                    // aligned.
                    if (type != null && idref != null) {
                        // A separator is written only before the second and later entries.
                        if (favoritesList.length() > 0) {
                            favoritesList.append(",");
                            favoriteTypes.append("-");
                            favoriteIds.append("-");
                        }
                        favoritesList.append("\"").append(type).append("-").append(idref).append("\"");
                        favoriteTypes.append(type);
                        favoriteIds.append(idref);
                    }
                }
            };

            // The builders are read as soon as queryFavorites returns, so only rows delivered
            // before then reach the model.
            FavoritesDatabase.getInstance(context).queryFavorites(callback);

            // With no favorites the list key holds a quoted empty string, while the type and idref
            // keys are empty.
            if (favoritesList.length() == 0) {
                favoritesList.append("\"\"");
            }
            model.put("favorites:list", favoritesList.toString());
            model.put("favorites:type", favoriteTypes.toString());
            model.put("favorites:idref", favoriteIds.toString());
        }
        // Refreshes even when there is no model. Results come back through onResults.
        super.refreshWithCallback(this);
    }

    /**
     * Binds the cell views for each news entry.
     * The layout of a cell is looked up from the prefix and the name of its view type in the item types list.
     */
    public static class DynamicNewsAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {
        /**
         * Keeps the cell name for NewsTile binding. adContainer falls back to the root view when
         * the layout has no view named adView.
         */
        public static class DynamicNewsViewHolder extends ItemHolder {
            public String cellName;
            public View adContainer;
            public DynamicNewsViewHolder(String cellName, View root) {
                super(root);
                this.cellName = cellName;
                adContainer = root.findViewById(UiUtils.getViewId(root, "adView"));
                if (adContainer == null) {
                    adContainer = root;
                }
            }
        }
        public final String prefix;

        public final NewsTile cellBinder;

        public View containerView;
        public GestureListener visibilityListener;

        public DynamicNewsAdapter(String cellType, LayoutInflater inflater) {
            super(inflater, 0);
            this.prefix = cellType;
            cellBinder = new NewsTile(inflater, 0);
        }

        @Override
        public boolean isFullSpan(int position) {
            return isFullWidthViewType(getItemViewType(position));
        }

        @Override
        public boolean isFullWidthViewType(int viewType) {
            // A view type is full width if its index lies inside itemTypes and its name is
            // "objectlist" or ends with "_line". An index past the list counts as not full width.
            return viewType < itemTypes.size() && ("objectlist".equals(itemTypes.get(viewType)) || (itemTypes.get(viewType) != null && itemTypes.get(viewType).endsWith("_line")));
        }

        @NonNull
        @Override
        public ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // For example, prefix "news" and item type "teaser" load the layout named news_teaser.
            String cellName = this.prefix + "_" + itemTypes.get(viewType);
            Logger.verbose(TAG, "shall display cell with viewType#" + viewType + "(" + cellName + ")");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View contentView = inflater.inflate(UiUtils.getLayoutId(context, cellName), parent, false);
            return new DynamicNewsViewHolder(cellName, contentView);
        }

        /**
         * Holds the list exactly as passed to setItems. setSpacing restores it, so each column
         * change reorders from the original order and not from an earlier reordering.
         */
        public List<NestedDataMap> allItems;
        @Override
        public void setSpacing(int columnCount) { // when adjusting span, we shall not lose data - thus reuse the list of all items models in a new order.
            // Only a real change in column count resets and rebuilds the list.
            if(columnCount != columnSpacing) {
                Logger.verbose(TAG, "changing layout from " + columnSpacing + " to " + columnCount + " columns");
                columnSpacing = columnCount;
                items = allItems;
                rebuildItems();
            }
        }

        /**
         * With more than one column, a full span item that follows a partly filled row
         * is moved in front of the items of that row.
         */
        public final void rebuildItems() {
            // With one column, or with no items, the order is left as it is, but the adapter is
            // still notified. run counts the cells of the current partial row, modulo the column
            // count.
            if (columnSpacing > 1 && items != null && items.size() > 0) {
                List<NestedDataMap> nextItems = new ArrayList<>();
                int run = 0;
                for (int i=0; i<items.size(); i++) {
                    // isFullSpan reads the old list, since items is replaced only after the loop.
                    // nextItems holds i entries here, so inserting at i - run puts the full-width
                    // item before the run cells. With 2 columns, A(half), B(full) and C(half)
                    // become B, A, C, and A and C then share a row.
                    if (isFullSpan(i) && run > 0) {
                        nextItems.add(i - run, items.get(i));
                    } else {
                        nextItems.add(items.get(i));
                        if (isFullSpan(i)) {
                            run = 0;
                        } else {
                            run++;
                            run %= columnSpacing;
                        }
                    }
                }
                items = nextItems;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Positions past the end bind a null model.
            NestedDataMap viewModel = position < items.size() ? items.get(position) : null;
            cellBinder.bindNewsView(((DynamicNewsViewHolder) holder).cellName, holder.itemView, true, position, viewModel);
            final NestedDataMap clicked = viewModel;
            cellBinder.bindTile(holder.itemView, viewModel, false);
            if (viewModel != null) {
                final long slideshowId = viewModel.getLong("slideshow:id", 0);
                // A slideshow id takes precedence over a news id. Each click is tracked before the
                // show event is sent.
                if (slideshowId > 0) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsTracker.track(AnalyticsTracker.TrackingAction.clicked, clicked);
                            ViewFramework.sendShowEvent(context, "slideshow", slideshowId);
                        }
                    });
                } else {
                    final long newsId = viewModel.getLong("news:id", 0);
                    // Full-span cells get no news click. The else branch clears any listener left
                    // on a recycled view.
                    if (newsId > 0 && !isFullSpan(position)) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsTracker.track(AnalyticsTracker.TrackingAction.clicked, clicked);
                                ViewFramework.sendShowEvent(context, "news", newsId);
                            }
                        });
                    } else {
                        holder.itemView.setOnClickListener(null);
                    }
                }
            }
            UiUtils.bindAdViews(((DynamicNewsViewHolder)holder).adContainer, viewModel);
            // The swipe listener goes on every cell and is null when the controller has no compass
            // buttons.
            holder.itemView.setOnTouchListener(visibilityListener);
            holder.itemView.requestLayout();
        }

        @Override
        public void setItems(List<NestedDataMap> items) {
            // The unordered list is stored before super.setItems and rebuildItems, so setSpacing
            // can replay it later.
            allItems = items;
            super.setItems(items);
            rebuildItems();
        }
    }
}
