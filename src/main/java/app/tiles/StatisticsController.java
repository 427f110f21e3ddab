/*
 * Controller that shows a statistics table in a recycler. An optional season-picker header sits
 * above a title row and the data rows. filterEntries prepends an empty entry for the title row,
 * hands the rows to a ColumnManager and schedules a cell-width calculation. trackView works out
 * the competition colour and the view urn, then queries the season picker entities; these set
 * fastSwitch and the season list, which switches the header on or off, and it then refreshes.
 * Results come back through onResults. getRow lets the ColumnManager build detached, bound rows to
 * measure.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ResultsNotifier;
import app.ui.CollectionUtils;
import app.ui.ColumnManager;
import app.ui.UiUtils;

public class StatisticsController extends RecyclerController implements ColumnManager.RowProvider, ResultsNotifier.ResultsCallback {
    public static final String TAG13 = "m0";
    public final String layoutName;
    public boolean fastSwitch = false;
    public String seasonTitle = "";
    public View layoutWatcher;
    public String seasonColour;
    /**
     * Starts as an empty list so size() checks work before setSeasons is called.
     */
    public List<NestedDataMap> seasons = Collections.<NestedDataMap>emptyList();
    public final ColumnManager tileController;

    public class StatisticsAdapter extends ItemListAdapter {

        /**
         * While true, every adapter position is shifted by one to make room for the picker row.
         */
        public boolean hasHeader = false;
        static final String HEADER = "header";
        public static final String TITLE = "title";

        public StatisticsAdapter(LayoutInflater inflater) {
            super(inflater);
        }

        @Override
        public void prepareItems() {
            // The header gets view type 0 and the title gets view type 1. getItemViewType returns
            // these numbers and onCreateViewHolder checks for 0.
            itemTypes.add(HEADER);
            itemTypes.add(TITLE);
        }


        @Override
        public int getItemCount() {
            return super.getItemCount() + (hasHeader ? 1 : 0);
        }

        @Override
        public int getItemViewType(int viewType) {
            // The parameter is a position. With the header shown, position 0 gives 0, position 1
            // gives the title type 1, and position 3 asks the superclass about position 2. Without
            // the header, position 0 is the title.
            if (hasHeader) {
                if (viewType == 0) {
                    return 0;
                } else {
                    viewType--;
                }
            }
            if (viewType == 0) {
                return 1;
            } else {
                return super.getItemViewType(viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            if (holder instanceof SeasonPickerHolder) {
                SeasonPickerHolder sph = (SeasonPickerHolder) holder;
                // The picker is hidden when there are no seasons, and it is filled only when there
                // are some.
                sph.seasonPicker.setVisible(seasons.size() > 0);
                if (seasons.size() > 0) {
                    sph.seasonPicker.setItems(seasons);
                    UiUtils.setNavigationVisibility(fastSwitch, sph.seasonPicker.getPrevButton(), sph.seasonPicker.getNextButton(), seasons, seasonTitle);
                    sph.seasonPicker.setParameters("Title.Season", "Message.Season");
                    sph.seasonPicker.setDisplay(seasonTitle, fastSwitch);
                }
            } else if (tileController.valid) {
                NestedDataMap viewModel = hasHeader ? getItem(position - 1) : getItem(position);
                StatisticsViewHolder sth = (StatisticsViewHolder) holder;
                // The last argument is true only for the title row, which is the first row after
                // the header.
                sth.bindRow(context, tileController, viewModel, position == (hasHeader ? 1 : 0));

                // Colour is applied only once a competition colour is known. Color.parseColor
                // throws IllegalArgumentException on a malformed value.
                if (seasonColour != null) {
                    UiUtils.bindAdViews(sth.adView, viewModel);
                    for (int index=0; index < tileController.columns.size(); index++) {
                        ColumnManager.ColumnSpec col = tileController.columns.get(index);
                        View v = UiUtils.findViewByName(holder.itemView, "Text." + index);
                        if (!col.isImage && v instanceof TextView) {
                            // Image columns are skipped. The title row's texts are coloured, and
                            // so are other text cells tagged "Comp".
                            if (position == (hasHeader ? 1 : 0) || "Comp".equals(v.getTag())) {
                                ((TextView) v).setTextColor(Color.parseColor(seasonColour));
                            }
                        }
                    }
                }
            }
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Layout names are statistics_ plus the type name, for example statistics_header.
            String cellName = "statistics_" + itemTypes.get(viewType);
            // Inflated without a parent, so the layout parameters of the XML root are not applied.
            View v = inflater.inflate(UiUtils.getLayoutId(context, cellName), null);
            // Only view type 0 gets a picker holder. Every other type becomes a statistics row.
            return viewType == 0 ? new SeasonPickerHolder(v) : new StatisticsViewHolder(v);
        }

        public class SeasonPickerHolder extends ColumnManager.RowHolder {
            public SelectorControl seasonPicker;

            public SeasonPickerHolder(View v) {
                super(v);
                seasonPicker = new SelectorControl(v.findViewById(UiUtils.getViewId(v, "season_picker")));
            }
        }


        public class StatisticsViewHolder extends ColumnManager.RowHolder {

            public StatisticsViewHolder(View v) {
                super(v);
                // The separator is coloured when the holder is created, so holders made before
                // seasonColour was set keep their default colour.
                if (seasonColour != null && separatorLine != null) {
                    separatorLine.setBackgroundColor(Color.parseColor(seasonColour));
                }
            }
        }
    }


    public StatisticsController(String layout, Context context, LayoutInflater inflater) {
        super(context, inflater, null);
        this.layoutName = layout;
        this.tileController = new ColumnManager(context);
        adapter = new StatisticsAdapter(inflater);
    }

    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> entries) {
        // Empty or null input returns an empty list and leaves the column manager and the cell
        // widths untouched.
        List<NestedDataMap> results = new ArrayList<>();
        if (entries != null && entries.size() > 0) {
            results.add(new NestedDataMap()); // empty entry for the title row
            results.addAll(entries);
            tileController.setEntries(results);
            // Runs 10 ms later, after layout. The width comes from the layout watcher if there is
            // one, otherwise from the recycler minus its padding, otherwise it is -1.
            UiUtils.runOnUiThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    int cellWidth = -1;
                    if (layoutWatcher != null) {
                        cellWidth = layoutWatcher.getWidth();
                    } else if (recyclerView != null) {
                        cellWidth = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
                    }
                    tileController.calcCellWidths(cellWidth, adapter, StatisticsController.this);
                }
            }, 10);
        }
        return results;
    }

    @Override
    public void onResults(final List<NestedDataMap> results) {
        Logger.debug(TAG13, "dataInjected called with " + results);
        // A null list is ignored. The update is posted to the UI thread because setItems triggers
        // a redraw.
        if (results != null) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setItems(filterEntries(results));
                }
            });
        }
    }

    public void setSeasons(List<NestedDataMap> seasons) {
        this.seasons = seasons;
        // The header is shown exactly when the list is non-empty. A null list makes size() throw.
        seasonTitle = SelectorControl.findActiveDisplay(seasons);
        setHeaderVisible(this.seasons.size() > 0);
    }

    @Override
    public ColumnManager.CellViews getRow(int position) {
        StatisticsAdapter siltAdapter = (StatisticsAdapter) adapter;
        // position indexes the data list, where 0 is the title entry. index is the matching
        // adapter position, one higher when the header is shown. For example, with the header,
        // position 0 uses index 1, the title type, and binds getItem(0) as the title row.
        if (position >= 0 && position < siltAdapter.getItemCount()) {
            int index = siltAdapter.hasHeader ? position + 1 : position;
            ItemListAdapter.ItemHolder fake = siltAdapter.onCreateViewHolder(recyclerView, siltAdapter.getItemViewType(index));
            // A header holder is not a StatisticsViewHolder, so that case and positions out of
            // range return null.
            if (fake instanceof StatisticsAdapter.StatisticsViewHolder) {
                StatisticsAdapter.StatisticsViewHolder sth = (StatisticsAdapter.StatisticsViewHolder) fake;
                sth.bindRow(context, tileController, siltAdapter.getItem(position), position == 0);
                return sth;
            }
        }
        return null;
    }

    public void setFastSwitch(boolean set) {
        this.fastSwitch = set;
    }

    public void setHeaderVisible(boolean visible) {
        StatisticsAdapter siltAdapter = (StatisticsAdapter) adapter;
        // The adapter is notified only when visibility actually changes.
        if (siltAdapter.hasHeader != visible) {
            siltAdapter.hasHeader = visible;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(CompassButtonBar compassButtons) {
        View result = super.inflateView(UiUtils.getLayoutId(context, this.layoutName), "grid", compassButtons);
        // The layout watcher is optional. Without it, widths come from the recycler in
        // filterEntries.
        layoutWatcher = UiUtils.findViewByName(result, "layoutwatcher");
        if (layoutWatcher != null) {
            layoutWatcher.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int oldWidth = oldRight - oldLeft;
                    int newWidth = right - left;
                    // Only width changes count. The adapter redraws only when calcVisibleColumns
                    // reports a different set of columns.
                    if (oldWidth != newWidth) {
                        if (tileController.calcVisibleColumns(newWidth)) {
                            Logger.debug(TAG13, "changing width from " + oldWidth + " to " + newWidth + " results in new layout.");
                            UiUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            });
        }
        return result;
    }

    @Override
    public void trackView() {
        if (model != null) {
            seasonColour = (String) UiUtils.getCompetitionMeta(context, model.getLongValue("competition:id"), "colour");
            // Colour values without a leading # get one, so "ff0000" becomes "#ff0000". With no
            // model, the previous colour is kept.
            if (seasonColour != null && !seasonColour.startsWith("#")) {
                seasonColour = "#" + seasonColour;
            }
        }
        tileController.urn = model == null ? null : model.getStringValue("view:urn");
        Logger.verbose(TAG13, "refresh. tcc.urn is now " + tileController.urn);
        // The callback receives the flags and the season list. Fast switching is on only when the
        // flags contain "fastswitch".
        queryEntities("seasonpicker", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
            @Override
            public void accept(String[] x, List<NestedDataMap> y) {
                setFastSwitch(CollectionUtils.containsElement(x, "fastswitch"));
                setSeasons(y);
            }
        });
        // The refresh runs right after the season query starts. Its results arrive through
        // onResults.
        super.refreshWithCallback(this);
    }

}
