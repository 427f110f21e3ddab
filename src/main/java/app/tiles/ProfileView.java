/*
 * Shows a person's profile as three tile sections: data, KPIs and honours. Each section binds into
 * its own grid view named grid_ plus the section index. bindSectionData regroups KPI entries by
 * team before storing them, then attaches a ProfileSectionAdapter. Section 0 gets a header row
 * plus one entries row, KPI styles get paged tiles, and the rest fall back to TileRowAdapter. In
 * header mode a layout listener recomputes the columns value from the entries row height while
 * animation phase 2 runs, and reloads the list when it changes.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.controller.ItemListAdapter;
import app.controller.SectionTileAdapter;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.match.view.AutoColumnRecyclerView;
import app.ui.UiUtils;

public class ProfileView extends SectionTileAdapter {
    public static final String TAG = "b0";
    public final LayoutInflater inflater;
    /**
     * The view key is reused as the style prefix, so for key "player" the KPI section style
     * becomes "player_kpis".
     */
    public final String name;

    public ProfileView(String viewKey, Context context, LayoutInflater inflater) {
        super(viewKey, context, inflater);
        this.name = viewKey;
        this.inflater = inflater;
        // List order fixes the section indices: 0 data (no title), 1 kpis, 2 honours. The index
        // picks both the grid name and whether the adapter shows a header.
        sections = new ArrayList<>();
        sections.add(new Section(null, "data"));
        sections.add(new Section(UiUtils.getString(context, "Profile.Data"), "kpis"));
        sections.add(new Section(UiUtils.getString(context, "Overview.Trophies"), "honours"));
    }

    @Override
    public void bindSectionData(int section_num, String style_key,
                                List<NestedDataMap> entries) {
        Logger.verbose(TAG, "shall handle section#" + section_num + " " + style_key
                + " with entries: " + entries);
        if ("kpis".equals(style_key)) {
            // Team ids are kept in first-seen order. Entries without a team id are left out here
            // and are dropped from the regrouped list.
            List<Long> team_ids = new ArrayList<Long>();
            Map<Long, List<NestedDataMap>> team_entries = new HashMap<>();
            for (NestedDataMap entry : entries) {
                Long team_id = entry.getLongValue("team:id");
                if ((team_id != null) && !team_ids.contains(team_id)) {
                    team_ids.add(team_id);
                }
            }
            // Each matching entry is changed in place so that its four label/value slots hold
            // matches, goals, yellow cards and assists. For team ids 7, 9, 7 the result is
            // team_ids [7, 9] with entries [e0, e2] under 7 and [e1] under 9.
            for (Long team_id : team_ids) {
                for (NestedDataMap entry : entries) {
                    if (team_id.equals(entry.getLongValue("team:id"))) {
                        entry.put("label0", UiUtils.getString(context, "KPI.Matches"));
                        entry.put("label1", UiUtils.getString(context, "KPI.Goals"));
                        entry.put("label2", UiUtils.getString(context, "KPI.Cards"));
                        entry.put("label3", UiUtils.getString(context, "KPI.Assists"));
                        entry.put("value0", entry.getLongValue("person:stats:playing"));
                        entry.put("value1", entry.getLongValue("person:stats:score"));
                        entry.put("value2", entry.getLongValue("person:stats:yellow-cards"));
                        entry.put("value3", entry.getLongValue("person:stats:assists"));
                        // Get-or-create: the first entry of a team starts its list, and putting
                        // the list back each time is harmless since it is the same object.
                        List<NestedDataMap> entry_list = team_entries.get(team_id);
                        if (entry_list == null) {
                            entry_list = new ArrayList<>();
                        }
                        entry_list.add(entry);
                        team_entries.put(team_id, entry_list);
                    }
                }
            }
            // The KPI section now holds one wrapper per team carrying "team:id" and that team's
            // "entries". If no entry had a team id, this list is empty and the grid gets no
            // adapter.
            entries = new ArrayList<>();
            for (Long team_id : team_ids) {
                NestedDataMap entry = new NestedDataMap();
                entry.put("team:id", team_id);
                entry.put("entries", team_entries.get(team_id));
                entries.add(entry);
            }
        }
        setSectionData(section_num, entries);
        // The grid is looked up by name inside this controller's view, and only an
        // AutoColumnRecyclerView is given an adapter.
        View view = UiUtils.findViewByName(getView(), "grid_" + section_num);
        if (view instanceof AutoColumnRecyclerView) {
            ProfileSectionAdapter adapter = null;
            // A null or empty list sets a null adapter, which clears whatever the grid showed
            // before.
            if ((entries != null) && (entries.size() > 0)) {
                adapter = new ProfileSectionAdapter(inflater, name + "_" + sections.get(section_num).key, entries);
                // The header row binds the controller's model, not a section entry, and
                // ProfileHeaderHolder writes label and value keys into that model.
                adapter.headerEntry = model;
                adapter.showHeader = (section_num == 0);
            }
            ((AutoColumnRecyclerView) view).setAdapter(adapter);
        }
    }

    public static class ProfileSectionAdapter extends TileRowAdapter {
        public boolean showHeader = false;
        public NestedDataMap headerEntry;
        /**
         * This stays -1 until the layout listener measures a value; it is passed to each
         * EntriesHolder on creation and to bindAt on every bind.
         */
        public int columns = -1;
        public boolean animating = false;

        public ProfileSectionAdapter(LayoutInflater inflater, String styleName,
                                     List<NestedDataMap> data) {
            super(inflater, styleName, data);
        }

        /**
         * Static accessors let the anonymous layout listener read and write this adapter's fields;
         * setColumns returns the value it stored.
         */
        public static boolean isAnimating(ProfileSectionAdapter adapter) {
            return adapter.animating;
        }

        public static int getColumns(ProfileSectionAdapter adapter) {
            return adapter.columns;
        }

        public static int setColumns(ProfileSectionAdapter adapter, int columns) {
            adapter.columns = columns;
            return columns;
        }

        @NonNull
        @Override
        public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // In header mode view type 0 inflates the style layout and type 1 inflates it with
            // "_entries" appended, e.g. "player_data" and "player_data_entries".
            if (showHeader) {
                @LayoutRes int layout = UiUtils.getLayoutId(context,
                        styleName + ((viewType == 0) ? "" : "_entries"));
                View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent,
                        false);
                return (viewType == 0) ? new ProfileHeaderHolder(inflater, view, styleName) :
                        new EntriesHolder(inflater, view, styleName, columns);
            } else if (styleName.endsWith("kpis")) {
                @LayoutRes int layout = UiUtils.getLayoutId(context, styleName);
                View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent,
                        false);
                return new PagedTileHolder(inflater, view, styleName);
            } else {
                return super.createItemViewHolder(parent, viewType);
            }
        }

        @Override
        public void setAnimationPhase(int phase) {
            // The listener only measures during phase 2, and only in header mode.
            animating = (phase == 2) && showHeader;
            super.setAnimationPhase(phase);
        }

        @Override
        public int getItemCount() {
            // Header mode always has exactly two rows, header and entries, however many items
            // there are; getItemViewType then returns the position itself as the view type.
            return (showHeader) ? 2 : super.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return (showHeader) ? position : super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemListAdapter.ItemHolder holder, int position) {
            if (holder instanceof ProfileHeaderHolder) {
                ((ProfileHeaderHolder) holder).bind(headerEntry);
            } else if (holder instanceof EntriesHolder) {
                List<NestedDataMap> entries = getItems();
                final int maxEntries = (entries == null) ? 0 : entries.size();
                EntriesHolder kpi_holder = (EntriesHolder) holder;
                // The old listener is removed before a new one is added, so a rebound or recycled
                // holder never stacks listeners.
                if (kpi_holder.layoutListener != null) {
                    holder.itemView.removeOnLayoutChangeListener(kpi_holder.layoutListener);
                    kpi_holder.layoutListener = null;
                }
                if (maxEntries > 0) {
                    final int itemCount = maxEntries;
                    kpi_holder.layoutListener = new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            if (isAnimating(ProfileSectionAdapter.this)) {
                                // The stored value is the row height divided by the entry count
                                // and truncated; for example 600 px over 4 entries gives 150.
                                int cols = (int) ((bottom - top) / (float) itemCount);
                                // Reloading only on change stops a loop: the reload lays the row
                                // out again, measures the same value, and does nothing further.
                                if (cols != getColumns(ProfileSectionAdapter.this)) {
                                    setColumns(ProfileSectionAdapter.this, cols);
                                    // force reload to update picture
                                    UiUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProfileSectionAdapter.this.notifyDataSetChanged();
                                        }
                                    }, 20);
                                }
                            }
                        }

                    };
                    holder.itemView.addOnLayoutChangeListener(kpi_holder.layoutListener);
                }
                // All items are bound into the single entries row as one map under "entries",
                // together with the current columns value.
                NestedDataMap data = EntriesHolder.wrapEntries(entries);
                kpi_holder.bindAt(columns, data);
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

        public static class ProfileHeaderHolder extends TileHolder {
            public final ImageView teamLogo;

            public ProfileHeaderHolder(LayoutInflater inflater, View view, String styleName) {
                super(inflater, view, styleName);
                teamLogo = (ImageView) UiUtils.findViewByName(view, "team");
            }

            /**
             * The label/value slots and caption are filled before super.bind so that the base
             * holder displays them. The entry passed in is modified in place.
             */
            @Override
            public void bind(NestedDataMap entry) {
                entry.put("label0", UiUtils.getString(context, "Profile.Caption.Age"));
                entry.put("label1", UiUtils.getString(context, "Profile.Caption.Country"));
                entry.put("label2", UiUtils.getString(context, "Profile.Player.Height"));
                entry.put("label3", UiUtils.getString(context, "Profile.Player.Number"));
                entry.put("value0", UiUtils.getAgeInYears(UiUtils.parseDate(entry.getStringValue("person:birthday"))));
                entry.put("value1", entry.getStringValue("country:name"));
                entry.put("value2", entry.getStringValue("person:height"));
                entry.put("value3", entry.getStringValue("team_person:shirtnumber"));
                entry.put("caption", entry.getStringValue("person:name"));
                super.bind(entry);
                UiUtils.loadImage(context, "team#" + entry.getLongValue("team:id"), teamLogo);
                // The country image is loaded only when the layout made value1View an ImageView.
                if (value1View instanceof ImageView) {
                    UiUtils.loadImage(context, "country#" + entry.getLongValue("country:id"), (ImageView) value1View);
                }
            }
        }

        public static class EntriesHolder extends TileHolder {
            /**
             * Each holder keeps its own listener so onBindViewHolder can remove it on the next
             * bind.
             */
            private View.OnLayoutChangeListener layoutListener;

            public EntriesHolder(LayoutInflater inflater, View itemView, String styleName, int columns) {
                super(inflater, itemView, styleName, columns);
            }

            public static NestedDataMap wrapEntries(List<NestedDataMap> entries) {
                NestedDataMap data = new NestedDataMap();
                data.put("entries", entries);
                return data;
            }

        }
    }
}
