/*
 * Builds a team overview from nine titled sections, each shown in its own grid view through an
 * OverviewTileAdapter. bindSectionData reshapes the entries for each section: standings become a
 * title row plus up to three rows around the team's own row, and the single profile entry becomes
 * a team card and a venue card. The standings adapter and its container are kept so that the
 * shared ColumnManager can measure column widths after a short delay and build sample rows through
 * getRow. The layout watcher found in createView refreshes the standings adapter when a width
 * change makes calcVisibleColumns return true.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.SectionTileAdapter;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.match.view.AutoColumnRecyclerView;
import app.ui.ColumnManager;
import app.ui.UiUtils;

/**
 * Controller of the team overview screen.
 * It shows the team's sections as tile rows and lays out the standing rows in columns.
 */

public class TeamOverviewScreen extends SectionTileAdapter implements ColumnManager.RowProvider{
    static private final String TAG = "o0";
    /**
     * One ColumnManager is shared by every adapter built here and by getRow, so widths computed
     * once apply to all standing rows; its urn is the prefix with underscores turned into dots,
     * e.g. "team_overview" becomes "team.overview".
     */
    private final ColumnManager tileHelper;
    /**
     * Holds only the standings adapter; getRow and the layout listener both read it.
     */
    private TileRowAdapter adapter;
    /**
     * The standings grid, used as the parent for rows built in getRow and as the width source when
     * no layout watcher exists.
     */
    private ViewGroup standingContainer;
    private View layoutWatcherView;
    final private String prefix;
    private final LayoutInflater inflater3;

    /**
     * Constructor that initializes the controller type name and the sections of the overview.
     *
     * @param prefix   the controller type name
     * @param context  the base application {@link Context}
     * @param inflater the Layout inflater
     */
    public TeamOverviewScreen(String prefix, Context context, LayoutInflater inflater) {
        super(prefix, context, inflater);
        this.prefix = prefix;
        tileHelper = new ColumnManager(context);
        tileHelper.urn = prefix.replace("_", ".");
        inflater3 = inflater;
        // Order matters: index 0 is capped at two items and index 2 gets a vertical list in
        // bindSectionData, so reordering these changes layout.
        sections = new ArrayList<>();
        sections.add(new Section(UiUtils.getString(context, "Overview.NextGames"), "gameplan"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Form"), "form"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Standings"), "standing"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Squad"), "squad"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Topscorer"), "topscorer"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Profile"), "profile"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Competitions"), "competition-list"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Teams"), "teams"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Trophies"), "honours"));
    }

    /**
     * @param index   section index to bind the data to
     * @param key     section key to bind the data to
     * @param entries entries to bind to the given section whic identified by the passed index and section key
     */
    @Override
    public void bindSectionData(int index, String key, List<NestedDataMap> entries) {

        Logger.verbose(TAG, "shall handle section#" + index + " " + key + " with entries: " + entries);
        List<NestedDataMap> filteredEntries = new ArrayList<>();
        // The title row is added only when standings exist; if the team id is missing or not
        // found, the section holds just this title row.
        if ("standing".equals(key) && entries != null && entries.size() > 0) {
            NestedDataMap item = new NestedDataMap();
            item.put("display:type", "title");
            filteredEntries.add(item);
            Long teamId = model.getLongValue("team:id");
            if (teamId != null) {
                // show up to three rows around the team's own row
                int fullItems = Math.min(3, entries.size());
                int itemCount = fullItems;
                for (int i = 0; i < entries.size(); ++i) {
                    NestedDataMap entry = entries.get(i);
                    Long entryId = entry.getLongValue("team:id");
                    if (teamId.equals(entryId)) {
                        // With fullItems 3 the start is one row above the team and is then clamped
                        // to the list end: team at index 0 of 10 shows rows 0 to 2, team at index
                        // 9 shows rows 7 to 9; with only 2 entries the start becomes 0.
                        int startIndex = Math.max(0, i - (fullItems - 1) / 2);
                        startIndex = Math.min(startIndex, entries.size() - itemCount);
                        for (int j = 0; j < itemCount; ++j) {
                            filteredEntries.add(entries.get(startIndex + j));
                        }
                        break;
                    }
                }
            }
            // Clearing the columns before setEntries makes widths come from the new rows instead
            // of the previous binding.
            tileHelper.columns.clear();
            tileHelper.setEntries(filteredEntries);

        } else if ("profile".equals(key) && entries != null && entries.size() == 1) {
            // Profile data is handled only when exactly one entry arrives; two clones of it become
            // a team card and a venue card, each with label0..label2 paired with value0..value2.
            NestedDataMap data = entries.get(0);
            NestedDataMap teamEntry = (NestedDataMap) data.clone();
            teamEntry.put("label0", UiUtils.getString(context, "Founded"));
            teamEntry.put("label1", UiUtils.getString(context, "City"));
            teamEntry.put("label2", UiUtils.getString(context, "Country"));
            teamEntry.put("display:title", data.getStringValue("team:fullname"));
            teamEntry.put("country:id", data.getLongValue("team:country:id"));
            teamEntry.put("display:image", "team#" + data.getLongValue("team:id"));
            teamEntry.put("value0", data.getStringValue("team:foundation:formatted"));
            teamEntry.put("value1", data.getStringValue("team:city"));
            teamEntry.put("value2", data.getStringValue("team:country:name"));

            filteredEntries.add(teamEntry);

            NestedDataMap venueEntry = (NestedDataMap) data.clone();
            venueEntry.put("label0", UiUtils.getString(context, "Capacity"));
            venueEntry.put("label1", UiUtils.getString(context, "City"));
            venueEntry.put("label2", UiUtils.getString(context, "Country"));
            venueEntry.put("display:title", data.getStringValue("venue:name"));
            venueEntry.put("country:id", data.getLongValue("venue:country:id"));
            venueEntry.put("display:image", "venue#" + data.getLongValue("venue:id"));
            venueEntry.put("value0", data.getStringValue("venue:capacity"));
            venueEntry.put("value1", data.getStringValue("venue:city"));
            venueEntry.put("value2", data.getStringValue("venue:country:name"));

            filteredEntries.add(venueEntry);
        } else {
            // Every other section, and profile or standings input that fails the checks above,
            // passes through unchanged and may be null or empty.
            filteredEntries = entries;
        }

        setSectionData(index, filteredEntries);

        // The layout must name one grid per section index, such as "grid_2" for standings.
        View view = UiUtils.findViewByName(getView(), "grid_" + index);
        TileRowAdapter adapter = null;
        if (view instanceof AutoColumnRecyclerView) {
            // For auto-column grids, null or empty data leaves the adapter null, so
            // setAdapter(null) clears the grid; the first section shows at most two tiles.
            if ((filteredEntries != null) && (filteredEntries.size() > 0)) {
                adapter = new OverviewTileAdapter(inflater3, prefix + "_" + sections.get(index).key, filteredEntries, tileHelper);
                if (index == 0) {
                    adapter.maxItems = 2;
                }
            }
            ((AutoColumnRecyclerView) view).setAdapter(adapter);
        } else if (view instanceof RecyclerView) {
            // Plain RecyclerViews always get an adapter, even for null entries, and scroll
            // vertically only for index 2.
            adapter = new OverviewTileAdapter(inflater3, prefix + "_" + sections.get(index).key, filteredEntries, tileHelper);
            RecyclerView rv = (RecyclerView) view;
            rv.setAdapter(adapter);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new LinearLayoutManager(context, (index == 2) ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
        }
        // Only the standings adapter and its container are remembered for column measuring.
        if ((adapter != null) && ("standing".equals(key))) {
            this.adapter = adapter;
            standingContainer = (ViewGroup) view;
            final TileRowAdapter standingAdapter = adapter;
            // Waiting 10 ms gives layout time to run so getWidth returns a measured size; if
            // neither view exists the width passed on is -1.
            UiUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    int width = -1;
                    if (layoutWatcherView != null) {
                        width = layoutWatcherView.getWidth();
                    } else if (standingContainer != null) {
                        width = standingContainer.getWidth();
                    }
                    tileHelper.calcCellWidths(width, standingAdapter, TeamOverviewScreen.this);
                }
            }, 10);
        }
    }

    /**
     * Builds a fresh row holder from the standings adapter for column measuring, flagging position
     * 0 as the header; returns null when no item exists at that position.
     */
    @Override
    public ColumnManager.CellViews getRow(int position) {
        NestedDataMap item = adapter.getItem(position);
        ColumnManager.RowHolder holder = null;
        if (item != null) {
            int viewType = adapter.getItemViewType(position);
            // The cast holds because the standings adapter creates a ColumnManager.RowHolder for
            // every view type.
            holder = (ColumnManager.RowHolder) adapter.onCreateViewHolder(standingContainer, viewType);
            holder.bindRow(context, tileHelper, item, position == 0);
        }
        return holder;
    }

    /**
     * Block a separate view for this controller which can be the same base view in case of the screen is a phone
     * or its a bigger view in case of a tablet
     *
     * @param buttonBar the most top application bar view that will be a plugable part of every view which created via this method
     * @return the full screen controller view
     */
    @Override
    public View createView(CompassButtonBar buttonBar) {
        View view = super.createView(buttonBar);
        layoutWatcherView = UiUtils.findViewByName(view, "layoutwatcher");
        if (layoutWatcherView != null) {
            layoutWatcherView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int oldWidth = oldRight - oldLeft;
                    int newWidth = right - left;
                    // The refresh runs only when the width really changed, calcVisibleColumns
                    // returns true and standings have been bound.
                    if ((oldWidth != newWidth) && tileHelper.calcVisibleColumns(newWidth) && (adapter != null)) {
                        Logger.debug(TAG, "changing width from " + oldWidth + " to " + newWidth + " results in new layout.");
                        UiUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }
        return view;
    }

    /**
     * Adds column-aware standing rows on top of TileRowAdapter; every other section falls through
     * to the base tiles.
     */
    static private class OverviewTileAdapter extends TileRowAdapter {
        final private ColumnManager tileHelper;

        OverviewTileAdapter(LayoutInflater inflater, String key, List<NestedDataMap> entries, ColumnManager tileHelper) {
            super(inflater, key, entries);
            this.tileHelper = tileHelper;
        }

        @Override
        @NonNull
        public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            String layoutName = styleName;
            // Standing layouts are named by display type, e.g. style "team_overview_standing" with
            // type "title" inflates "team_overview_standing_title"; a view type outside itemTypes
            // uses the "_default" suffix.
            if (layoutName.endsWith("standing")) {
                layoutName = layoutName + "_";
                if (viewType < itemTypes.size()) {
                    layoutName = layoutName + itemTypes.get(viewType);
                } else {
                    layoutName = layoutName + "default";
                }
            }
            Logger.verbose(TAG, "will create tile " + layoutName);
            if (styleName.endsWith("standing")) {
                View view = LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, layoutName), parent, false);
                return new ColumnManager.RowHolder(view);
            }
            return super.createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemListAdapter.ItemHolder holder, int position) {
            // Row holders are bound through the shared ColumnManager so cells line up with the
            // measured widths, and position 0 is bound as the header row.
            if (holder instanceof ColumnManager.RowHolder) {
                ((ColumnManager.RowHolder) holder).bindRow(context, tileHelper, getItem(position), position == 0);
            } else {
                super.onBindViewHolder(holder, position);
            }
        }
    }
}
