/*
 * Shows a grid of match tiles below an optional season selector header. The constructor installs a
 * MatchGridAdapter built with the layout prefix, and createView inflates the prefixed layout and
 * keeps its header area. trackView queries the season picker entries, and the callback sets
 * fastSwitch before binding the header, so the navigation buttons and the selector both see the
 * current flag. When the adapter is empty, trackView also schedules a delayed fill of one season
 * entry and two match rows. Those rows pass through decorateStats, so each one carries four
 * label/value pairs before it reaches the adapter.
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
import app.controller.SectionTileAdapter;
import app.data2.NestedDataMap;
import app.match.view.AutoColumnRecyclerView;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

public class MatchGridController extends AutoColumnController {

    /**
     * Base layout name. The controller inflates it directly, and the adapter appends an underscore
     * and a type name to it for each kind of tile.
     */
    public final String layoutPrefix;
    /**
     * Null until createView runs, and still null if the layout has no view named headerarea;
     * bindSeasonPicker does nothing while it is null.
     */
    public View headerArea;
    /**
     * Read by bindSeasonPicker for both the navigation buttons and the selector display; set from
     * the query flags before each bind.
     */
    public boolean fastSwitch = false;

    public MatchGridController(String layoutPrefix, Context context, LayoutInflater inflater) {
        super(context, inflater);
        // The adapter receives the prefix as an argument, so assigning it before the field does
        // not matter.
        adapter = new MatchGridAdapter(layoutPrefix, inflater);
        this.layoutPrefix = layoutPrefix;
    }

    /**
     * An empty or null list hides the header. A non-null but empty list still goes through the
     * binding steps below. Each call resolves the active display, updates the previous/next
     * buttons and wraps the season_picker view in a fresh SelectorControl, using the fastSwitch
     * value current at call time.
     */
    public final void bindSeasonPicker(List<NestedDataMap> items) {
        if (headerArea!=null) {
            headerArea.setVisibility(items!=null&&items.size()>0?View.VISIBLE: View.GONE);
            if (items!=null) {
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

    public final void setFastSwitch(boolean fastSwitch) {
        this.fastSwitch = fastSwitch;
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        View v = super.inflateView(UiUtils.getLayoutId(context, layoutPrefix), "grid", buttonBar);
        // Looked up after inflation so that later bindSeasonPicker calls from trackView have a
        // view to work on.
        headerArea = UiUtils.findViewByName(v, "headerarea");
        return v;
    }

    @Override
    public void trackView() {
        // The base tracking runs first, then the query is registered. The empty check below reads
        // the adapter count at this moment, independent of when the query callback fires.
        super.trackView();
        queryEntities("seasonpicker", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
            @Override
            public void accept(String[] strings, List<NestedDataMap> items) {
                // The flag must be set before binding, because bindSeasonPicker reads it to
                // configure the buttons and the selector.
                MatchGridController.this.setFastSwitch(CollectionUtils.containsElement(strings, "fastswitch"));
                MatchGridController.this.bindSeasonPicker(items);
            }
        });

        if (adapter.getItemCount()==0) {
            // fills in fixed entries while the adapter is empty
            UiUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {

                    List<NestedDataMap> items = new ArrayList<>();

                    // Forced on, so this header binds in fast-switch mode regardless of any query
                    // flags.
                    setFastSwitch(true);

                    NestedDataMap item = new NestedDataMap();
                    item.put("select:display", "2020/2021");
                    item.put("select:active", 1L);
                    items.add(item);

                    bindSeasonPicker(items);

                    // A new list holds the match rows, so the season list already handed to
                    // bindSeasonPicker stays unchanged.
                    items = new ArrayList<>();

                    item = new NestedDataMap();
                    item.put("match:id", 1L);
                    item.put("match:start", "2020-06-13 19:00:00");
                    item.put("team:id:winner", 19L);
                    item.put("team:id:home", 19L);
                    item.put("team:name:home", "Union Berlin");
                    item.put("team:id:away", 5L);
                    item.put("match:result", "3:2");
                    item.put("team:name:away", "1. FC Heidenheim 1846");
                    item.put("display:image", "competition#33");

                    item.put("person:stats:minutes", "120");
                    item.put("person:stats:score", "1");
                    item.put("person:stats:yellow-cards", "17.");

                    item.put("display:type", "soccer");

                    items.add(item);

                    item = new NestedDataMap();
                    item.put("match:id", 2L);
                    item.put("match:start", "2020-06-11 14:00:00");
                    item.put("team:id:winner", 209L);
                    item.put("team:id:home", 19L);
                    item.put("team:name:home", "Union Berlin");
                    item.put("team:id:away", 209L);
                    item.put("match:result", "1:5");
                    item.put("team:name:away", "Bayern M\u00fcnchen");
                    item.put("display:image", "competition#12");

                    item.put("person:stats:minutes", "89");
                    item.put("person:stats:assists", "2");

                    item.put("person:stats:yellow-cards", "85.");
                    item.put("person:stats:red-cards", "89.");

                    item.put("display:type", "soccer");

                    items.add(item);

                    // Rows go through decorateStats first so the tile layouts find the
                    // label0..label3 and value0..value3 keys.
                    adapter.setItems(decorateStats(items));
                }
            }, 50L);
        }
    }

    /**
     * Mutates each input map in place and returns a new list holding the same map objects; a null
     * input gives an empty list. Each row gets four localized labels and four values copied from
     * stats keys, with "-" for any missing stat. Example: the first filled row gets value1 "1"
     * from person:stats:score and value3 "-", since it has no assists entry.
     */
    public final List<NestedDataMap> decorateStats(List<NestedDataMap> items) {
        List<NestedDataMap> decorated = new ArrayList<>();

        if (items!=null) {
            for (NestedDataMap item : items) {
                item.put("label0", UiUtils.getString(context, "Match.Minutes"));
                item.put("label1", UiUtils.getString(context, "Match.Goals"));
                item.put("label2", UiUtils.getString(context, "Match.Cards"));
                item.put("label3", UiUtils.getString(context, "Match.Assists"));
                item.put("value0", item.getStringValueOr("person:stats:minutes", "-"));
                item.put("value1", item.getStringValueOr("person:stats:score", "-"));
                item.put("value2", item.getStringValueOr("person:stats:yellow-cards", "-"));
                item.put("value3", item.getStringValueOr("person:stats:assists", "-"));
                // The three card keys are written back with "-" defaults, so each key exists on
                // every row afterwards; a value already present is rewritten unchanged.
                item.put("person:stats:yellow-cards", item.getStringValueOr("person:stats:yellow-cards", "-"));
                item.put("person:stats:yellowred-cards", item.getStringValueOr("person:stats:yellowred-cards", "-"));
                item.put("person:stats:red-cards", item.getStringValueOr("person:stats:red-cards", "-"));
                decorated.add(item);
            }
        }

        return decorated;
    }

    /**
     * Inflates each tile from the layout named prefix + "_" + type name and binds the row map
     * through a PagedTileHolder.
     */
    public static class MatchGridAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {
        public final String layoutPrefix;
        public MatchGridAdapter(String layoutPrefix, LayoutInflater inflater) {
            super(inflater, 0);
            this.layoutPrefix = layoutPrefix;
            // Starts with a null item list passed through to the base adapter.
            setItems(null);
        }

        @NonNull
        @Override
        public ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType indexes itemTypes, the base adapter's list of type names. For example, a
            // prefix content_matches with a type named soccer resolves the layout
            // content_matches_soccer.
            String viewTypeName = layoutPrefix + "_" + itemTypes.get(viewType);
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View v = layoutInflater.inflate(UiUtils.getLayoutId(context, viewTypeName), parent, false);
            return new SectionTileAdapter.TileRowAdapter.PagedTileHolder(inflater, v, viewTypeName);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

            // Positions past the end of items bind null instead of throwing, and bind receives
            // that null.
            NestedDataMap item = null;
            if (position < items.size()) {
                item = items.get(position);
            }

            if (holder instanceof SectionTileAdapter.TileRowAdapter.PagedTileHolder) {
                SectionTileAdapter.TileRowAdapter.PagedTileHolder pagedTileHolder = (SectionTileAdapter.TileRowAdapter.PagedTileHolder) holder;
                pagedTileHolder.bind(item);
            }
        }
    }
}
