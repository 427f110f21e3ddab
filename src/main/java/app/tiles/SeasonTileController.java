/*
 * Shows a season's player transfers as tiles, grouped under one section header per team. Incoming
 * players sit in the left half of each row and leaving players in the right half. filterEntries
 * turns the base-filtered list into header rows, each followed by that team's coming players and
 * then its leaving players. TileAdapter.setItems keeps that list as entries, and rebuildLayout
 * pads it with blank tiles into rows of columnSpacing cells. Column counts are forced even so the
 * halves match, and every spacing change rebuilds the layout and notifies the adapter.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.gesture.GestureListener;
import app.match.view.AutoColumnRecyclerView;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

public class SeasonTileController extends AutoColumnController {

    public static final String TAG = "s0";

    /**
     * Cleared and refilled on each filterEntries call, which returns this same list, so a caller
     * that keeps the returned list sees it change on the next call.
     */
    public List<NestedDataMap> sectionItems = new ArrayList<>();
    public final String layoutPrefix;
    public View headerArea;
    public boolean fastSwitch = false;

    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> entries) {
        sectionItems.clear();

        List<NestedDataMap> filtered = super.filterEntries(entries);

        // Maps each team id to the role name of the first player seen with that id. Players
        // without a role:id get no section and are never added below.
        Map<Long, String> teams = new HashMap<>();

        for (NestedDataMap player : filtered) {
            Long teamId = player.getLongValue("role:id");
            if (teamId != null && !teams.containsKey(teamId)) {
                teams.put(teamId, player.getStringValue("role:name"));
            }
        }

        // HashMap keys have no defined order, so team sections can come out in any order, not the
        // input order.
        for (Long teamId : teams.keySet()) {

            NestedDataMap header = new NestedDataMap();

            header.put("display:type", "section");
            header.put("display:title", teams.get(teamId));

            sectionItems.add(header);

            // Two passes per team: all coming players first, then all leaving players, each in
            // input order. Players whose indicator is neither value are dropped. Example: a team
            // with A (leaving) then B (coming) yields header, B, A.
            for (String indicator : Arrays.asList("coming", "leaving")) {

                for (NestedDataMap player : filtered) {
                    Long currentTeamId = player.getLongValue("role:id");

                    if (teamId.equals(currentTeamId)) {
                        if (indicator.equals(player.getStringValue("transfer:indicator"))) {
                            sectionItems.add(player);
                        }
                    }
                }
            }
        }
        return sectionItems;
    }

    @Override
    public void applyColumnCount(int colCount) {
        // Odd counts round down, so 3 becomes 2 and 1 becomes 0. Unlike the resolver in
        // createView, there is no minimum of two here.
        if (colCount % 2 == 1) {
            colCount--;
        }
        super.applyColumnCount(colCount);
    }

    public SeasonTileController(String layoutPrefix, Context context, LayoutInflater inflater) {
        super(context, inflater);
        adapter = new TileAdapter(layoutPrefix, inflater);
        this.layoutPrefix = layoutPrefix;
    }

    /**
     * Same behavior as the match grid's version: it hides the header for a null or empty list and
     * rebuilds the selector and navigation buttons on each call.
     */
    public void bindSeasonPicker(List<NestedDataMap> items) {
        if (headerArea != null) {
            headerArea.setVisibility(items != null && items.size() > 0 ? View.VISIBLE : View.GONE);
            if (items != null) {
                String active = SelectorControl.findActiveDisplay(items);
                UiUtils.setNavigationVisibility(
                        fastSwitch,
                        UiUtils.findViewByName(headerArea, "btn_prev"),
                        UiUtils.findViewByName(headerArea, "btn_next"),
                        items,
                        active);
                SelectorControl seasonPicker = new SelectorControl(headerArea.findViewById(UiUtils.getViewId(headerArea, "season_picker")));
                seasonPicker.setItems(items);
                seasonPicker.setParameters("Title.Season", "Message.Season");
                seasonPicker.setDisplay(active, fastSwitch);
            }
        }
    }

    public void setFastSwitch(boolean fastSwitch) {
        this.fastSwitch = fastSwitch;
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        
        View v = super.inflateView(UiUtils.getLayoutId(context, layoutPrefix), "tilecontainer", buttonBar);

        // Each fixed column title is filled from the localized string whose key matches the view's
        // name.
        UiUtils.setText(UiUtils.findViewByName(v, "Title.Coming"), UiUtils.getString(context, "Title.Coming"));
        UiUtils.setText(UiUtils.findViewByName(v, "Title.Leaving"), UiUtils.getString(context, "Title.Leaving"));

        // The header area is kept for bindSeasonPicker. The listener assigned next is null without
        // a button bar; otherwise a left swipe selects the bar's next entry and a right swipe its
        // previous one.
        headerArea = UiUtils.findViewByName(v, "headerarea");
        ((TileAdapter) adapter).headerListener =

                buttonBar==null?
                        null:
                new GestureListener(context) {
                    @Override
                    public void onSwipeLeft() {
                        buttonBar.selectNext();
                    }

                    @Override
                    public void onSwipeRight() {
                        buttonBar.selectPrevious();
                    }
                };

        // The even-column resolver is installed only when the list view is an
        // AutoColumnRecyclerView.
        if (recyclerView instanceof AutoColumnRecyclerView) {
            AutoColumnRecyclerView tileView = (AutoColumnRecyclerView) recyclerView;
            tileView.columnsResolver = new AutoColumnRecyclerView.ColumnsResolver() {
                @Override
                public int resolve(int currentSpanCount, int columnCount) {
                    // only even column counts, at least two
                    if (columnCount % 2 == 1) {
                        columnCount--;
                    }
                    // Examples: 5 columns become 4, and 1 becomes 0 and is then raised to 2.
                    columnCount = Math.max(2, columnCount);
                    // setSpacing is called only on an actual change of span; it also checks this
                    // itself before rebuilding.
                    if (currentSpanCount != columnCount) {
                        ((TileAdapter) adapter).setSpacing(columnCount);
                    }
                    return columnCount;
                }
            };
        }

        return v;

    }

    @Override
    public void trackView() {

        // The query is registered before super.trackView runs, so the picker callback is set up
        // before the base tracking starts.
        queryEntities("seasonpicker", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
            @Override
            public void accept(String[] strings, List<NestedDataMap> items) {
                setFastSwitch(CollectionUtils.containsElement(strings, "fastswitch"));
                bindSeasonPicker(items);
            }
        });

        super.trackView();
    }

    public static class TileAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {

        /**
         * The unpadded list as last passed to setItems. items holds the padded layout built from
         * it, or this same list when no rebuild applies.
         */
        public List<NestedDataMap> entries;
        public GestureListener headerListener;
        public final String layoutPrefix;

        public TileAdapter(String layoutPrefix, LayoutInflater inflater) {
            super(inflater, 0);
            this.layoutPrefix = layoutPrefix;
            setItems(null);
        }

        @Override
        public boolean isFullSpan(int position) {
            // Section headers span the whole row; every other type fills one cell.
            return isFullWidthViewType(getItemViewType(position));
        }

        @Override
        public boolean isFullWidthViewType(int typeNo) {
            // Type numbers beyond the known names count as ordinary cells.
            if (typeNo < itemTypes.size()) {
                return "section".equals(itemTypes.get(typeNo));
            }
            return false;
        }

        @NonNull
        @Override
        public ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Same naming as the match grid: prefix, underscore, then the type name found at index
            // viewType.
            String viewTypeName = layoutPrefix + "_" + itemTypes.get(viewType);

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(UiUtils.getLayoutId(context, viewTypeName), parent, false);

            return new TileViewHolder(viewTypeName, v);
        }

        public static class TileViewHolder extends ItemHolder {

            /**
             * Every view is found by name and may be null when a tile layout lacks it, which is
             * why the bind code checks for null before use.
             */
            public TileViewHolder(String componentKey, View itemView) {
                super(itemView);
                this.key = componentKey;
                imageView = (ImageView) UiUtils.findViewByName(itemView, "image");
                countryView = (ImageView) UiUtils.findViewByName(itemView, "country");
                logoView = (ImageView) UiUtils.findViewByName(itemView, "logo");
                nameView = UiUtils.findViewByName(itemView, "name");
                clubView = UiUtils.findViewByName(itemView, "club");
                shirtNumberView = (TextView) UiUtils.findViewByName(itemView, "shirtnumber");
                comingView = UiUtils.findViewByName(itemView, "coming");
                leavingView = UiUtils.findViewByName(itemView, "leaving");
                textView = (TextView) UiUtils.findViewByName(itemView, "text");
            }

            public String key;

            public ImageView imageView;
            public ImageView countryView;
            public ImageView logoView;

            public View nameView;
            public View clubView;
            public TextView shirtNumberView;

            public View comingView;
            public View leavingView;

            public TextView textView;
        }

        @NonNull
        public final List<Integer> findLeavingIndices(int position, NestedDataMap coming) {
            List<Integer> leavers = new ArrayList<>();
            int idx = position + 1;
            while (idx < entries.size()) {
                NestedDataMap maybeLeaving = entries.get(idx);
                if ("leaving".equals(maybeLeaving.getStringValue("transfer:indicator"))) {
                    if (maybeLeaving.getLong("role:id", 0L) == coming.getLong("role:id", -1L)) {
                        leavers.add(idx);
                    }
                }
                idx++;
            }
            return leavers;
        }

        /**
         * A count of zero or less appends nothing.
         */
        public final void addBlankTiles(List<NestedDataMap> myStaticItems, int count) {
            Logger.verbose(TAG, "shall add " + count + " empty tiles");
            for (int i = 0; i < count; i++) {
                NestedDataMap nothing = new NestedDataMap();
                nothing.put("display:type", "blank");
                myStaticItems.add(nothing);
            }
        }

        // arranges incoming entries in the left half and leaving entries in the right half of each row
        public final void rebuildLayout() {
            // Needs at least two columns and a non-empty entries list. Otherwise items becomes the
            // entries list itself, which can be null.
            if (columnSpacing > 1 && entries != null && entries.size() > 0) {

                // Number of cells already used in the current row, kept between 0 and
                // columnSpacing - 1.
                int filled = 0;

                // Indices already emitted. Leaving entries pulled forward to close a row are
                // recorded here so the outer loop skips them later; contains is a linear scan on
                // each check.
                List<Integer> placedItems = new ArrayList<>();

                this.items = new ArrayList<>();

                for (int idx = 0; idx < entries.size(); idx++) {

                    NestedDataMap item = entries.get(idx);

                    if (!placedItems.contains(idx)) {
                        placedItems.add(idx);

                        if ("section".equals(item.getStringValue("display:type"))) {

                            // A section header always starts a new row, so a partly filled row is
                            // padded first. Example with 4 columns and filled 1: three blanks are
                            // added.
                            if (filled > 0) {
                                addBlankTiles(this.items, columnSpacing - filled);
                                filled = 0;
                            }

                            items.add(item);

                        } else {

                            if ("coming".equals(item.getStringValue("transfer:indicator"))) {

                                // A coming entry that arrives once the left half is used up closes
                                // the current row. The remaining cells are filled with this team's
                                // later unplaced leavers, then with blanks. Example with 4 columns
                                // and filled 2: blanks starts at 2; one unplaced leaver takes a
                                // cell and one blank fills the other.
                                if (filled >= columnSpacing / 2) {

                                    int blanks = columnSpacing - filled;

                                    List<Integer> leavers = findLeavingIndices(idx, item);

                                    for (int leaverIdx : leavers) {
                                        if (!placedItems.contains(leaverIdx)) {
                                            items.add(entries.get(leaverIdx));
                                            placedItems.add(leaverIdx);
                                            blanks--;
                                        }
                                        // The check comes after each placement attempt, so the
                                        // loop stops as soon as the row is full.
                                        if (blanks == 0) {
                                            break;
                                        }
                                    }

                                    if (blanks > 0) {
                                        addBlankTiles(this.items, blanks);
                                    }
                                    // The row is complete, so the coming entry added below starts
                                    // a new row at cell 0.
                                    filled = 0;
                                }

                                items.add(item);
                                filled++;
                                // Wraps to 0 when this entry exactly fills the row.
                                filled %= columnSpacing;

                            } else {

                                // A leaving entry must sit in the right half. While the row is
                                // still in the left half, blanks pad it to the midpoint. Example
                                // with 4 columns and one coming entry placed (filled 1): one blank
                                // is added, and the leaver lands in cell 2, leaving filled at 3.
                                if (filled < columnSpacing / 2) {
                                    addBlankTiles(items, columnSpacing / 2 - filled);
                                    filled = columnSpacing / 2;
                                }
                                items.add(item);
                                filled++;

                                filled %= columnSpacing;
                            }
                        }
                    }
                }

            } else {
                items = this.entries;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

            // Out-of-range positions bind null, and a null item skips all the binding below.
            NestedDataMap item = null;
            if (position < items.size()) {
                item = items.get(position);
            }

            if (holder instanceof TileViewHolder) {
                TileViewHolder tileHolder = (TileViewHolder) holder;
                if (item != null) {

                    if (tileHolder.comingView != null) {
                        // INVISIBLE keeps the indicator's space, so tiles line up whether it shows
                        // or not.
                        tileHolder.comingView.setVisibility("coming".equals(item.getStringValue("transfer:indicator")) ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (tileHolder.leavingView != null) {
                        tileHolder.leavingView.setVisibility("leaving".equals(item.getStringValue("transfer:indicator")) ? View.VISIBLE : View.INVISIBLE);
                    }

                    // The full, short and micro name forms are passed in that order; the club line
                    // below follows the same pattern.
                    UiUtils.setTextList(tileHolder.nameView, Arrays.asList(
                            item.getStringValue("person:name"),
                            item.getStringValue("person:shortname"),
                            item.getStringValue("person:microname")));

                    UiUtils.setTextList(tileHolder.clubView, Arrays.asList(
                            item.getStringValue("team:name"),
                            item.getStringValue("team:shortname"),
                            item.getStringValue("team:microname")));

                    final String shirtNumber = item.getStringValue("team_person:shirtnumber");
                    UiUtils.setText(tileHolder.shirtNumberView, shirtNumber);
                    
                    if (tileHolder.shirtNumberView != null) {
                        // Hidden but still taking space when the number is null or empty.
                        tileHolder.shirtNumberView.setVisibility(shirtNumber == null || shirtNumber.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    }

                    UiUtils.setText(tileHolder.textView, item.getStringValue("display:title"));
                    // A missing id still builds a key, with null appended as text by string
                    // concatenation.
                    UiUtils.loadImage(context, "team#" + item.getLongValue("team:id"), tileHolder.logoView);
                    UiUtils.loadImage(context, "country#" + item.getLongValue("country:id"), tileHolder.countryView);

                    // Held in a final local for the click listener, which is replaced on every
                    // bind with a non-null item.
                    final Long personId = item.getLongValue("person:id");

                    UiUtils.loadImage(context, "person#" + personId, tileHolder.imageView);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewFramework.sendShowEvent(context, "person", personId);
                        }
                    });
                }
            }
            holder.itemView.requestLayout();
        }

        @Override
        public void setSpacing(int columnSpacing) {
            if (columnSpacing != this.columnSpacing) {
                Logger.verbose(TAG, "changing layout from " + this.columnSpacing + " to " + columnSpacing + " columns with " + (entries == null ? 0 : entries.size()) + " entries");
                this.columnSpacing = columnSpacing;
                rebuildLayout();
                notifyDataSetChanged();
            }
        }

        @Override
        public void setItems(List<NestedDataMap> items) {
            entries = items;
            rebuildLayout();
            super.setItems(this.items);
        }
    }
}
