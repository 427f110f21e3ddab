/*
 * Shows a home-versus-away statistics comparison as a recycler list. filterEntries merges per-side
 * stat entries into one row per stat name, after the model as header row. StatsRowAdapter draws
 * the header with team names and logos, and each stat row as two weighted bars. Team colours are
 * collected while filtering and the competition colour is read in trackView, and binding uses
 * these fields. Until they are set, bars fall back to the competition colour, then to yellow for
 * home and red for away.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.image.ImageLoader;
import app.ui.UiUtils;

public class StatsComparisonView extends RecyclerController {
    public static final String TAG = "a";
    /**
     * All three colours carry a leading "#". filterEntries sets the team colours only while they
     * are null, so the first colour seen for a side is kept across later calls.
     */
    public String competitionColor;
    public String homeColor;
    public String awayColor;
    public final String type;

    public StatsComparisonView(String type, Context context, LayoutInflater inflater) {
        super(context, inflater, null);
        this.type = type;
        // The adapter is stored in the inherited field, so RecyclerController drives it.
        adapter = new StatsRowAdapter(inflater, 0);
    }

    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> entries) {
        Map<String, Integer> keyPos = new HashMap<>();
        // Returns null for null or empty input; otherwise index 0 is the model as header row, and
        // stat rows follow in first-seen order.
        List<NestedDataMap> rows = null;
        if ((entries != null) && (entries.size() > 0)) {
            for (NestedDataMap entry : entries) {
                if (rows == null) {
                    rows = new ArrayList<>();
                    rows.add(model); // keep header entry
                }
                Logger.verbose(TAG, "entry:" + entry);
                String key = entry.getStringValue("localization:name");
                // Entries without a stat name are skipped.
                if (key != null) {
                    Integer pos = keyPos.get(key);
                    // keyPos maps a stat name to its row index, so both sides land in one row. For
                    // example, "Shots" home "12" and "Shots" away "8" become one row with
                    // stats:value "12" and stats:value:away "8".
                    NestedDataMap row = (pos == null) ? new NestedDataMap() : rows.get(pos);
                    row.put("localization:name", key);
                    String value = entry.getStringValue("stats:value");
                    String colour = entry.getStringValue("team:primary_colour");
                    // A bare hex colour such as "ff0000" becomes "#ff0000"; an empty one is left
                    // as it is and ignored below.
                    if ((colour != null) && !colour.isEmpty() && !colour.startsWith("#")) {
                        colour = "#" + colour;
                    }
                    // Any place other than exactly "home", including a missing one, counts as
                    // away.
                    if ("home".equals(entry.get("stats:place"))) {
                        row.put("stats:value", value);
                        if ((colour != null) && !colour.isEmpty() && (homeColor == null)) {
                            homeColor = colour;
                        }
                    } else {
                        row.put("stats:value:away", value);
                        if ((colour != null) && !colour.isEmpty() && (awayColor == null)) {
                            awayColor = colour;
                        }
                    }
                    // A new row is appended and its index recorded; an existing row is set back at
                    // its own index.
                    if (pos == null) {
                        rows.add(row);
                        keyPos.put(key, rows.size() - 1);
                    } else {
                        rows.set(pos, row);
                    }
                }
            }
        }
        Logger.verbose(TAG, "homeColor:" + homeColor + ", awayColor:" + awayColor + ", compColor:" + competitionColor);
        return rows;
    }

    @Override
    public View createView(CompassButtonBar topBar) {
        // Falls back to the content_avsb layout when no type is given; the recycler inside is
        // found by the name "grid".
        return inflateView(UiUtils.getLayoutId(context,
                (type == null) ? "content_avsb" : type), "grid", topBar);
    }

    @Override
    public void trackView() {
        if (model != null) {
            competitionColor = (String) UiUtils.getCompetitionMeta(context, model.getLongValue("competition:id"),
                    "colour");
            // An empty competition colour becomes null so the bar colour falls through to its
            // defaults; a colour without "#" gets one. This runs before super.trackView.
            if ((competitionColor != null) && competitionColor.isEmpty()) {
                competitionColor = null;
            } else if ((competitionColor != null) && !competitionColor.startsWith("#")) {
                competitionColor = "#" + competitionColor;
            }
        }
        super.trackView();
    }

    public class StatsRowAdapter extends ItemListAdapter {

        public StatsRowAdapter(LayoutInflater inflater, int configId) {
            super(inflater, configId);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header row built from the model; every other position is a stat
            // row.
            return (position == 0) ? 0 : 1;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            String layoutType = StatsComparisonView.getType(StatsComparisonView.this);
            // The row layout name is the type, or content_avsb, with "_header" or "_entry"
            // appended, inflated without a parent.
            return new ItemHolder(inflater.inflate(UiUtils.getLayoutId(context, ((layoutType == null) ? "content_avsb" : layoutType) + ((viewType == 0) ? "_header" : "_entry")), null));
        }

        @Override
        public void onBindItem(View view, int position) {
            NestedDataMap entry = (NestedDataMap) getItems().get(position);
            if (position == 0) {
                bindText(view, UiUtils.getViewId(view, "labelHome"), entry, "team:shortname:home");
                bindText(view, UiUtils.getViewId(view, "labelAway"), entry, "team:shortname:away");
                loadImageById(view, UiUtils.getViewId(view, "logoHome"), "team", ImageLoader.ImageSize.SMALL,
                        entry, "team:id:home");
                loadImageById(view, UiUtils.getViewId(view, "logoAway"), "team", ImageLoader.ImageSize.SMALL,
                        entry, "team:id:away");
            } else {
                bindTextFormatted(view, UiUtils.getViewId(view, "title"), entry,
                        "localization:name", true);
                String homeValueString = entry.getStringValue("stats:value");
                setTextById(view, UiUtils.getViewId(view, "valueHome"), homeValueString);
                // A missing value counts as 0 for the bar weights.
                float homeValue = (homeValueString == null) ? 0f : Float.parseFloat(homeValueString);
                String awayValueString = entry.getStringValue("stats:value:away");
                setTextById(view, UiUtils.getViewId(view, "valueAway"), awayValueString);
                float awayValue = (awayValueString == null) ? 0f : Float.parseFloat(awayValueString);
                View bar = UiUtils.findViewByName(view, "barHome");
                if (bar != null) {
                    LinearLayout.LayoutParams layout_params = (LinearLayout.LayoutParams) bar.getLayoutParams();
                    // The bar weight is the value itself, and each filler weight is the larger
                    // value minus its own side's value. For home 12 and away 8, home gets bar 12
                    // and filler 0 and away gets bar 8 and filler 4, so both halves weigh 12.
                    layout_params.weight = homeValue;
                    bar.setLayoutParams(layout_params);
                    // Home colour falls back to the competition colour, then to yellow.
                    int colour = ((homeColor == null) && (competitionColor == null)) ? Color.YELLOW : Color.parseColor((homeColor != null) ? homeColor : competitionColor);
                    bar.setBackgroundColor(colour);
                }
                View filler = UiUtils.findViewByName(view, "fillHome");
                if (filler != null) {
                    // When both values are 0, each filler gets weight 1, so both sides show as
                    // empty halves of equal size.
                    float diff = (homeValue == 0) && (awayValue == 0) ? 1f : Math.max(homeValue, awayValue) - homeValue;
                    // Width 0 with height -1, which is MATCH_PARENT, lets the weight alone size
                    // the filler.
                    filler.setLayoutParams(new LinearLayout.LayoutParams(0, -1, diff));
                }
                bar = UiUtils.findViewByName(view, "barAway");
                if (bar != null) {
                    LinearLayout.LayoutParams layout_params = (LinearLayout.LayoutParams) bar.getLayoutParams();
                    layout_params.weight = awayValue;
                    bar.setLayoutParams(layout_params);
                    // Away colour has no competition fallback; it is the away team colour or red.
                    int colour = (awayColor != null) ? Color.parseColor(awayColor) : Color.RED;
                    bar.setBackgroundColor(colour);
                }
                filler = UiUtils.findViewByName(view, "fillAway");
                if (filler != null) {
                    float diff = (homeValue == 0) && (awayValue == 0) ? 1f : Math.max(homeValue, awayValue) - awayValue;
                    filler.setLayoutParams(new LinearLayout.LayoutParams(0, -1, diff));
                }
            }
        }


    }

    /**
     * Static accessors return fields as stored; StatsRowAdapter reads the type through getType.
     */
    public static String getType(StatsComparisonView statsView) {
        return statsView.type;
    }

    public static String getHomeColor(StatsComparisonView statsView) {
        return statsView.homeColor;
    }

    public static String getCompetitionColor(StatsComparisonView statsView) {
        return statsView.competitionColor;
    }

    public static String getAwayColor(StatsComparisonView statsView) {
        return statsView.awayColor;
    }
}
