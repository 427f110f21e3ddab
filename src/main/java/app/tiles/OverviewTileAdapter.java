/*
 * Fills a match overview tile made of seven fixed sections. Each section's entries are shaped for
 * their type, such as form grouped per team and venue or top scorer fields turned into label and
 * value pairs. The entries are then stored and bound to the view named "grid_" plus the section
 * index. The top scorer grid lays out home and away players side by side and rebuilds that layout
 * whenever its column count changes. Head-to-head rows use a holder that sizes the home, draw and
 * away stats by their values.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.controller.ItemListAdapter;
import app.controller.SectionTileAdapter;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.match.view.AutoColumnRecyclerView;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

/**
 * A flexible adapter to display sections of a match overview screen in a single screen tile
 */
public class OverviewTileAdapter extends SectionTileAdapter {
    /**
     * Log tag for this adapter's messages.
     */
    public static final String TAG = "t";
    public final String prefix;
    public final LayoutInflater inflater;
    /**
     * Last column count accepted by the top scorer grid; interleaveTopScorers uses it when the
     * section is bound again.
     */
    public int gridColumns = 1;

    public OverviewTileAdapter(String prefix, Context context, LayoutInflater inflater1) {
        super(prefix, context, inflater1);
        this.prefix = prefix;
        this.inflater = inflater1;

        // Order matters: index 2 (top scorers) and index 6 (games) are used by position in
        // bindSectionData and interleaveTopScorers, and index i binds to the view "grid_i".
        sections = new ArrayList<Section>();
        sections.add(new Section(UiUtils.getString(context, "Overview.Starters"), "lineup"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Form"), "form"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Topscorer"), "topscorer"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Referees"), "referees"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Venue"), "venue"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Head2Head"), "head2head"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Games"), "gameplan"));
    }

    @Override
    public void bindSectionData(final int index, String itemType, List<NestedDataMap> entries) {
        Logger.verbose(TAG, "shall handle section#" + index + " " + itemType + " with entries: " + entries);
        
        if ("form".equals(itemType)) {
            // Replaces the entries with one item per team, so the form grid shows a home row and
            // an away row.
            entries = groupFormByTeam(entries);
        } else if ("venue".equals(itemType) || "topscorer".equals(itemType)) {
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {
                    NestedDataMap data = entries.get(i);
                    if (itemType.equals("venue")) {
                        data.put("label0", UiUtils.getString(context, "Capacity"));
                        data.put("label1", UiUtils.getString(context, "City"));
                        data.put("label2", UiUtils.getString(context, "Country"));
                        // The labels are localized texts and the values come from the entry's own
                        // fields, so a row layout can show each value with its label.
                        data.put("value0", data.getStringValue("venue:capacity"));
                        data.put("value1", data.getStringValue("venue:city"));
                        data.put("value2", data.getStringValue("venue:country:name"));
                    } else {
                        data.put("label0", UiUtils.getString(context, "Goals"));
                        data.put("value0", data.getStringValue("person:stats:score"));
                        // Top scorers get the season name as value1 but no label1.
                        data.put("value1", data.getStringValue("season:name"));
                    }
                    entries.set(i, data);
                }
            }
        }
        
        setSectionData(index, entries);

        // The section's view is looked up by name; a section with neither kind of list view there
        // is stored but not bound.
        View gridView = UiUtils.findViewByName(getView(), "grid_" + index);
        if (gridView instanceof AutoColumnRecyclerView) {
            final AutoColumnRecyclerView grid = (AutoColumnRecyclerView) gridView;
            // Null or empty entries give a null adapter, which clears the grid. The top scorer
            // section at index 2 is shown interleaved for the current column count, not in its
            // given order.
            final OverviewRowAdapter rowAdapter = entries != null && entries.size() != 0 ? new OverviewRowAdapter(inflater, prefix + "_" + sections.get(index).key, index == 2 ? interleaveTopScorers(gridColumns, grid.getMaxRows()) : entries) : null;
            grid.setAdapter(rowAdapter);
            // Only the top scorer grid gets a resolver; other sections clear it.
            grid.columnsResolver = "topscorer".equals(itemType) ? new AutoColumnRecyclerView.ColumnsResolver() {
                @Override
                public int resolve(int currentColumns, int columns) {
                    // top scorers are shown in home/away pairs, so use an even column count
                    columns = Math.max(1, columns % 2 == 1 ? columns - 1 : columns);
                    if (currentColumns != columns) {
                        // Rows are rebuilt only when the column count changes.
                        if (rowAdapter != null) {
                            rowAdapter.setItems(interleaveTopScorers(columns, grid.getMaxRows()));
                        }
                    }
                    gridColumns = columns;
                    return columns;
                }
            } : null;
        } else if (gridView instanceof RecyclerView) {
            // The games section at index 6 scrolls vertically; the other sections scroll
            // horizontally.
            final int orientation = index == 6 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
            final OverviewRowAdapter rowAdapter = new OverviewRowAdapter(inflater, prefix + "_" + sections.get(index).key, entries);
            final RecyclerView low = (RecyclerView) gridView;
            low.setAdapter(rowAdapter);
            low.setHasFixedSize(true);
            low.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        }
    }

    /**
     * Returns two items, home then away, when model and entries exist, and an empty list
     * otherwise. Each item has the team's image key "team#" plus its id and the entries with that
     * team id. A missing team id gives "team#null" and no entries.
     */
    public final List<NestedDataMap> groupFormByTeam(@Nullable List<NestedDataMap> entries) {
        List<NestedDataMap> result = new ArrayList<>();
        if (model != null && entries != null) {
            Long[] teamIds = new Long[]{model.getLongValue("team:id:home"), model.getLongValue("team:id:away")};
            for (int i = 0; i < teamIds.length; i++) {
                Long teamId = teamIds[i];
                List<NestedDataMap> teamData = new ArrayList<>();
                for (NestedDataMap entry : entries) {
                    if (teamId != null && teamId.equals(entry.getLongValue("team:id"))) {
                        teamData.add(entry);
                    }
                }
                
                NestedDataMap item = new NestedDataMap();
                item.put("display:image", "team#" + teamId);
                item.put("entries", teamData);
                
                result.add(item);
            }
        }
        
        return result;
    }
    
    public final List<NestedDataMap> interleaveTopScorers(int columns, int maxRows) {
        List<NestedDataMap> players = new ArrayList<>();
        // Reads the top scorer section's items, not the entries passed to bindSectionData.
        List<NestedDataMap> topScorers = sections.size() < 3 ? null : sections.get(2).items;
        if (topScorers != null && !topScorers.isEmpty()) {
            Comparator<NestedDataMap> scoreComparer = new Comparator<NestedDataMap>() {
                @Override
                public int compare(@NonNull NestedDataMap lhs, @NonNull NestedDataMap rhs) {
                    // Sorts by score from high to low; a missing score counts as 0.
                    long ls = lhs.getLong("person:stats:score", 0L), rs = rhs.getLong("person:stats:score", 0L);
                    return ls == rs ? 0 : ls < rs ? 1 : -1;
                }
            };

            List<NestedDataMap> home = CollectionUtils.filterList(topScorers, new Function<NestedDataMap, Boolean>() {
                @Override
                public Boolean apply(NestedDataMap input) {
                    // The defaults -1 and -2 differ, so an entry or model without a team id
                    // matches neither side.
                    return input.getLong("team:id", -1L) == model.getLong("team:id:home", -2L);
                }
            });

            List<NestedDataMap> away = CollectionUtils.filterList(topScorers, new Function<NestedDataMap, Boolean>() {
                @Override
                public Boolean apply(NestedDataMap input) {
                    return input.getLong("team:id", -1L) == model.getLong("team:id:away", -2L);
                }
            });
            
            Collections.sort(home, scoreComparer);
            Collections.sort(away, scoreComparer);

            // w is the number of players per side in one grid row. Each row holds w home players,
            // then w away players, and the shorter side is padded with empty maps. Example: 2
            // columns, 3 home and 2 away players, no row limit give w=1, h=3 and the list home0,
            // away0, home1, away1, home2, empty.
            int w = Math.max(1, columns / 2), h = Math.max(home.size(), away.size());
            if (maxRows > 0) {
                h = Math.min(h, maxRows);
            }
            
            // With one column, every pair becomes two grid rows (home, then away), so the row
            // limit is halved for pairs. For example, maxRows 6 gives 3 pairs, which is 6 entries.
            if (columns == 1 && maxRows > 0) {
                h = Math.min(Math.max(home.size(), away.size()), maxRows / 2);
            }
            
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    players.add(j + i * w >= home.size() ? new NestedDataMap() : home.get(j + i * w));
                }
                for (int j = 0; j < w; j++) {
                    players.add(j + i * w >= away.size() ? new NestedDataMap() : away.get(j + i * w));
                }
            }
        }
        
        return players;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // inner types
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public static class OverviewRowAdapter extends TileRowAdapter {
        /**
         * Takes the style name; the "head2head" style gets a stats holder and other styles use the
         * base holder.
         */
        public OverviewRowAdapter(LayoutInflater inflater, String style, List<NestedDataMap> entries) {
            super(inflater, style, entries);
        }

        @NonNull
        @Override
        public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (styleName.endsWith("head2head")) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                // The layout is looked up by the style name itself.
                View view = layoutInflater.inflate(UiUtils.getLayoutId(context, styleName), parent, false);
                return new StatsHolder(inflater, view, styleName);
            } else {
                return super.createItemViewHolder(parent, viewType);
            }
        }

        /**
         * Shows head-to-head counts for home wins, draws and away wins.
         */
        public static class StatsHolder extends TileHolder {
            public TextView homeStatsView, drawStatsView, awayStatsView;
            public StatsHolder(LayoutInflater inflater, View itemView, String style) {
                super(inflater, itemView, style);
                homeStatsView = (TextView) UiUtils.findViewByName(itemView, "statsHome");
                drawStatsView = (TextView) UiUtils.findViewByName(itemView, "statsDraw");
                awayStatsView = (TextView) UiUtils.findViewByName(itemView, "statsAway");
            }

            @Override
            public void bind(final NestedDataMap data) {
                super.bind(data);
                // Missing counts are shown as 0.
                setStatValue(homeStatsView, data.getLong("stats:home", 0L));
                setStatValue(drawStatsView, data.getLong("stats:draw", 0L));
                setStatValue(awayStatsView, data.getLong("stats:away", 0L));
            }

            /**
             * Sets the count as text and also as the view's layout weight, so the three stat views
             * share the space in proportion to their counts. Example: 5, 2 and 3 split it 5:2:3.
             * The view's layout params must be LinearLayout params.
             */
            public final void setStatValue(@Nullable TextView view, Long value) {
                if (view != null) {
                    UiUtils.setText(view, "" + value);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
                    layoutParams.weight = value.longValue();
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
