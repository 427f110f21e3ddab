/*
 * Turns a list of match entity maps into the rows of a multi-column tile feed and binds each row
 * to a view holder. Results reach onResults, which runs filterEntries on the UI thread.
 * filterEntries applies the live and sport filters, groups matches under sport/competition
 * sections, can sort by start time and insert date dividers, and can put a header row first. The
 * inner TileAdapter then pads rows with empty cells so that full-width entries begin a new row,
 * and it picks a holder for each display type. Filter and picker state lives in fields of the
 * feed; trackView reloads that state before it requests fresh results, and the live and sport
 * filter setters call trackView when their value changes.
 */
package app.tiles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.arch.core.util.Function;
import androidx.core.util.Consumer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ResultsNotifier;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.match.view.AutoColumnRecyclerView;
import app.match.view.MatchViewHolder;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

/**
 * Controller class that drives a <code>RecyclerView</code> component in a grid or
 * match list tile.
 */
public class ResultsFeed extends RecyclerController implements ResultsNotifier.ResultsCallback {
    /**
     * Tag passed to Logger for every log line written by this feed and its holders.
     */
    public static final String TAG = "m";

    /**
     * Base resource name. The feed layout is looked up from it directly, and each tile layout from
     * it plus an underscore and the display type: a prefix of "results" and type "section" give
     * "results_section".
     */
    public final String resourcePrefix;
    /**
     * Whether filterEntries puts a header entry first. updateHasContent keeps it in step with the
     * filter and picker state.
     */
    public boolean showHeader = false;
    /**
     * When true, filterEntries puts matches under one section entry per sport/competition key, and
     * loadFilters can only switch it off.
     */
    public boolean groupBySection = true;
    /**
     * When true, only entries whose match:status is exactly "live" pass filterEntries.
     */
    public boolean liveOnly = false;
    /**
     * Shows the sport selector in the header. It is set from the "filter.sport" view-section flag.
     */
    public boolean hasSportFilter = false;
    /**
     * Shows the live switch container in the header. It is set from the "filter.live" view-section
     * flag.
     */
    public boolean hasLiveFilter = false;
    /**
     * Enables sorting by match:start in filterEntries. Dividers are only inserted when dividerMode
     * is also not NONE.
     */
    public boolean showDividers = false;
    public DividerMode dividerMode = DividerMode.NONE;

    /**
     * Null means every sport passes. Any other value must equal an entry's sport:name exactly.
     */
    public String sportFilter;
    /**
     * Distinct, non-empty sport names from the last unfiltered result list, offered as options in
     * the sport dialog.
     */
    public List<String> sportNames = Collections.emptyList();

    /**
     * Set from the "fastswitch" flag of the season picker query. It is passed to the picker's
     * navigation visibility and display.
     */
    public boolean seasonFastSwitch = false;
    /**
     * Summary from SelectorControl.findActiveDisplay over seasonItems, shown on the season picker.
     */
    public String seasonSummary = "";
    /**
     * Must stay non-null, because updateHasContent and the header binding call size() on it.
     */
    public List<NestedDataMap> seasonItems = Collections.emptyList();

    public boolean competitionFastSwitch = false;
    public String competitionSummary = "";
    public List<NestedDataMap> competitionItems = Collections.emptyList();

    public boolean roundFastSwitch = false;
    public String roundSummary = "";
    public List<NestedDataMap> roundItems = Collections.emptyList();

    /**
     * The adapter is created here with the same prefix, so the tile layouts share the feed's
     * resource prefix.
     */
    public ResultsFeed(String resourcePrefix, Context context, LayoutInflater inflater) {
        super(context, inflater, null);

        this.resourcePrefix = resourcePrefix;
        this.adapter = new TileAdapter(inflater, resourcePrefix);
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        // The feed layout is found from the resource prefix alone, and the inherited inflateView
        // does the rest with the name "grid".
        int layoutId = UiUtils.getLayoutId(context, resourcePrefix);
        return super.inflateView(layoutId, "grid", buttonBar);
    }


    /**
     * Returns a specially prepared list of entity maps, suitable for the tile adapter
     * and the layout.
     *
     * @param maps the entity data to prepare.
     * @return a merged list of special entries to display.
     */
    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> maps) {
        // Sport names are collected from every map before the live and sport filters run, so the
        // sport dialog still lists sports the current filter hides.
        List<String> sports = CollectionUtils.mapList(maps, new Function<NestedDataMap, String>() {
            @Override
            public String apply(NestedDataMap map) {
                return map.getStringValue("sport:name");
            }
        });
        // Null and empty names are dropped before duplicates are removed, so a map without
        // sport:name adds no option.
        setSportNames(CollectionUtils.distinctList(CollectionUtils.filterList(sports, new Function<String, Boolean>() {
            @Override
            public Boolean apply(String s) {
                return s != null && s.length() > 0;
            }
        })));

        // Keeps an entry only if it passes both the live-only flag and the sport filter.
        List<NestedDataMap> results = CollectionUtils.filterList(maps, new Function<NestedDataMap, Boolean>() {
            @Override
            public Boolean apply(NestedDataMap map) {
                String status = map.getStringValue("match:status");
                String sc = map.getStringValue("sport:name");
                // With liveOnly true, a status of "finished" is dropped. With sportFilter
                // "Tennis", an entry whose sport:name is "Football" is dropped. A null sportFilter
                // lets every sport through.
                return (!isLiveOnly(ResultsFeed.this) || "live".equals(status)) &&
                        (getSportFilter(ResultsFeed.this) == null || getSportFilter(ResultsFeed.this).equals(sc));
            }
        });
        // Synthetic section entries, one per distinct section key, in the order each key first
        // appears in the filtered results before any sorting.
        List<NestedDataMap> competitions = new ArrayList<>();
        if (groupBySection) {
            for (final NestedDataMap item : results) {
                final String key = sectionKey(item);
                // Duplicate keys are found by a linear scan over the sections collected so far.
                // Only the first match of each sport/competition creates a section.
                if (!CollectionUtils.anyMatch(competitions, new Function<NestedDataMap, Boolean>() {
                    @Override
                    public Boolean apply(NestedDataMap map) {
                        return key.equals(sectionKey(map));
                    }
                })) {
                    // The section copies the sport and competition ids from its match, so
                    // sectionKey on the section equals the key of the matches it groups.
                    competitions.add(new NestedDataMap() {{
                        put("display:type", "section");
                        put("sport:id", item.get("sport:id"));
                        put("sport:name", item.get("sport:name"));
                        put("competition:id", item.get("competition:id"));
                        put("competition:name", item.get("competition:name"));
                    }});
                }
            }
        }

        if (showDividers) {
            // Orders the filtered entries by start time. Collections.sort is stable, so entries
            // with equal times keep their incoming order.
            Collections.sort(results, new Comparator<NestedDataMap>() {
                @Override
                public int compare(NestedDataMap lhs, NestedDataMap rhs) {
                    // A null map, or a missing or unparsable start, yields a null date.
                    Date lhsDate = UiUtils.parseDate(lhs == null ? null : lhs.getStringValue("match:start"));
                    Date rhsDate = UiUtils.parseDate(rhs == null ? null : rhs.getStringValue("match:start"));
                    if (lhsDate == null || rhsDate == null) {
                        // Entries without a date sort after all dated ones, and two dateless
                        // entries compare equal. For example, with starts 20:00, none and 18:00,
                        // the order becomes 18:00, 20:00, none.
                        return lhsDate == null ? (rhsDate == null ? 0 : 1) : -1;
                    }
                    return lhsDate.compareTo(rhsDate);
                }
            });
            // Dividers need both showDividers (for the sorted order) and a mode other than NONE. A
            // divider entry is placed before the first entry of each new day, or in TIME mode
            // before each new start time.
            if (dividerMode != DividerMode.NONE) {
                List<NestedDataMap> list = new ArrayList<>();
                Date previous = null;
                for (NestedDataMap item : results) {
                    // Dividers are derived from each entry's parsed start. A null map or a missing
                    // start skips the divider test, but the entry is still added below.
                    Date date = UiUtils.parseDate(item == null ? null : item.getStringValue("match:start"));
                    if (date != null) {
                        // DATE mode adds a divider on the first dated entry and on each change of
                        // day. TIME mode also adds one whenever the exact start differs. Starts of
                        // 18:00 and 20:30 on one day give one divider in DATE mode and two in TIME
                        // mode, while two 18:00 entries give one in both modes.
                        if (previous == null || !UiUtils.isSameDay(date, previous)
                                || dividerMode == DividerMode.TIME && !previous.equals(date)) {
                            // The divider keeps the Date object under match:start next to its
                            // preformatted caption.
                            NestedDataMap divider = new NestedDataMap();
                            divider.put("display:type", "divider");
                            divider.put("match:start", date);
                            DateFormat formatter;
                            // Both formatters use the default locale. TIME captions show the full
                            // date plus a short time, and DATE captions show only the full date.
                            if (dividerMode == DividerMode.TIME) {
                                formatter = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
                            } else {
                                formatter = DateFormat.getDateInstance(DateFormat.FULL);
                            }
                            divider.put("caption", formatter.format(date));
                            list.add(divider);
                        }
                        // Only dated entries move previous forward, so a dateless entry never
                        // resets the day comparison.
                        previous = date;
                    }
                    list.add(item);
                }
                // The list with dividers replaces results, so the grouping or merge step below
                // sees the dividers too.
                results = list;
            }
        }

        ArrayList<NestedDataMap> merged = new ArrayList<>();
        // The header is a bare entry carrying only its display type, and it always comes first
        // when present.
        if (showHeader) {
            merged.add(new NestedDataMap() {{
                put("display:type", "header");
            }});
        }
        if (this.groupBySection) {
            // Each section is followed by every result that shares its key, in the order results
            // has after sorting. A section therefore groups its matches even when the sort
            // interleaved them with other competitions.
            for (final NestedDataMap section : competitions) {
                merged.add(section);
                final String key = sectionKey(section);
                List<NestedDataMap> items = CollectionUtils.filterList(results, new Function<NestedDataMap, Boolean>() {
                    @Override
                    public Boolean apply(NestedDataMap map) {
                        return key.equals(sectionKey(map));
                    }
                });
                merged.addAll(items);
            }
        } else {
            // Without grouping, the prepared results (with any dividers) follow the optional
            // header unchanged.
            merged.addAll(results);
        }

        Logger.verbose(TAG, "Prepared entities list for adapter: " + merged);
        return merged;
    }

    @Override
    public void onResults(final List<NestedDataMap> maps) {
        Logger.debug(TAG, "dataInjected called with " + maps);
        // A null list is ignored and the current tiles stay. Filtering runs inside the posted
        // runnable, so it reads the feed's filter fields as they are when the UI thread runs it.
        if (maps != null) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // TileAdapter.setItems also runs rebuildRows, so the new list is padded for
                    // the current column count before it is shown.
                    getTileBinder(ResultsFeed.this).setItems(filterEntries(maps));
                }
            });
        }
    }

    /**
     * Switches on or off the display of the header line, initially hidden.
     *
     * @param showHeader then <code>true</code>.
     */
    public void setShowHeader(boolean showHeader) {
        // The adapter is only notified when the flag changes. The header entry itself is added by
        // filterEntries, so the row list changes on the next delivery of results.
        if (this.showHeader != showHeader) {
            this.showHeader = showHeader;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Set a flag that controls, whether the live/all switch is rendered in the header.
     *
     * @param liveFilter flag indicating, whether the live switch is shown.
     */
    public void setLiveFilter(boolean liveFilter) {
        this.hasLiveFilter = liveFilter;
        // Updates the header visibility, since the live switch is one of the things the header
        // shows.
        updateHasContent();
    }

    /**
     * set a flag that indicates, whether the whole list shows only live events.
     *
     * @param liveOnly <code>true</code> if live only.
     */
    public void setLiveOnly(boolean liveOnly) {
        // trackView reloads the filters and requests fresh results, which filterEntries then
        // filters with the new flag. It only runs when the flag actually changes.
        boolean refresh = this.liveOnly != liveOnly;
        this.liveOnly = liveOnly;
        if (refresh) {
            trackView();
        }
    }

    /**
     * Switches on grouping of the list by sport and competition sections.
     *
     * @param groupBySection <code>true</code> if groups by section should be used.
     */
    public void setGroupBySection(boolean groupBySection) {
        // Only a real change notifies the adapter. Grouping itself is applied by filterEntries on
        // the next result delivery.
        if (this.groupBySection != groupBySection) {
            this.groupBySection = groupBySection;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Set a flag that controls visibility of the sport selector.
     *
     * @param sportFilter set to <code>true</code> to show the filter
     */
    public void setSportFilterActive(boolean sportFilter) {
        this.hasSportFilter = sportFilter;
        // Updates the header visibility, since the sport selector is one of the things the header
        // shows.
        updateHasContent();
    }

    /**
     * Switches on sorting of the results by start time, which also enables the date dividers.
     *
     * @param liveFilter <code>true</code> to sort by start time
     */
    public void setShowDividers(boolean liveFilter) {
        // Only stores the flag, without notifying or refreshing. Sorting and dividers take effect
        // on the next filterEntries run.
        this.showDividers = liveFilter;
    }

    public void setDividerMode(DividerMode dividerMode) {
        // Only a real change notifies the adapter. New divider entries are created by
        // filterEntries on the next delivery of results.
        if (this.dividerMode != dividerMode) {
            this.dividerMode = dividerMode;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Set the sport filter to a particular value.
     *
     * @param sportFilter the sport filter to set.
     */
    public void setSportFilter(String sportFilter) {
        String previous = this.sportFilter;
        this.sportFilter = sportFilter;
        // The comparison handles nulls on both sides, so setting null twice does not refresh,
        // while "Tennis" to null does call trackView.
        if (!CollectionUtils.equalsNullSafe(previous, sportFilter)) {
            trackView();
        }
    }

    public void setSportNames(List<String> sportNames) {
        // Stored as given. The sport dialog iterates it each time the sport button is clicked.
        this.sportNames = sportNames;
    }

    public void setSeasonItems(List<NestedDataMap> items) {
        // The argument must not be null: updateHasContent calls size() on it right away, and so
        // does the header binding.
        this.seasonItems = items;
        // The summary is recomputed from the new list on every call, so the picker label follows
        // the items.
        this.seasonSummary = SelectorControl.findActiveDisplay(items);
        updateHasContent();
    }

    public void setSeasonFastSwitch(boolean fastSwitch) {
        this.seasonFastSwitch = fastSwitch;
    }

    public void setRoundItems(List<NestedDataMap> items) {
        // The same rules as setSeasonItems apply: not null, and the summary is recomputed before
        // the header visibility is updated.
        this.roundItems = items;
        this.roundSummary = SelectorControl.findActiveDisplay(items);
        updateHasContent();
    }

    public void setCompetitionFastSwitch(boolean fastSwitch) {
        this.competitionFastSwitch = fastSwitch;
    }

    public void setRoundFastSwitch(boolean fastSwitch) {
        this.roundFastSwitch = fastSwitch;
    }

    public void setCompetitionItems(List<NestedDataMap> items) {
        // The same rules as setSeasonItems apply: not null, and the summary is recomputed before
        // the header visibility is updated.
        this.competitionItems = items;
        this.competitionSummary = SelectorControl.findActiveDisplay(items);
        updateHasContent();
    }

    public final void updateHasContent() {
        // The header is shown when either filter control is active or any picker has items. With
        // no filter flags and three empty lists it is hidden.
        setShowHeader(hasLiveFilter || hasSportFilter ||
                seasonItems.size() > 0 || roundItems.size() > 0 ||
                competitionItems.size() > 0);
    }

    /**
     * Generates an unique string key for entities that represent events
     * for filtering on the list.
     *
     * @param item the match in question
     * @return the unique string identifier used for list partitioning.
     */
    @NonNull
    public final String sectionKey(@NonNull NestedDataMap item) {
        // The key joins the sport id and competition id with a slash: sport 3 and competition 17
        // give "3/17". A missing value prints as "null", so "null/null" is the key of a map that
        // has neither id.
        return String.format("%s/%s",
                item.get("sport:id"),
                item.get("competition:id"));
    }

    public void loadFilters() {
        // Each picker query returns its flags and entity maps. The fast switch flag is set before
        // the items, because setting the items refreshes the header visibility.
        queryEntities("seasonpicker", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
            @Override
            public void accept(String[] flags, List<NestedDataMap> maps) {
                setSeasonFastSwitch(CollectionUtils.containsElement(flags, "fastswitch"));
                setSeasonItems(maps);
            }
        });
        queryEntities("roundpicker", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
            @Override
            public void accept(String[] flags, List<NestedDataMap> maps) {
                setRoundFastSwitch(CollectionUtils.containsElement(flags, "fastswitch"));
                setRoundItems(maps);
            }
        });
        queryEntities("competitionpicker", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
            @Override
            public void accept(String[] flags, List<NestedDataMap> maps) {
                setCompetitionFastSwitch(CollectionUtils.containsElement(flags, "fastswitch"));
                setCompetitionItems(maps);
            }
        });

        // The view section is found by the model's view:id and this feed's view name. With no
        // matching section, every flag below keeps its previous value.
        DatabaseCache.ViewSection config = DatabaseCache.getInstance(context).
                getViewSection(model.getLongValue("view:id"), getViewName());
        if (config != null) {
            // extra holds comma-separated flags. "filter.sport,divider.date" gives two flags, and
            // a null extra gives none.
            String[] flags = config.extra != null ? config.extra.split(",") : new String[0];
            setSportFilterActive(CollectionUtils.containsElement(flags, "filter.sport"));
            setLiveFilter(CollectionUtils.containsElement(flags, "filter.live"));
            // The current value is ANDed in, so "noheader" can switch grouping off but a later
            // reload without it does not switch it back on.
            setGroupBySection(groupBySection && !CollectionUtils.containsElement(flags, "noheader"));
            // This reads dividerMode before the next statement sets it from this config. Once
            // true, showDividers stays true, because its current value is ORed in.
            setShowDividers(showDividers || dividerMode != DividerMode.NONE);
            // "divider.time" wins over "divider.date". If neither flag is present the mode becomes
            // NONE.
            setDividerMode(CollectionUtils.containsElement(flags, "divider.time") ? DividerMode.TIME :
                    CollectionUtils.containsElement(flags, "divider.date") ? DividerMode.DATE :
                            DividerMode.NONE);
        }
    }

    @Override
    public void trackView() {
        // The filters are reloaded first, then the refresh passes this feed, which implements
        // ResultsCallback, so that results can come back through onResults.
        loadFilters();
        super.refreshWithCallback(this);
    }

    /**
     * NONE inserts no dividers, DATE inserts one per calendar day, and TIME inserts one per
     * distinct start time as well as per day.
     */
    public enum DividerMode {
        NONE,
        DATE,
        TIME
    }

    /**
     * Holder for "section" tiles. The logo, name and sport views are found by resource name inside
     * the inflated tile.
     */
    public static class CompetitionHolder extends ItemListAdapter.ItemHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView sportView;

        public CompetitionHolder(View itemView) {
            super(itemView);
            this.logoView = (ImageView) itemView.findViewById(UiUtils.getViewId(itemView, "logo"));
            this.nameView = (TextView) itemView.findViewById(UiUtils.getViewId(itemView, "name"));
            this.sportView = (TextView) itemView.findViewById(UiUtils.getViewId(itemView, "sport"));
        }
    }

    /**
     * Holder for "divider" tiles, showing the divider's caption text.
     */
    public static class CaptionHolder extends ItemListAdapter.ItemHolder {
        public TextView captionView;

        public CaptionHolder(View itemView) {
            super(itemView);
            this.captionView = (TextView) itemView.findViewById(UiUtils.getViewId(itemView, "caption"));
        }
    }

    /**
     * Holder for the "header" tile. Each of the three picker views is wrapped in its own
     * SelectorControl, and the sport and live controls are looked up by name.
     */
    public static class PickerHolder extends ItemListAdapter.ItemHolder {
        public SelectorControl competitionPicker;
        public SelectorControl roundPicker;
        public SelectorControl seasonPicker;
        public TextView sportButton;
        public View sportSelectContainer;
        public View liveContainer;
        public SwitchCompat liveSwitch;

        public PickerHolder(View itemView) {
            super(itemView);

            this.competitionPicker = new SelectorControl(itemView.findViewById(
                    UiUtils.getViewId(itemView, "comp_picker")));
            this.roundPicker = new SelectorControl(itemView.findViewById(
                    UiUtils.getViewId(itemView, "round_picker")));
            this.seasonPicker = new SelectorControl(itemView.findViewById(
                    UiUtils.getViewId(itemView, "season_picker")));
            this.sportButton = (TextView) itemView.findViewById(
                    UiUtils.getViewId(itemView, "sport_btn_select"));
            this.sportSelectContainer = itemView.findViewById(
                    UiUtils.getViewId(itemView, "sport_select_container"));
            this.liveContainer = itemView.findViewById(
                    UiUtils.getViewId(itemView, "live_container"));
            this.liveSwitch = (SwitchCompat) itemView.findViewById(
                    UiUtils.getViewId(itemView, "live_switch"));
        }
    }

    /**
     * Holder for match tiles and every display type without a dedicated holder.
     */
    public static class AdHolder extends MatchViewHolder {
        public View adView;

        public AdHolder(final View itemView) {
            super(itemView);
            adView = itemView.findViewById(UiUtils.getViewId(itemView, "adView"));
            // When the layout has no view named adView, the whole tile is passed to the ad binding
            // instead.
            if (adView == null) {
                adView = itemView;
            }
        }
    }

    /**
     * Holder for "setlist" tiles. Home and away per-set scores are shown in two small grids.
     */
    public static class ScoreTileHolder extends MatchViewHolder {
        public final RecyclerView homeGrid;
        public final RecyclerView awayGrid;

        public ScoreTileHolder(String prefix, LayoutInflater inflater, View itemView) {
            super(itemView);

            // The grids are optional. Each one that exists gets its own ScoreAdapter built from
            // the tile's layout name.
            this.homeGrid = (RecyclerView) UiUtils.findViewByName(itemView, "homeSetContainer");
            this.awayGrid = (RecyclerView) UiUtils.findViewByName(itemView, "awaySetContainer");
            if (homeGrid != null) {
                homeGrid.setAdapter(new ScoreAdapter(prefix, inflater));
            }
            if (awayGrid != null) {
                awayGrid.setAdapter(new ScoreAdapter(prefix, inflater));
            }
        }

        public void setScores(List<String> homeScores, List<String> awayScores) {
            Logger.verbose(TAG, "setScores called with " + homeScores + " : " + awayScores);

            // The first element is removed from any list with more than one score, and this
            // changes the caller's list. ["3","6","4"] becomes ["6","4"], while a single ["2"] is
            // kept.
            if (homeScores != null && homeScores.size() > 1) {
                homeScores.remove(0);
            }
            if (awayScores != null && awayScores.size() > 1) {
                awayScores.remove(0);
            }
            if (homeGrid != null) {
                // The span count equals the number of scores, so all scores sit in one row: two
                // scores give two columns. Math.max keeps it at least 1, because GridLayoutManager
                // rejects smaller span counts. A new layout manager is set on each call.
                homeGrid.setLayoutManager(new GridLayoutManager(itemView.getContext(),
                        Math.max(1, homeScores == null ? 0 : homeScores.size())));
                ScoreAdapter adapter = (ScoreAdapter) homeGrid.getAdapter();
                if (adapter != null) {
                    adapter.setValues(homeScores);
                }
            }
            if (awayGrid != null) {
                awayGrid.setLayoutManager(new GridLayoutManager(itemView.getContext(),
                        Math.max(1, awayScores == null ? 0 : awayScores.size())));
                ScoreAdapter adapter = (ScoreAdapter) awayGrid.getAdapter();
                if (adapter != null) {
                    adapter.setValues(awayScores);
                }
            }
        }

        /**
         * Adapter that shows one text cell per score string, using the layout named after the
         * prefix plus "_entry".
         */
        public static class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            public final String resourcePrefix;
            public final LayoutInflater inflater;
            public String[] values;

            public ScoreAdapter(String prefix, LayoutInflater inflater) {
                this.resourcePrefix = prefix;
                this.inflater = inflater;
            }

            public void setValues(List<String> numbers) {
                // Copies the list into an array. A null list becomes an empty array, so the grid
                // shows no cells.
                this.values = numbers == null ? new String[0] : numbers.toArray(new String[0]);
                notifyDataSetChanged();
            }

            @NonNull
            @Override
            public ScoreItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The prefix is the tile's layout name, so a "results_setlist" tile inflates
                // "results_setlist_entry" for each cell.
                View v = inflater.inflate(
                        UiUtils.getLayoutId(parent.getContext(), resourcePrefix + "_entry"),
                        parent, false);
                return new ScoreItemHolder(v);
            }

            @Override
            public int getItemCount() {
                return values == null ? 0 : values.length;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof ScoreItemHolder) {
                    // A position past the end of the array shows "?" instead of throwing.
                    String number = values != null && position < values.length ? values[position] : "?";
                    UiUtils.setText(((ScoreItemHolder) holder).textView, number);
                }
            }

            public static class ScoreItemHolder extends RecyclerView.ViewHolder {
                public TextView textView;

                public ScoreItemHolder(@NonNull View itemView) {
                    super(itemView);
                    textView = (TextView) UiUtils.findViewByName(itemView, "text");
                }
            }
        }
    }

    /**
     * Holder for "resultlist" tiles. Ranked entries are shown in a horizontal list whose item
     * width is the grid width divided by columnCount.
     */
    public static class GridTileHolder extends MatchViewHolder {
        public final RecyclerView grid;
        public final EntryListAdapter adapter;
        /**
         * Number of entries that fit the width at once, from 1 to 3. bindEntries sets it.
         */
        public int columnCount = 1;

        public static class EntryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            public List<NestedDataMap> items;
            public final String resourcePrefix;
            public final LayoutInflater inflater;
            /**
             * Fixed pixel width for each entry view. WRAP_CONTENT means each view keeps its own
             * layout width.
             */
            public int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

            public EntryListAdapter(String prefix, LayoutInflater inflater) {
                this.resourcePrefix = prefix;
                this.inflater = inflater;
            }

            public void setItems(List<NestedDataMap> items) {
                // The list is stored by reference, and the whole list is rebound.
                this.items = items;
                this.notifyDataSetChanged();
            }

            @NonNull
            @Override
            public EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = inflater.inflate(
                        UiUtils.getLayoutId(parent.getContext(), resourcePrefix + "_entry"),
                        parent, false);
                return new EntryHolder(v);
            }

            public static class EntryHolder extends RecyclerView.ViewHolder {
                public TextView captionView;
                public TextView positionView;
                public ImageView imageView;
                public ImageView countryView;

                public EntryHolder(@NonNull View itemView) {
                    super(itemView);
                    captionView = (TextView) UiUtils.findViewByName(itemView, "caption");
                    positionView = (TextView) UiUtils.findViewByName(itemView, "position");
                    imageView = (ImageView) UiUtils.findViewByName(itemView, "image");
                    countryView = (ImageView) UiUtils.findViewByName(itemView, "country");
                }
            }

            /**
             * A null list shows no entries.
             */
            @Override
            public int getItemCount() {
                return items == null ? 0 : items.size();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The layout params are only rewritten when a fixed width is set and differs, so
                // recycled views already at the right width are left alone.
                if (itemWidth != ViewGroup.LayoutParams.WRAP_CONTENT &&
                        holder.itemView.getLayoutParams().width != itemWidth) {
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    params.width = itemWidth;
                    holder.itemView.setLayoutParams(params);
                }
                EntryHolder itemHolder = (EntryHolder) holder;
                final Context context = holder.itemView.getContext();
                // A position outside the list gives a null item, which is shown as "?" with no
                // images and no click action.
                final NestedDataMap item = position < 0 || items == null ||
                        items.size() <= position ? null : items.get(position);
                if (itemHolder.positionView != null) {
                    // Labels the rank as position plus one and a dot, such as "1." and "2.", using
                    // the default locale.
                    itemHolder.positionView.setText(String.format("%d.", position + 1));
                }
                UiUtils.loadImage(context, item == null ? null : item.getStringValue("display:image"), itemHolder.imageView);
                // The country id comes from country:id, then from person:country_id, then from
                // team:country:id. An item with only team:country:id 42 loads the image
                // "country#42".
                Long countryId = item == null ? null : item.getLongValueOr("country:id",
                        item.getLongValueOr("person:country_id",
                                item.getLongValue("team:country:id")));
                UiUtils.loadImage(context, countryId == null ? null : "country#" + countryId, itemHolder.countryView);
                // The listener is cleared first because holders are recycled. Without this, an
                // entry with no ids would keep the click action of a previous entry.
                holder.itemView.setOnClickListener(null);
                if (item == null) {
                    UiUtils.setText(itemHolder.captionView, "?");
                } else {
                    UiUtils.setTextList(itemHolder.captionView, Arrays.asList(
                            item.getStringValue("team:name"),
                            item.getStringValue("team:shortname"),
                            item.getStringValue("team:microname")));
                    // A person id wins over a team id. Only when person:id is missing does the
                    // click open the team.
                    Long personId = item.getLongValue("person:id");
                    if (personId != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewFramework.sendShowEvent(context, "person", personId);
                            }
                        });
                    } else {
                        Long teamId = item.getLongValue("team:id");
                        if (teamId != null) {
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewFramework.sendShowEvent(context, "team", teamId);
                                }
                            });
                        }
                    }
                }
            }

            /**
             * Stores the width on the adapter and returns it. Callers divide the grid width by the
             * column count before passing it in.
             */
            public static int setItemWidth(EntryListAdapter adapter, int itemWidth) {
                adapter.itemWidth = itemWidth;
                return itemWidth;
            }
        }

        public GridTileHolder(final String prefix, final LayoutInflater inflater, View itemView) {
            super(itemView);
            grid = (RecyclerView) UiUtils.findViewByName(itemView, "grid");
            this.adapter = new EntryListAdapter(prefix, inflater);
            if (grid != null) {
                grid.setHasFixedSize(true);
                // Before the first layout the grid width is usually 0. The layout change listener
                // recomputes the width once the real width is known.
                EntryListAdapter.setItemWidth(adapter, grid.getWidth() / columnCount);
                grid.setAdapter(adapter);
                grid.setLayoutManager(new LinearLayoutManager(grid.getContext(), RecyclerView.HORIZONTAL, false));
                // The width is recomputed only when the grid's width changes, with integer
                // division: 1000 px over 3 columns gives 333 px per entry.
                grid.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        int newWidth = right - left;
                        int oldWidth = oldRight - oldLeft;
                        if (oldWidth != newWidth) {
                            EntryListAdapter.setItemWidth(adapter, newWidth / columnCount);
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
        }

        /**
         * The column count is the number of entries, clamped to 1 through 3: 0 entries give 1, 2
         * give 2, and 5 give 3. On a 900 px grid, 5 entries are 300 px each with three visible,
         * and the rest scroll sideways.
         */
        public void bindEntries(List<NestedDataMap> entries) {
            adapter.setItems(entries);

            int newColumnCount = Math.min(3, Math.max(1,
                    entries == null ? 0 : entries.size()));
            // The width and a second refresh are only needed when the column count changes.
            // setItems has already rebound the list.
            if (newColumnCount != columnCount) {
                columnCount = newColumnCount;
                EntryListAdapter.setItemWidth(adapter, grid.getWidth() / columnCount);
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Adapter for the feed tiles. It decides which entries span the full row, keeps rows padded
     * with empty cells, and binds each holder type from the feed's state.
     */
    public class TileAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {

        public final String prefix;

        public TileAdapter(LayoutInflater inflater, String prefix) {
            super(inflater);
            this.prefix = prefix;
        }

        /**
         * A position outside items is treated as a normal cell.
         */
        @Override
        public boolean isFullSpan(int position) {
            return position >= 0 && position < items.size() &&
                    isFullSpanEntry(items.get(position));
        }

        /**
         * Looks up the type stored at this index in itemTypes. Out-of-range indexes count as not
         * full width.
         */
        @Override
        public boolean isFullWidthViewType(int position) {
            return position >= 0 && position < itemTypes.size() &&
                    isFullSpanType(itemTypes.get(position));
        }

        @NonNull
        @Override
        public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type is an index into itemTypes. The tile layout is the prefix plus that
            // type, for example "results_divider".
            String itemType = itemTypes.get(viewType);
            String tileName = prefix + "_" + itemType;
            Logger.verbose(TAG, "shall display '" + itemType + "'.");
            LayoutInflater i = inflater;
            Context c = context;
            View v = i.inflate(UiUtils.getLayoutId(c, tileName), parent, false);
            // "header", "divider", "section", "empty", "setlist" and "resultlist" get dedicated
            // holders. Every other type, such as "default" or "default_bet", is bound as a match
            // tile through AdHolder.
            switch (itemType) {
                case "header":
                    return new PickerHolder(v);
                case "divider":
                    return new CaptionHolder(v);
                case "section":
                    return new CompetitionHolder(v);
                case "empty":
                    return new ItemListAdapter.ItemHolder(v);
                case "setlist":
                    return new ScoreTileHolder(tileName, inflater, v);
                case "resultlist":
                    return new GridTileHolder(tileName, inflater, v);
                default:
                    return new AdHolder(v);
            }
        }

        @Override
        public void setSpacing(int spacing) {
            // columnSpacing holds the number of columns. The rows are only rebuilt when it
            // changes, because padding depends on it.
            if (spacing != columnSpacing) {
                Logger.verbose(TAG, "changing layout from " + columnSpacing + " to " + spacing + " columns");
                columnSpacing = spacing;
                rebuildRows();
            }
        }

        public final void rebuildRows() {
            // With no items the list is left as it is. TileAdapter.setItems has already passed it
            // to the base adapter.
            if (items != null && items.size() > 0) {
                // pad incomplete rows with empty cells, so that full span entries
                // always start on a new row.
                List<NestedDataMap> withoutEmpty = new ArrayList<>();
                // Padding from an earlier rebuild is removed first, so rebuilding after a column
                // change does not stack old empty cells.
                for (int i = 0; i < items.size(); i++) {
                    NestedDataMap item = items.get(i);
                    if (!"empty".equals(item.getStringValue("display:type"))) {
                        withoutEmpty.add(item);
                    }
                }
                if (columnSpacing > 1) {
                    // One shared empty map is used for every padding cell.
                    final NestedDataMap empty = new NestedDataMap();
                    empty.put("display:type", "empty");

                    List<NestedDataMap> list = new ArrayList<>();
                    int numColumns = 0;
                    for (int i = 0; i < withoutEmpty.size(); i++) {
                        NestedDataMap item = withoutEmpty.get(i);
                        if (isFullSpanEntry(item)) {
                            // Fills the rest of the current row with empty cells before a
                            // full-width entry. With 3 columns and two cells in the row, one empty
                            // cell is added.
                            while (numColumns != 0) {
                                list.add(empty);
                                numColumns++;
                                numColumns %= columnSpacing;
                            }
                        }
                        list.add(item);
                        // A full-width entry fills its own row, so the count restarts at 0. Normal
                        // cells count modulo the number of columns.
                        if (isFullSpanEntry(item)) {
                            numColumns = 0;
                        } else {
                            numColumns++;
                            numColumns %= columnSpacing;
                        }
                    }
                    // The last row is padded as well. With 3 columns, a trailing row of one match
                    // gets two empty cells.
                    while (numColumns != 0) {
                        list.add(empty);
                        numColumns++;
                        numColumns %= columnSpacing;
                    }
                    withoutEmpty = list;
                }
                // super.setItems is called here because the overridden setItems would call
                // rebuildRows again.
                super.setItems(withoutEmpty);
            }
        }

        public final boolean isFullSpanEntry(NestedDataMap item) {
            return item != null && isFullSpanType(item.getStringValue("display:type"));
        }

        public final boolean isFullSpanType(String displayType) {
            // "header", "section" and "divider" span the full row, and so does any type ending in
            // "_line" once dots are turned into underscores: "score.line" counts, "inline" does
            // not.
            return "header".equals(displayType) ||
                    "section".equals(displayType) ||
                    "divider".equals(displayType) ||
                    (displayType != null && displayType.replace(".", "_").endsWith("_line"));
        }

        @Override
        public String getItemType(NestedDataMap item, String defaultType) {
            // A "default" tile becomes "default_bet" when ViewFramework is ready, the match status
            // is not "postmatch", and odds:show is true or missing, because a missing value is
            // read as "1".
            String tile = super.getItemType(item, defaultType);
            // matches with visible odds use the betting variant of the default tile
            if ("default".equals(tile) && ViewFramework.ready &&
                    !"postmatch".equals(item.getStringValue("match:status")) &&
                    UiUtils.isTrueValue(item.getStringValueOr("odds:show", "1"))) {
                tile += "_bet";
            }
            return tile;
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemListAdapter.ItemHolder holder, final int position) {
            // Each holder type is filled from the entry at this position. The additional query at
            // the end applies to every holder.
            final NestedDataMap item = getItem(position);
            Logger.verbose(TAG, "Filling tile#" + position + " with data: " + item);
            if (holder instanceof PickerHolder) {
                PickerHolder pickers = (PickerHolder) holder;

                SelectorControl cs = pickers.competitionPicker;
                // Each picker is shown only when its item list is non-empty. Its items, navigation
                // buttons, titles and summary are set only in that case.
                cs.setVisible(getCompetitionItemsOf(ResultsFeed.this).size() > 0);
                if (getCompetitionItemsOf(ResultsFeed.this).size() > 0) {
                    cs.setItems(getCompetitionItemsOf(ResultsFeed.this));
                    UiUtils.setNavigationVisibility(isCompetitionFastSwitch(ResultsFeed.this),
                            cs.getPrevButton(), cs.getNextButton(),
                            getCompetitionItemsOf(ResultsFeed.this),
                            getCompetitionSummary(ResultsFeed.this));
                    cs.setParameters("Title.Competition", "Message.Competition");
                    cs.setDisplay(getCompetitionSummary(ResultsFeed.this), isCompetitionFastSwitch(ResultsFeed.this));
                }
                SelectorControl rs = pickers.roundPicker;
                rs.setVisible(getRoundItems(ResultsFeed.this).size() > 0);
                if (getRoundItems(ResultsFeed.this).size() > 0) {
                    rs.setItems(getRoundItems(ResultsFeed.this));
                    UiUtils.setNavigationVisibility(isRoundFastSwitch(ResultsFeed.this),
                            rs.getPrevButton(), rs.getNextButton(),
                            getRoundItems(ResultsFeed.this),
                            getRoundSummary(ResultsFeed.this));
                    rs.setParameters("Title.Round", "Message.Round");
                    rs.setDisplay(getRoundSummary(ResultsFeed.this), isRoundFastSwitch(ResultsFeed.this));
                }
                SelectorControl ss = pickers.seasonPicker;
                ss.setVisible(getSeasonItems(ResultsFeed.this).size() > 0);
                if (getSeasonItems(ResultsFeed.this).size() > 0) {
                    ss.setItems(getSeasonItems(ResultsFeed.this));
                    UiUtils.setNavigationVisibility(isSeasonFastSwitch(ResultsFeed.this),
                            ss.getPrevButton(), ss.getNextButton(),
                            getSeasonItems(ResultsFeed.this),
                            getSeasonSummary(ResultsFeed.this));
                    ss.setParameters("Title.Season", "Message.Season");
                    ss.setDisplay(getSeasonSummary(ResultsFeed.this), isSeasonFastSwitch(ResultsFeed.this));
                }
                // The sport controls are null-checked because the header layout may lack them.
                // Both follow the hasSportFilter flag.
                if (pickers.sportSelectContainer != null) {
                    pickers.sportSelectContainer.setVisibility(hasSportFilterActive(ResultsFeed.this) ? View.VISIBLE : View.GONE);
                }
                if (pickers.sportButton != null) {
                    pickers.sportButton.setVisibility(hasSportFilterActive(ResultsFeed.this) ? View.VISIBLE : View.GONE);
                }
                if (hasSportFilterActive(ResultsFeed.this)) {
                    // Show the active filter on the button.
                    String sportFilter = getSportFilter(ResultsFeed.this) != null ? getSportFilter(ResultsFeed.this) :
                            UiUtils.getString(context, "All.Sports");
                    // The label is the active sport name, or the "All.Sports" string when no
                    // filter is set, followed by a down-pointing triangle.
                    UiUtils.setText(pickers.sportButton, String.format(" %s \u25bd ", sportFilter));
                    pickers.sportButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is built when the button is clicked, so it lists the
                            // sport names from the latest result list. The current filter is shown
                            // in the CURRENT style.
                            OptionsDialogFragment fragment = OptionsDialogFragment.newInstance(getDialogContext(TileAdapter.this),
                                    "Title.Sport.Filter", "Message.Sport.Filter");

                            for (String item : (List<String>) getSportNames(ResultsFeed.this)) {
                                fragment.addOption(item,
                                        item.equals(getSportFilter(ResultsFeed.this)) ? OptionsDialogFragment.OptionStyle.CURRENT :
                                                OptionsDialogFragment.OptionStyle.DEFAULT, new Consumer<String>() {
                                            @Override
                                            public void accept(String selectedValue) {
                                                // setSportFilter calls trackView when the value
                                                // changes, which reloads filters and results.
                                                setSportFilter(selectedValue);
                                            }
                                        });
                            }
                            // The reset option is only offered when the "App.Button.NoFilter"
                            // string resolves to a value. Choosing it sets the filter back to
                            // null.
                            String noFilter = UiUtils.getString(getStringContext(TileAdapter.this), "App.Button.NoFilter");
                            if (noFilter != null) {
                                fragment.addOption(noFilter, OptionsDialogFragment.OptionStyle.DESTRUCTIVE,
                                        new Consumer<String>() {
                                            @Override
                                            public void accept(String selectedValue) {
                                                setSportFilter(null);
                                            }
                                        });
                            }
                            fragment.show();
                        }
                    });
                }
                // The live container is shown or hidden from hasLiveFilter on every bind.
                pickers.liveContainer.setVisibility(!hasLiveFilterActive(ResultsFeed.this) ? View.GONE : View.VISIBLE);
                // The checked listener is replaced on each bind. Each toggle goes through
                // setLiveOnly, which only refreshes when the value changes.
                pickers.liveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setLiveOnly(isChecked);
                    }
                });
            } else if (holder instanceof CompetitionHolder) {
                CompetitionHolder competitionHolder = (CompetitionHolder) holder;

                ItemListAdapter.setMappedText(competitionHolder.nameView, item, "competition:name");
                // The sport name is shown in parentheses, as "(Football)". It is omitted when
                // sport:name is missing.
                ItemListAdapter.setTextValue(competitionHolder.sportView, item.get("sport:name") != null ? "(" + item.get("sport:name") + ")" : null);
                // If no competition logo loads, the failure runnable tries the sport logo by
                // sport:id. If that fails too, it only logs.
                ItemListAdapter.loadImageWithOptions(competitionHolder.logoView, "competition", ImageLoader.ImageSize.SMALL, item, "competition:id", null,
                        new Runnable() {
                            @Override
                            public void run() {
                                Logger.debug(TAG, "No competition logo found on tile#" + position + ". Trying sport#" + item.get("sport:id") + " logo as fallback  ");
                                ItemListAdapter.loadImageWithOptions(competitionHolder.logoView, "sport", ImageLoader.ImageSize.SMALL, item, "sport:id", null, new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.debug(TAG, "No section logo image found on tile#" + position);
                                    }
                                });
                            }
                        });
                // A tap sends a show event for the section's competition id.
                competitionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewFramework.sendShowEvent(getCompetitionContext(TileAdapter.this),
                                "competition", item.getLongValue("competition:id"));
                    }
                });
            } else if (holder instanceof AdHolder) {
                // Ad views are bound before the match binding, on the adView found by the holder
                // or on the whole tile.
                UiUtils.bindAdViews(((AdHolder) holder).adView, item);
                MatchViewHolder matchHolder = (MatchViewHolder) holder;
                // The match binding uses the same layout name as createItemViewHolder, so a
                // betting tile binds with "prefix_default_bet".
                matchHolder.bind(prefix + "_" + getItemType(item, "default"), inflater, item);
                matchHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap broadcasts BROADCAST_SHOW_MATCH locally through
                        // LocalBroadcastManager, with the match id as the "idref" extra.
                        Intent intent = new Intent("BROADCAST_SHOW_MATCH");
                        intent.putExtra("idref", item.getLongValue("match:id"));
                        LocalBroadcastManager.getInstance(getBroadcastContext(TileAdapter.this)).sendBroadcast(intent);
                        Logger.verbose(TAG, "did send broadcast " + intent);
                    }
                });
                matchHolder.trackImpression();
            } else if (holder instanceof CaptionHolder) {
                CaptionHolder captionHolder = (CaptionHolder) holder;

                TextView captionView = captionHolder.captionView;
                if (captionView != null) {
                    // The caption was already formatted when filterEntries created the divider.
                    UiUtils.setText(captionView, item.getStringValue("caption"));
                }
            }

            // fill additional query to any view, when applicable.
            String query = item.getStringValue("query:additional");
            // Any entry may carry a query:additional. Only score and result-list tiles use it, to
            // load their sub-rows with the entry as the query argument.
            if (query != null && !query.isEmpty()) {
                if (holder instanceof ScoreTileHolder) {
                    ScoreTileHolder scoreHolder = (ScoreTileHolder) holder;
                    // The lists are created fresh on each bind, so scores from a recycled holder's
                    // earlier entry do not carry over.
                    List<String> homeScores = new ArrayList<>();
                    List<String> awayScores = new ArrayList<>();

                    DatabaseCache.getInstance(context).querySync(query, item, new Persistence.RowCallback() {
                        @Override
                        public void onRow(int index, NestedDataMap row) {
                            // Rows missing a home or away result add nothing to that side, so the
                            // two lists can differ in length.
                            if (row != null) {
                                String home = row.getStringValue("match:result:home");
                                if (home != null) {
                                    homeScores.add(home);
                                }
                                String away = row.getStringValue("match:result:away");
                                if (away != null) {
                                    awayScores.add(away);
                                }
                            }
                        }
                    }, new Persistence.Job2() {
                        @Override
                        public void run() {
                            // The completion job passes both lists to setScores, which may drop
                            // the first element of each list.
                            scoreHolder.setScores(homeScores, awayScores);
                        }
                    });
                } else if (holder instanceof GridTileHolder) {
                    GridTileHolder gridHolder = (GridTileHolder) holder;
                    List<NestedDataMap> subItems = new ArrayList<>();

                    DatabaseCache.getInstance(context).querySync(query, item, new Persistence.RowCallback() {
                        @Override
                        public void onRow(int index, NestedDataMap row) {
                            // Null and empty rows are skipped, so the column count in bindEntries
                            // counts only real entries.
                            if (row != null && !row.isEmpty()) {
                                subItems.add(row);
                            }
                        }
                    }, new Persistence.Job2() {
                        @Override
                        public void run() {
                            gridHolder.bindEntries(subItems);
                        }
                    });

                }
            }
        }

        /**
         * All four context accessors return the adapter's context. The click and dialog callbacks
         * reach it through them.
         */
        public static Context getCompetitionContext(TileAdapter o) {
            return o.context;
        }

        public static Context getBroadcastContext(TileAdapter o) {
            return o.context;
        }

        public static Context getStringContext(TileAdapter o) {
            return o.context;
        }

        public static Context getDialogContext(TileAdapter o) {
            return o.context;
        }

        @Override
        public void setItems(List<NestedDataMap> items) {
            super.setItems(items);
            rebuildRows();
        }
    }

    /**
     * Used by onResults to reach the adapter field as an ItemListAdapter.
     */
    public static ItemListAdapter getTileBinder(ResultsFeed o) {
        return o.adapter;
    }

    public static String sectionKeyOf(ResultsFeed o, NestedDataMap item) {
        return o.sectionKey(item);
    }

    /**
     * Returns the list as a raw List. The sport dialog casts it back to a list of strings.
     */
    public static List getSportNames(ResultsFeed o) {
        return o.sportNames;
    }

    public static String getSportFilter(ResultsFeed o) {
        return o.sportFilter;
    }

    public static boolean isLiveOnly(ResultsFeed o) {
        return o.liveOnly;
    }

    public static List getCompetitionItemsOf(ResultsFeed o) {
        return o.competitionItems;
    }

    public static boolean isCompetitionFastSwitch(ResultsFeed o) {
        return o.competitionFastSwitch;
    }

    public static String getCompetitionSummary(ResultsFeed o) {
        return o.competitionSummary;
    }

    public static List getSeasonItems(ResultsFeed o) {
        return o.seasonItems;
    }

    public static boolean isSeasonFastSwitch(ResultsFeed o) {
        return o.seasonFastSwitch;
    }

    public static String getSeasonSummary(ResultsFeed o) {
        return o.seasonSummary;
    }

    public static List getRoundItems(ResultsFeed o) {
        return o.roundItems;
    }

    public static boolean isRoundFastSwitch(ResultsFeed o) {
        return o.roundFastSwitch;
    }

    public static String getRoundSummary(ResultsFeed o) {
        return o.roundSummary;
    }

    public static boolean hasLiveFilterActive(ResultsFeed o) {
        return o.hasLiveFilter;
    }

    public static boolean hasSportFilterActive(ResultsFeed o) {
        return o.hasSportFilter;
    }

    /**
     * Exposes the log tag used by this feed.
     */
    public static String getTag() {
        return TAG;
    }
}
