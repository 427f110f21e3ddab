/*
 * Holds config rows loaded from the database's config table and looks up string values by
 * namespace and key through a shared instance. Since entries starts empty, lookups return the
 * default until loadEntries has run. Each load replaces the whole array at once.
 */
package config;

import android.content.Context;

import app.data.DatabaseCache;
import app.data2.NestedDataMap;

import java.util.ArrayList;
import java.util.List;

public class ConfigStore {
    public static String sourceName = "showpartner-android";
    public static ConfigStore instance = new ConfigStore();
    public NestedDataMap[] entries = {};

    public String getValue(String namespace, String key) {
        return this.getValueOrDefault(namespace, key, null);
    }

    public String getValueOrDefault(String namespace, String key, String defaultValue) {
        // Linear scan in row order: the first matching row with a non-empty value wins. A matching
        // row with a null or empty value is skipped, so a later duplicate can still answer.
        for (int i = 0; i < this.entries.length; i++) {
            NestedDataMap entry = this.entries[i];
            String entryNs = entry.getStringValue("namespace");
            String entryKey = entry.getStringValue("key");
            if (entryNs != null && entryKey != null && entryNs.equals(namespace) && entryKey.equals(key)) {
                String value = entry.getStringValue("value");
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
        }
        return defaultValue;
    }

    public void loadEntries(Context context) {
        List<NestedDataMap> foundEntries = new ArrayList<>();
        DatabaseCache cache = DatabaseCache.getInstance(context);
        DatabaseCache.RowCallback callback = new DatabaseCache.RowCallback() {
            @Override
            public void onRow(int rowIndex, NestedDataMap rowData) {
                foundEntries.add(rowData);
            }
        };
        cache.rawQueryEach("SELECT * FROM config", callback);
        // Rows gathered by the callback are copied into a fresh array that replaces the previous
        // entries entirely.
        this.entries = foundEntries.toArray(new NestedDataMap[0]);
    }

}
