/*
 * Holds every sport_meta row in memory after load and answers lookups by sport id with a linear
 * scan. Until load has run, rows is empty and both lookups return null.
 */
package app.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.data2.NestedDataMap;

public class SportMetaCache {

    public static SportMetaCache instance = new SportMetaCache();

    public NestedDataMap[] rows = new NestedDataMap[]{};

    public void load(Context context) {

        final List<NestedDataMap> tmp = new ArrayList<>();

        DatabaseCache.getInstance(context).rawQueryEach("SELECT * FROM sport_meta", new Persistence.RowCallback() {
            @Override
            public void onRow(int rowNumber, NestedDataMap data) {

                tmp.add(data);
            }
        });

        // Each load replaces all rows from earlier loads.
        this.rows = tmp.toArray(new NestedDataMap[0]);
    }

    public Long getBetArea(int sportId) {

        for (NestedDataMap row : this.rows) {

            Long _sportId = row.getLongValue("sport_id");

            // The Long is unboxed and compared with the widened int. The first matching row wins,
            // and null is returned when that row lacks the column.
            if (_sportId != null && _sportId == sportId) {

                return row.getLongValue("bet_area");
            }
        }

        return null;
    }

    public Long getTileTypeId(int sportId) {

        for (NestedDataMap row : this.rows) {

            Long _sportId = row.getLongValue("sport_id");

            // Same first-match rule as getBetArea, reading tile_type_id instead.
            if (_sportId != null && _sportId == sportId) {

                return row.getLongValue("tile_type_id");
            }
        }

        return null;
    }
}
