/*
 * Turns a flat list of match maps into grouped sections and renders them as rows in a
 * RecyclerView. buildSections walks items once and fills the adapter's sections with EntryGroups
 * keyed by start and round suffix. TileAdapter.buildItems then flattens those sections into
 * header, matchday and match rows, which getItemViewType and onCreateViewHolder map to layouts.
 * The adapter's sections and sectionExpanded lists run in parallel by index, and each row carries
 * its section index, so collapsing a header turns that section's rows into empty tiles. The layout
 * listener set in inflateView feeds the measured width into widthDp, which chooses short or full
 * names when rows are bound.
 */
package app.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.compass.CompassButtonBar;
import app.data.BackgroundWorker;
import app.data.FavoritesDatabase;
import app.data2.NestedDataMap;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.ui.FavorableConfig;
import app.ui.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Expects adapter to be a TileAdapter: buildSections and inflateView cast it without checking.
 */
public abstract class TodayTileAdapter extends SeasonRoundController {

    /**
     * Input for buildSections. Order matters, because each match can only merge into the section
     * and entry group built just before it.
     */
    public final List<NestedDataMap> items = new ArrayList<>();
    /**
     * Match ids already placed during the current buildSections pass. It is cleared at the start
     * of each pass, so a repeated id within one pass is kept only at its first accepted
     * occurrence.
     */
    public final Set<Long> seenMatchIds = new HashSet<>();
    /**
     * Read only in the branch where roundSelectorEnabled is false. When set, the single section's
     * entry groups are re-sorted by start string after each addition.
     */
    public boolean sortByStart = false;

    public TodayTileAdapter(Context context, LayoutInflater inflater, String renderTarget) {
        super(context, inflater, renderTarget);
    }

    /**
     * Filter hook called for each item that has a start and an unseen id. Returning false skips
     * the item without recording its id, so a later item with that id can still be accepted.
     */
    public boolean acceptsMatch(NestedDataMap m) {
        return true;
    }

    @Override
    public View inflateView(int layoutResource, CompassButtonBar buttonBar) {
        // The parent builds the view first; only then does recyclerView exist to be handed to the
        // adapter as listView.
        View container = super.inflateView(layoutResource, buttonBar);
        ((TileAdapter)adapter).listView = recyclerView;

        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The width is converted to dp on every layout pass. The adapter is refreshed only
                // when that value differs from the stored widthDp, so repeated layouts at the same
                // width do not rebind every row.
                int width = UiUtils.pxToDp(context, right - left);
                if (adapter instanceof TileAdapter && ((TileAdapter) adapter).widthDp != width) {
                    ((TileAdapter)adapter).widthDp = width;
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        return container;
    }

    /**
     * Clears the adapter's sections and flags first, so both lists are rebuilt from index 0 and
     * stay aligned. The whole pass runs while holding the controller's monitor.
     */
    public void buildSections() {
        synchronized (this) {
            ((TileAdapter)adapter).sections.clear();
            ((TileAdapter)adapter).sectionExpanded.clear();
            seenMatchIds.clear();
            for (NestedDataMap item : items) {
                // Items without a start string or a match id, ids already placed in this pass, and
                // items rejected by acceptsMatch are skipped before any grouping.
                String start = item.getStringValue("match:start");
                if (start == null) continue;
                Long matchId = item.getLongValue("match:id");
                if (matchId == null || seenMatchIds.contains(matchId)) continue;
                if (!acceptsMatch(item)) continue;
                // Round mode: consecutive items of the same competition share a section. Within
                // it, consecutive items with equal start and suffix share one EntryGroup.
                if (roundSelectorEnabled) {
                    // The suffix is the round name, prefixed with the matchday when that is
                    // positive. Matchday 3 and round "Final" give "3. Final"; a null or zero
                    // matchday leaves "Final"; a missing round name with no matchday gives "".
                    String suffix = item.getStringValueOr("round:name", "");
                    final Long matchday = item.getLongValue("match:matchday");
                    if (matchday != null && matchday > 0) {
                        suffix = matchday + ". " + suffix;
                    }
                    // Only the last section is a candidate for merging, so a competition that
                    // reappears after another one starts a new section.
                    Section section = null;
                    if (((TileAdapter)adapter).sections.size() != 0) {
                        section = ((TileAdapter)adapter).sections.get(((TileAdapter)adapter).sections.size() - 1);
                    }
                    Long competitionId = item.getLongValue("competition:id");
                    EntryGroup entryGroup = EntryGroup.ofSingle(start, suffix, item);
                    // Opens a new section when the item has a competition id that differs from the
                    // last section's id, or when there is no last section. The new section takes
                    // its id and name from this item, and a true flag keeps sectionExpanded
                    // aligned.
                    if (competitionId != null && (((TileAdapter)adapter).sections.size() == 0 ||
                            (section == null || competitionId != section.id))) {
                        section = Section.ofSingle(competitionId, suffix, entryGroup);
                        ((TileAdapter)adapter).sections.add(section);
                        ((TileAdapter)adapter).sectionExpanded.add(true);
                    } else {
                        // Reached when the id matches the last section or the item has no
                        // competition id, so an id-less item joins whatever section came last.
                        // With no id and no section at all, a section with id 0 is made and only
                        // its flag is added, because the section itself is appended after merging.
                        // Otherwise the last section is removed so a rebuilt copy can replace it.
                        if (competitionId == null && section == null) {
                            section = Section.ofSingle(0, suffix, entryGroup);
                            ((TileAdapter)adapter).sectionExpanded.add(true);
                        } else {
                            ((TileAdapter)adapter).sections.remove(section);
                        }
                        // merge into the last entry group when start and round match
                        EntryGroup lastEntry = section.entries.get(section.entries.size() - 1);
                        // Starts a one-item group. If the last group has the same start and
                        // suffix, that group's own list is extended instead (the contains check
                        // avoids adding the same map twice), and the old group is dropped so the
                        // rebuilt one takes its place at the end.
                        List<NestedDataMap> groupItems = new ArrayList<>();
                        groupItems.add(item);
                        // For example, two matches with start "S" and suffix "2. Final" end up in
                        // one group of two, while a third with start "T" opens a new group in the
                        // same section.
                        if (start.equals(lastEntry.start) && suffix.equals(lastEntry.suffix)) {
                            groupItems = lastEntry.items;
                            if (!groupItems.contains(item)) {
                                groupItems.add(item);
                            }
                            section.entries.remove(section.entries.size() - 1);
                        }
                        // The section is re-added as a new Section that shares the same entries
                        // list. Its name survives only while each merged suffix equals it:
                        // suffixes "1. X" then "2. X" leave the name "", and buildItems then shows
                        // each suffix on its matchday row instead.
                        EntryGroup entryGroup2 = EntryGroup.of(start, suffix, groupItems);
                        section.entries.add(entryGroup2);
                        ((TileAdapter)adapter).sections.add(Section.of(section.id, suffix.equals(section.name) ? suffix : "", section.entries));
                    }
                } else {
                    // Flat mode: every accepted item goes into one section with id 0 and a null
                    // name. Each item gets its own EntryGroup with no suffix, so no header row is
                    // produced and every match has its own matchday row.
                    Section section = null;
                    if (((TileAdapter)adapter).sections.size() != 0) {
                        section = ((TileAdapter)adapter).sections.get(((TileAdapter)adapter).sections.size() - 1);
                    }
                    EntryGroup entryGroup = EntryGroup.ofSingle(start, null, item);
                    if (section == null) {
                        section = Section.ofSingle(0, null, entryGroup);
                        ((TileAdapter)adapter).sections.add(section);
                        ((TileAdapter)adapter).sectionExpanded.add(true);
                    } else {
                        List<EntryGroup> entries = section.entries;
                        entries.add(entryGroup);
                        // Sorting compares the raw start strings, not parsed dates. Running it
                        // after each addition keeps the list ordered as it grows.
                        if (sortByStart) {
                            Collections.sort(entries, new Comparator<EntryGroup>() {
                                @Override
                                public int compare(EntryGroup s1, EntryGroup s2) {
                                    return s1.start.compareTo(s2.start);
                                }
                            });
                        }
                        section.entries = entries;
                    }
                }
                // The id is recorded only after the item has been placed.
                seenMatchIds.add(matchId);
            }
        }
    }

    /**
     * A run of consecutive matches. id is the competition id, or 0 for flat mode and for id-less
     * items that open the first section; buildItems emits no header for id 0.
     */
    public static class Section {
        public long id;
        public String name;
        public List<EntryGroup> entries;

        /**
         * Wraps the group in a new mutable list, so later merges can add to or remove from
         * entries.
         */
        public static Section ofSingle(long id, String name, EntryGroup item) {
            List<EntryGroup> entries = new ArrayList<>(); entries.add(item);
            return of(id, name, entries);
        }

        /**
         * Stores the given list itself; buildSections relies on this to carry the same entries
         * list into a rebuilt section.
         */
        public static Section of(long id, String name, List<EntryGroup> entries) {
            final Section result = new Section();
            result.id = id;
            result.name = name;
            result.entries = entries;
            return result;
        }
    }

    /**
     * Matches sharing a start string and round suffix; suffix is null in flat mode.
     */
    public static class EntryGroup {
        public String start;
        public String suffix;
        public List<NestedDataMap> items;

        public static EntryGroup ofSingle(String start, String suffix, NestedDataMap item) {
            List<NestedDataMap> entries = new ArrayList<>(); entries.add(item);
            return of(start, suffix, entries);
        }

        /**
         * Keeps the caller's list, so a group built from lastEntry.items shares that list with the
         * group it replaces.
         */
        public static EntryGroup of(String start, String suffix, List<NestedDataMap> items) {
            final EntryGroup result = new EntryGroup();
            result.start = start;
            result.suffix = suffix;
            result.items = items;
            return result;
        }
    }

    /**
     * Owns the section model and renders it. sections and sectionExpanded must have equal length,
     * because view types and the header toggle look up the flag by section index and treat an
     * out-of-range index as collapsed.
     */
    public static class TileAdapter extends ItemListAdapter {

        public final List<Section> sections = new ArrayList<>();
        public final List<Boolean> sectionExpanded = new ArrayList<>();
        /**
         * Formats matchday rows in German; built once per adapter.
         */
        public final SimpleDateFormat dateFormat;
        /**
         * Set by the layout listener from inflateView. It starts at 0, so rows bound before the
         * first layout use short team names and, in ranking rows, micronames.
         */
        public int widthDp;
        public final Drawable teamPlaceholder, personPlaceholder;
        public View listView;

        public TileAdapter(LayoutInflater inflater, int padding, boolean abbreviation) {
            super(inflater, padding);
            // With abbreviation the rows show the date only; without it, " um " and the 24-hour
            // time are appended.
            this.dateFormat = new SimpleDateFormat(abbreviation ? "EEEE, dd. MMMM yyyy" : "EEEE, dd. MMMM yyyy 'um' HH:mm", Locale.GERMANY);
            // Looked up once and passed to loadImageWithOptions in bindLogo for every person or
            // team logo.
            this.teamPlaceholder = UiUtils.getDrawable(context, "no_logo_small");
            this.personPlaceholder = UiUtils.getDrawable(context, "dummy_s");
        }

        /**
         * Flattens sections into the row list. Each section yields an optional header, then, for
         * each entry group, a matchday row followed by its matches. Every row carries its section
         * index.
         */
        public List<NestedDataMap> buildItems() {
            synchronized (this) {
                final List<NestedDataMap> result = new ArrayList<>();
                for (int i = 0; i < sections.size(); i++) {
                    final Section section = sections.get(i);
                    // Sections with id 0 get no header row, so nothing in the list can collapse
                    // them.
                    if (section.id != 0) {
                        final NestedDataMap item = new NestedDataMap();
                        item.put("id", section.id);
                        item.put("section", i);
                        if (section.name != null) {
                            item.put("round", section.name);
                        }
                        // The header text comes from the first match of the first group: the sport
                        // name for a prematch resultlist tile, otherwise the competition name.
                        final NestedDataMap match = section.entries.get(0).items.get(0);
                        String title;
                        if ("resultlist".equals(match.get("sport:tile_type"))
                                && "prematch".equals(match.get("match:status"))) {
                            title = match.getStringValue("sport:name");
                        } else {
                            title = "" + match.get("competition:name");
                        }
                        Long gender = section.entries.get(0).items.get(0).getLongValue("competition:gender");
                        // A gender value of 2 appends a space and the female sign to the title.
                        if (gender != null && 2 == gender) {
                            title += " \u2640";
                        }
                        item.put("name", title);
                        final Long sportId = section.entries.get(0).items.get(0).getLongValue("sport:id");
                        if (sportId != null) {
                            item.put("sportid", sportId);
                        }
                        // The header holds the live entries list, not a snapshot.
                        item.put("entries", section.entries);
                        result.add(item);
                    }
                    for (EntryGroup entry: section.entries) {
                        final NestedDataMap item = new NestedDataMap();
                        item.put("start", entry.start);
                        item.put("section", i);
                        // The suffix is shown on the matchday row only when it differs from the
                        // section name, which the header already shows as round. For example, name
                        // "" and suffix "2. X" give the row suffix ", 2. X".
                        if (entry.suffix != null && !entry.suffix.equals(section.name)) {
                            item.put("suffix", ", " + entry.suffix);
                        }
                        result.add(item);
                        for (NestedDataMap match : entry.items) {
                            // The match maps from items are stamped in place, so those same
                            // objects gain a "section" key.
                            match.put("section", i);
                            result.add(match);
                        }
                    }
                }
                return result;
            }
        }

        /**
         * filterCompetition selects the home keys when true and the away keys when false. A person
         * id takes precedence over a team id. The flag is hidden first so a recycled row bound as
         * a team does not keep an old flag.
         */
        public final void bindLogo(boolean filterCompetition, final ImageView logo, final ImageView flag, NestedDataMap item) {
            if (flag != null) {
                flag.setVisibility(View.GONE);
            }
            if (item.get(filterCompetition ? "person:id:home" : "person:id:away") != null) {
                loadImageWithOptions(logo, "person", ImageLoader.ImageSize.SMALL, item, filterCompetition ? "person:id:home" : "person:id:away", personPlaceholder, null);
                if (flag != null && item.get(filterCompetition ? "person:country_id:home" : "person:country_id:away") != null) {
                    // Clears any flag image left from a previously bound row before loading the
                    // new one.
                    flag.setImageBitmap(null);
                    flag.setVisibility(View.VISIBLE);
                    loadImageSimple(flag, "country", ImageLoader.ImageSize.SMALL, item, filterCompetition ? "person:country_id:home" : "person:country_id:away");
                }
            } else {
                loadImageWithOptions(logo, "team", ImageLoader.ImageSize.SMALL, item, filterCompetition ? "team:id:home" : "team:id:away", teamPlaceholder, null);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // View types: 0 for rows with a Long "id" (which buildItems sets on headers), 1
            // matchday, 2 match, 4 prematch resultlist, 5 other resultlist, 6 a non-expanded row
            // at position 0, and 3 any other row.
            final NestedDataMap item = getItem(position);
            if (item.getLongValue("id") != null) return 0;

            final Integer section = (Integer) item.get("section");
            // Rows of a collapsed section, rows with no section, and rows whose index is past
            // sectionExpanded fall through to types 6 and 3, which inflate the no-matches and
            // empty tile layouts.
            if (section != null && sectionExpanded != null && sectionExpanded.size() > section && sectionExpanded.get(section)) {
                if (item.getStringValue("start") != null) {
                    return 1;
                }
                if ("resultlist".equals(item.get("sport:tile_type"))) {
                    return "prematch".equals(item.get("match:status")) ? 4 : 5;
                }
                return 2;
            }
            if (position == 0) {
                return 6;
            }
            return 3;
        }

        /**
         * Dispatches on holder class, which onCreateViewHolder chose from the view type. A plain
         * ItemHolder (type 3) gets no binding.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
            final NestedDataMap item = getItem(position);
            if (holder instanceof SectionHeaderHolder) {
                final SectionHeaderHolder header = (SectionHeaderHolder)holder;
                setMappedText(header.nameLabel, item, "name");
                setMappedText(header.titleLabel, item, "round");
                final ImageView image = header.image;
                // The runnable handed to loadImageWithOptions loads the sport image into the same
                // view, and only when the header has a sportid.
                loadImageWithOptions(image, "competition", ImageLoader.ImageSize.SMALL, item, "id", null, new Runnable() {
                    @Override
                    public void run() {
                        if (item.get("sportid") != null) {
                            loadImageSimple(image, "sport", ImageLoader.ImageSize.SMALL, item, "sportid");
                        }
                    }
                });
                final int sectionIndex = (int) item.get("section");
                // While this is true the wrapped toggle listener ignores changes. That way,
                // setChecked on a recycled header does not fire the previous binding's listener
                // and overwrite another section's flag.
                header.bindingInProgress = true;
                if (sectionExpanded != null && sectionExpanded.size() > sectionIndex) {
                    if(header.sectionToggle != null) {
                        header.sectionToggle.setChecked(sectionExpanded.get(sectionIndex));
                    }
                }
                header.setOnSectionCheckedListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (sectionExpanded != null && sectionExpanded.size() > sectionIndex) {
                            // Toggling stores the new flag and rebinds all rows, so the section's
                            // rows switch between their normal types and empty type 3.
                            sectionExpanded.set(sectionIndex, isChecked);
                            notifyDataSetChanged();
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A header click opens the competition whose id is stored on the header.
                        ViewFramework.sendShowEvent(context, "competition", item.getLongValue("id"));
                    }
                });
                header.bindingInProgress = false;
            } else if (holder instanceof MatchdayHolder) {
                String start = item.getStringValue("start");
                try {
                    // A start that fails to parse, or parses to null, is shown unchanged. Any
                    // suffix built in buildItems is appended either way.
                    final Date date = UiUtils.newDateTimeFormat().parse(start);
                    if (date != null) {
                        start = dateFormat.format(date);
                    }
                } catch (Exception e) {
                    // ignore
                }
                final String suffix = item.getStringValue("suffix");
                setTextValue(((MatchdayHolder) holder).nameLabel, start + (suffix != null ? suffix : ""));
            } else if (holder instanceof MatchHolder) {
                // A refresh event is raised for every bound match row, before any view is filled.
                BackgroundWorker.getInstance(context).performEvent("match.refresh", item);
                final MatchHolder matchHolder = (MatchHolder) holder;
                // Holder subclasses are tested before the general case. Prematch resultlist rows
                // show the competition's country flag and name, ranking rows show three placement
                // columns, and every other MatchHolder gets the full home/away layout.
                if (holder instanceof UpcomingResultHolder) {
                    loadImageSimple(((UpcomingResultHolder) matchHolder).flagHome, "country", ImageLoader.ImageSize.MEDIUM, item, "competition:country_id");
                    setMappedText(matchHolder.labelHome, item, "competition:name");
                } else if (holder instanceof RankingHolder) {
                    UiUtils.applyMatchStatusColors(context, holder.itemView, item, null, null);
                    int columns = 3;
                    // Columns 1 to 3 map to the left, middle and right sub-views.
                    for (int i = 1; i <= columns; i++) {
                        ((RankingHolder)holder).bindColumn(context, item, widthDp, i);
                    }
                } else {
                    UiUtils.applyMatchStatusColors(context, holder.itemView, item, new String[]{"result"}, new String[]{"labelHome", "labelAway"});
                    // At 480 dp or less the short team names are tried first, with the full names
                    // as the fallback key; above 480 dp both keys are the full name.
                    setMappedTextWithFallback(matchHolder.labelHome, item, widthDp <= 480 ? "team:shortname:home" : "team:name:home", "team:name:home");
                    setMappedTextWithFallback(matchHolder.labelAway, item, widthDp <= 480 ? "team:shortname:away" : "team:name:away", "team:name:away");
                    setMappedText(matchHolder.resultLabel, item, "match:result");
                    // Prematch rows replace the result with the kickoff time as HH:mm. When
                    // match:time_known is the Long 0, "- : -" overrides it.
                    if ("prematch".equals(item.get("match:status"))) {
                        try {
                            final Date date = UiUtils.newDateTimeFormat().parse(item.getStringValue("match:start"));
                            if (date != null) {
                                final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.GERMANY);
                                UiUtils.setText(matchHolder.resultLabel, timeFormat.format(date));
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                        final Object timeKnown = item.get("match:time_known");
                        if (timeKnown instanceof Long && 0 == (Long)timeKnown) {
                            UiUtils.setText(matchHolder.resultLabel, "- : -");
                        }
                    }
                    if (matchHolder.dateLabel != null) {
                        // Live matches show the current minute with a trailing dot (67 becomes
                        // "67."), or "LIVE" when the minute is missing or of another type. Other
                        // matches show the start date as dd.MM.yy.
                        if ("live".equals(item.get("match:status"))) {
                            final Object minute = item.get("match:current_minute");
                            if (minute instanceof String) {
                                UiUtils.setText(matchHolder.dateLabel, minute + ".");
                            } else if (minute instanceof Integer || minute instanceof Long) {
                                UiUtils.setText(matchHolder.dateLabel, minute + ".");
                            } else {
                                UiUtils.setText(matchHolder.dateLabel, "LIVE");
                            }
                        } else {
                            try {
                                final Date date = UiUtils.newDateTimeFormat().parse(item.getStringValue("match:start"));
                                if (date != null) {
                                    final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yy", Locale.GERMANY);
                                    UiUtils.setText(matchHolder.dateLabel, dateTimeFormat.format(date));
                                }
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    }
                    if (matchHolder.background != null) {
                        String background = item.getStringValue("competition:background_image");
                        // Without a background image the view's background is cleared, so a
                        // recycled row does not keep the previous competition's image.
                        if (background == null) {
                            matchHolder.background.setBackground(null);
                        } else {
                            UiUtils.loadImage(inflater.getContext(), background, matchHolder.background);
                        }
                    }
                    if (matchHolder.favButton != null) {
                        final Long matchId = item.getLongValue("match:id");
                        final FavoritesDatabase favorites = FavoritesDatabase.getInstance(context);
                        final String matchDesc = item.describeMatch();
                        // The button stays visible for a match already marked as a favorite even
                        // when it is not favorable. It gets a click handler only when the match
                        // has an id and is favorable; otherwise any earlier handler is removed.
                        final boolean isFav = favorites.isFavorite("match", matchId);
                        matchHolder.favButton.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                                UiUtils.getMipmapId(context, isFav ? "fav_on" : "fav_off")));
                        matchHolder.favButton.setVisibility(isFav || FavorableConfig.isFavorable("match", item) ? View.VISIBLE : View.INVISIBLE);
                        if (matchId != null && FavorableConfig.isFavorable("match", item)) {
                            matchHolder.favButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The state is read again on each click rather than taken from
                                    // binding, so repeated taps alternate between remove and
                                    // create. The icon is then set to the opposite of the state
                                    // that was read.
                                    final boolean isFav = favorites.isFavorite("match", matchId);
                                    if (isFav) {
                                        favorites.removeFavorite("match", matchId);
                                    } else {
                                        favorites.createFavorite("match", matchId, matchDesc, 0, null);
                                    }
                                    matchHolder.favButton.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                                            UiUtils.getMipmapId(context, !isFav ? "fav_on" : "fav_off")));
                                }
                            });
                        } else {
                            matchHolder.favButton.setOnClickListener(null);
                        }
                    }
                    // true binds the home logo and flag, false the away ones.
                    bindLogo(true, matchHolder.logoHome, matchHolder.flagHome, item);
                    bindLogo(false, matchHolder.logoAway, matchHolder.flagAway, item);
                }
                // The match id is kept as the view tag and read back on click, then sent in a
                // local broadcast as idref.
                holder.itemView.setTag(item.get("match:id"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("BROADCAST_SHOW_MATCH");
                        intent.putExtra("idref", (Long) v.getTag());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                });
            }
        }

        public static class MatchHolder extends ItemHolder {
            public final TextView labelHome;
            public final TextView labelAway;
            public final TextView resultLabel;
            public final TextView dateLabel;
            public final ImageView logoHome;
            public final ImageView logoAway;
            public final ImageView flagHome;
            public final ImageView flagAway;
            public final ImageView background;
            public final ImageButton favButton;

            public MatchHolder(View itemView) {
                super(itemView);
                // Views are looked up by name, so a layout lacking one leaves that field null. The
                // bind code checks dateLabel, background and favButton before use, and bindLogo
                // checks the flag views.
                labelHome = (TextView) UiUtils.findViewByName(itemView, "labelHome");
                labelAway = (TextView) UiUtils.findViewByName(itemView, "labelAway");
                resultLabel = (TextView) UiUtils.findViewByName(itemView, "result");
                dateLabel = (TextView) UiUtils.findViewByName(itemView, "date");
                logoHome = (ImageView) UiUtils.findViewByName(itemView, "logoHome");
                logoAway = (ImageView) UiUtils.findViewByName(itemView, "logoAway");
                flagHome = (ImageView) UiUtils.findViewByName(itemView, "flagHome");
                flagAway = (ImageView) UiUtils.findViewByName(itemView, "flagAway");
                background = (ImageView) UiUtils.findViewByName(itemView, "background");
                favButton = (ImageButton) UiUtils.findViewByName(itemView, "favButton");
            }
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 3 and any unlisted type fall back to the empty tile layout and a plain
            // ItemHolder.
            int layoutId;
            switch (viewType) {
                case 0: layoutId = UiUtils.getLayoutId(context, "content_today_tile"); break;
                case 1: layoutId = UiUtils.getLayoutId(context, "content_today_tile_matchday"); break;
                case 2: layoutId = UiUtils.getLayoutId(context, "content_today_tile_match"); break;
                case 4: layoutId = UiUtils.getLayoutId(context, "content_today_tile_upcoming_resultlist"); break;
                case 5: layoutId = UiUtils.getLayoutId(context, "content_today_tile_resultlist"); break;
                case 6: layoutId = UiUtils.getLayoutId(context, "content_today_tile_no_matches"); break;
                default: layoutId = UiUtils.getLayoutId(context, "content_tile_empty"); break;
            }
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            switch (viewType) {
                case 0: return new SectionHeaderHolder(view);
                case 1: return new MatchdayHolder(view);
                case 2: return new MatchHolder(view);
                case 4: return new UpcomingResultHolder(view);
                case 5: return new RankingHolder(view);
                case 6: return new NoMatchesHolder(view);
            }
            return new ItemHolder(view);
        }

        /**
         * Adds no views; the subclass only routes rows into the upcoming-resultlist branch of
         * onBindViewHolder.
         */
        public static class UpcomingResultHolder extends MatchHolder {
            public UpcomingResultHolder(View itemView) {
                super(itemView);
            }
        }

        public static class RankingHolder extends MatchHolder {
            public View leftView, middleView, rightView;

            public RankingHolder(View itemView) {
                super(itemView);
                leftView = UiUtils.findViewByName(itemView, "left");
                middleView = UiUtils.findViewByName(itemView, "middle");
                rightView = UiUtils.findViewByName(itemView, "right");
            }

            /**
             * The placement label comes from the column number: column 2 gives "2.".
             */
            public final String rankLabel(int column) {
                return column + ".";
            }

            /**
             * Columns outside 1 to 3 bind nothing.
             */
            public void bindColumn(Context context, NestedDataMap item, int widthDp, int column) {
                switch (column) {
                    case 1:
                        bindPlayer(context, item, leftView, widthDp, column);
                        break;
                    case 2:
                        bindPlayer(context, item, middleView, widthDp, column);
                        break;
                    case 3:
                        bindPlayer(context, item, rightView, widthDp, column);
                        break;
                }
            }

            /**
             * Returns early when the sub-view is absent. A person id for the column wins over a
             * team id; with neither, the title, image and flag are cleared. The result line is
             * filled whenever item is non-null.
             */
            public final void bindPlayer(final Context context, final NestedDataMap item, View headerView, final int widthDp, final int column) {
                if (headerView == null) {
                    return;
                }
                final TextView idView = (TextView) UiUtils.findViewByName(headerView, "id");
                UiUtils.setText(idView, rankLabel(column));
                final TextView titleView = (TextView) UiUtils.findViewByName(headerView, "title");
                final ImageView imageView = (ImageView) UiUtils.findViewByName(headerView, "image");
                final ImageView flagView = (ImageView) UiUtils.findViewByName(headerView, "flag");
                if (titleView != null && item != null) {
                    if (item.get("person:id:" + column) != null) {
                        // The name key depends on width: below 360 dp the microname, above 480 dp
                        // the full name, otherwise the short name. For example, 400 dp and column
                        // 2 read "person:shortname:2".
                        String label = item.getStringValue((widthDp < 360 ? "person:microname" : (widthDp > 480 ? "person:name" : "person:shortname")) + ":" + column);
                        UiUtils.setText(titleView, label);
                        final ImageLoader.ImageSize imageSize = ImageLoader.ImageSize.SMALL;
                        // The runnable given with the person image sets the dummy_s placeholder,
                        // and the one given with the flag clears the flag.
                        loadImage(context, imageView, "person", imageSize, item, "person:id:" + column, null, new Runnable() {
                            @Override
                            public void run() {
                                setDrawableByName(imageView, "dummy_s", "mipmap");
                            }
                        });
                        loadImage(context, flagView, "country", imageSize, item, "person:country_id:" + column, null, new Runnable() {
                            @Override
                            public void run() {
                                if (flagView != null) {
                                    flagView.setImageDrawable(null);
                                }
                            }
                        });
                    } else if (item.get("team:id:" + column) != null) {
                        String label = item.getStringValue((widthDp < 360 ? "team:microname" : (widthDp > 480 ? "team:name" : "team:shortname")) + ":" + column);
                        UiUtils.setText(titleView, label);
                        final ImageLoader.ImageSize imageSize = ImageLoader.ImageSize.SMALL;
                        // The team's flag reads the key team:country:id:, not the
                        // person:country_id: form used for persons.
                        loadImage(context, flagView, "country", imageSize, item, "team:country:id:" + column, null, null);
                        loadImage(context, imageView, "team", imageSize, item, "team:id:" + column, null, new Runnable() {
                            @Override
                            public void run() {
                                if (flagView != null) {
                                    flagView.setImageDrawable(null);
                                }
                                // fall back to the country image when the team logo is missing
                                loadImage(context, imageView, "country", ImageLoader.ImageSize.SMALL, item, "team:country:id:" + column, null, new Runnable() {
                                    @Override
                                    public void run() {
                                        setDrawableByName(imageView, "dummy_s", "mipmap");
                                    }
                                });
                            }
                        });
                    } else {
                        // With no competitor in this column, the text is cleared and the image
                        // reset to the placeholder, so a recycled row shows nothing stale.
                        UiUtils.setText(titleView, null);
                        setDrawableByName(imageView, "dummy_s", "mipmap");
                        if (flagView != null) {
                            flagView.setImageDrawable(null);
                        }
                    }
                }
                final TextView resultLine = (TextView) UiUtils.findViewByName(headerView, "resultLine");
                if (item != null) {
                    // Reads match:result:<column>, for example match:result:1 for the left column.
                    UiUtils.setText(resultLine, item.getStringValue("match:result:" + column));
                }
            }
        }

        /**
         * Also a MatchHolder, so onBindViewHolder binds it through the general match branch.
         */
        public static class NoMatchesHolder extends MatchHolder {
            public NoMatchesHolder(View itemView) {
                super(itemView);
            }
        }

        public static class MatchdayHolder extends ItemHolder {
            public final TextView nameLabel;

            public MatchdayHolder(View itemView) {
                super(itemView);
                nameLabel = (TextView) UiUtils.findViewByName(itemView, "name");
            }
        }

        public static class SectionHeaderHolder extends ItemHolder {
            /**
             * Set around the programmatic setChecked call in onBindViewHolder, so the toggle
             * wrapper can tell binding apart from a user change.
             */
            public boolean bindingInProgress = false;
            public final TextView nameLabel;
            public final TextView titleLabel;
            public final ImageView image;
            public final ToggleButton sectionToggle;

            public SectionHeaderHolder(View headerView) {
                super(headerView);
                nameLabel = (TextView) UiUtils.findViewByName(headerView, "name");
                titleLabel = (TextView) UiUtils.findViewByName(headerView, "title");
                image = (ImageView) UiUtils.findViewByName(headerView, "image");
                sectionToggle = (ToggleButton) UiUtils.findViewByName(headerView, "showSection");
            }

            /**
             * Replaces any earlier toggle listener with a wrapper that forwards only when
             * bindingInProgress is false. It does nothing when the layout has no showSection
             * toggle.
             */
            public void setOnSectionCheckedListener(final CompoundButton.OnCheckedChangeListener listener) {
                if (sectionToggle != null) {
                    sectionToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // ignore changes made while binding
                            if (!bindingInProgress) {
                                if (listener != null) {
                                    listener.onCheckedChanged(compoundButton, isChecked);
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}
