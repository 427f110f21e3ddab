package app.ui;

import config.ConfigStore;

import app.data2.NestedDataMap;

import app.framework.Logger;

public class FavorableConfig {
    public static final String TAG = "c";

    public static final String[] PARAMETER_KEYS = new String[]{
            "title",
            "match:start",
            "team:id:home",
            "team:id:away",
            "team:name:home",
            "team:shortname:home",
            "team:microname:home",
            "team:name:away",
            "team:shortname:away",
            "team:microname:away",
            "display:type",
            "competition:id",
            "sport:id",
            "country:id",
            "competition:name",
            "competition:shortname",
            "round:name"
    };

    /**
     * Checks whether the entry with the specified id is favorable. The dict is
     * looked at first, then the config; without a value true is returned.
     */
    public static boolean isFavorable(final String sponsorId, final NestedDataMap dict) {
        Logger.verbose(TAG, "isFavorable(" + sponsorId + "," + dict + ") called");
        String isFavorable = null;

        // in case there's an "id" specified look if there's a favorable field in the dict
        if (dict != null) {
            // Any non-null dict value, even one other than true or false, skips the config lookup
            // and then falls to the default.
            isFavorable = dict.getStringValue("favorable");
            Logger.verbose(TAG, "favorable entry in map is " + isFavorable);
        }

        // if there's nothing set in the dict, have look in the config
        if (isFavorable == null) {
            // Looks up section UI, key favorable_ plus sponsorId; for sponsorId 42 that is
            // favorable_42.
            isFavorable = ConfigStore.instance.getValue("UI", "favorable_" + sponsorId);
            Logger.verbose(TAG, "favorable_" + sponsorId + " in config is " + isFavorable);
        }

        // finally if both store or the config provide a favorable flag use that to indicate "favorable"
        if (isFavorable != null) {
            // Compared case-insensitively, so TRUE and False count; any other text gives true
            // below.
            if (isFavorable.toLowerCase().equals("true")) {
                return true;
            } else if (isFavorable.toLowerCase().equals("false")) {
                return false;
            }
        }

        // otherwise indicate favorable with true
        Logger.verbose(TAG, "returning true (default)");
        return true;
    }
}
