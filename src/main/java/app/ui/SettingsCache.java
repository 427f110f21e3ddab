/*
 * Loads the localization map from DatabaseCache on the first getSettings call and keeps it in a
 * static field until clearCache forces a reload.
 */
package app.ui;

import android.content.Context;

import app.data.DatabaseCache;

import java.util.Map;

public class SettingsCache {
    public static Map<String, String> cache;

    public static Map<String, String> getSettings(Context context) {
        if (cache == null) {
            cache = DatabaseCache.getInstance(context).loadLocalization();
        }
        return cache;
    }

    public static void clearCache() {
        cache = null;
    }
}
