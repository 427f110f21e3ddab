package app.data2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.framework.Logger;
import app.ui.CollectionUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {@link Hashtable} that may hold nested {@link NestedDataMap}s and lists.
 * <p>
 * Nested values can be addressed by object paths, lists by an index.
 * 
 */
@SuppressWarnings("serial")
public class NestedDataMap extends Hashtable<String, Object> {

    public static final String              LOG_TAG                  = "a";

    /**
     * Matches "key[index]" with non-empty parts; greedy matching splits at the last "[", so
     * "a[b][2]" gives key "a[b]" and index "2".
     */
    public static final Pattern             ARRAY_INDEX_PATTERN      = Pattern.compile("(.+)\\[(.+)]");

    /*
     * Keys.
     */
    public static final String              KEY_TEAM_NAME_FULL_HOME  = "team:name:home";
    public static final String              KEY_TEAM_NAME_SHORT_HOME = "team:shortname:home";
    public static final String              KEY_TEAM_NAME_MICRO_HOME = "team:microname:home";
    public static final String              KEY_TEAM_ID_HOME         = "team:id:home";

    public static final String              KEY_TEAM_NAME_FULL_AWAY  = "team:name:away";
    public static final String              KEY_TEAM_NAME_SHORT_AWAY = "team:shortname:away";
    public static final String              KEY_TEAM_NAME_MICRO_AWAY = "team:microname:away";
    public static final String              KEY_TEAM_ID_AWAY         = "team:id:away";

    public static final String              KEY_COMPETITION_FULL     = "competition:name";
    public static final String              KEY_COMPETITION_SHORT    = "competition:shortname";
    public static final String              KEY_COMPETITION_ID       = "competition:id";

    public static final String              KEY_ROUND_NAME           = "round:name";

    public static final String              KEY_MATCH_START          = "match:start";

    public static final String              KEY_COUNTRY_ID           = "country:id";
    public static final String              KEY_SPORT_ID             = "sport:id";

    public static final String              KEY_DISPLAY_TYPE         = "display:type";

    /**
     * Displays information about a match.
     * 
     * @return a displayable string
     */
    public String describeMatch() {
        // Absent names default to "" so the output shows empty fields instead of "null".
        String homeNameFull = getStringValueOr(KEY_TEAM_NAME_FULL_HOME, "");
        String homeNameShort = getStringValueOr(KEY_TEAM_NAME_SHORT_HOME, "");
        String homeNameMicro = getStringValueOr(KEY_TEAM_NAME_MICRO_HOME, "");

        String awayNameFull = getStringValueOr(KEY_TEAM_NAME_FULL_AWAY, "");
        String awayNameShort = getStringValueOr(KEY_TEAM_NAME_SHORT_AWAY, "");
        String awayNameMicro = getStringValueOr(KEY_TEAM_NAME_MICRO_AWAY, "");

        // Absent or unconvertible ids print as -1.
        long competitionId = getLong(KEY_COMPETITION_ID, -1);

        long teamIdHome = getLong(KEY_TEAM_ID_HOME, -1);
        long teamIdAway = getLong(KEY_TEAM_ID_AWAY, -1);

        long sportId = getLong(KEY_SPORT_ID, -1);
        long countryId = getLong(KEY_COUNTRY_ID, -1);

        String competitionFullName = getStringValueOr(KEY_COMPETITION_FULL, "");
        String competitionShortName = getStringValueOr(KEY_COMPETITION_SHORT, "");

        String roundName = getStringValueOr(KEY_ROUND_NAME, "");

        String matchStartDate = getStringValueOr(KEY_MATCH_START, "");

        String displayType = getStringValueOr(KEY_DISPLAY_TYPE, "avb");

        /*@formatter:off
         * <combination>|<start_date>|<home_team_id>|<away_team_id>|<home_team_full_name>|<home_team_short_name>|ht3|<away_team_full_name>|
         * <away_team_short_name>|<away_team_med_name>|<view_style>|<competition_id>|<sport_id>|<country_id>|<competition_name>|<competition_short_name>|<round_name>
         * 
         * Example:
         * 
         * De La Salle Manila - UA Pampanga|2010-10-13 06:30|1705|1723|De La Salle Manila|delasallem|ht3|UA Pampanga|uapampanga|pam|avb|27|4|2|UAAP 73rd Season|UAAP|Game 28
         * @formatter:on
         */
        String combination = (String) CollectionUtils.firstNonEmpty(homeNameFull, homeNameShort, homeNameMicro, "?") + " - " + (String) CollectionUtils.firstNonEmpty(awayNameFull, awayNameShort, awayNameMicro, "?");
        // Seventeen "|"-separated fields in fixed order with a literal "ht3" seventh; values are
        // not escaped, so a "|" inside a name adds a field. The home micro name is not written as
        // a field of its own.
        String ret = combination + "|" + matchStartDate + "|" + teamIdHome + "|" + teamIdAway + "|" + homeNameFull + "|" + homeNameShort + "|ht3|" + awayNameFull + "|" + awayNameShort + "|"
                + awayNameMicro + "|" + displayType + "|" + competitionId + "|" + sportId + "|" + countryId + "|" + competitionFullName + "|" + competitionShortName + "|" + roundName;

        return ret;
    }

    /**
     * Get an object by key.
     * <p>
     * If the value is non null returns it cast to the expected type, else the default value is returned.
     * 
     * @param key
     *            key to fetch
     * @param defaultValue
     *            default return value
     * @param <T>
     *            generic type of object
     * @return value or default value
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, T defaultValue) throws ClassCastException {
        // The null check is required because Hashtable.containsKey and get throw
        // NullPointerException on a null key.
        if (key != null && containsKey(key)) {
            Object object = get(key);
            if (object != null) {
                // The cast is unchecked: a wrong type fails with ClassCastException at the
                // caller's assignment, not here.
                return (T) object;
            }
        }
        return defaultValue;
    }

    /**
     * Fetches a long from the map or returns the default value.
     * 
     * @param key
     *            key to fetch
     * @param defaultValue
     *            default return value
     * @return value or default value
     */
    @NonNull
    public long getLong(String key, long defaultValue) throws NumberFormatException {
        if (key != null && containsKey(key)) {
            // Conversion errors are logged and give defaultValue, so NumberFormatException does
            // not reach the caller.
            return convertToLong(get(key), defaultValue);
        }
        return defaultValue;
    }

    /**
     * @return maybe long value
     */
    @Nullable
    public Long getLongValue(String key) {
        return getLongValueOr(key, null);
    }

    @Nullable
    public Long getLongValueOr(String key, Long defaultValue) throws NumberFormatException {
        if (key != null && containsKey(key)) {
            return convertToLong(get(key), defaultValue);
        }
        return defaultValue;
    }

    /**
     * Numbers are truncated (2.9 gives 2); strings must be whole decimals ("12" gives 12, "12.0"
     * gives the default); null and empty strings give the default.
     */
    public final Long convertToLong(Object value, Long defaultValue) {
        Long ret = null;
        try {
            if (value instanceof Number)
                ret = ((Number) value).longValue();
            else if (value instanceof String && !((String) value).isEmpty()) {
                ret = Long.valueOf((String) value);
            } else if (value != null && !value.toString().isEmpty()) {
                ret = Long.valueOf(value.toString());
            } else {
                ret = defaultValue;
            }
        } catch (Exception exception) {
            // Any conversion failure is logged as fatal yet still returns defaultValue.
            Logger.fatalWithCause(LOG_TAG, "got number conversion exception converting " + value + " to Long", exception);
            ret = defaultValue;
        }

        return ret;
    }

    /**
     * @return maybe string value
     */
    @Nullable
    public String getStringValue(String key) {
        return getStringValueOr(key, null);
    }

    /**
     * @return string value or default
     */
    @Nullable
    public String getStringValueOr(String key, String defaultValue) {
        if (key != null && containsKey(key)) {
            return convertToString(get(key), defaultValue);
        }
        return defaultValue;
    }

    public final String convertToString(Object object, String defaultValue) {
        String ret = defaultValue;

        // Non-strings use toString, e.g. a Long 5 yields "5"; only null yields defaultValue.
        if (object instanceof String) {
            ret = (String) object;
        } else if (object != null) {
            ret = object.toString();
        }

        return ret;
    }

    /**
     * Takes a object path specifier and returns the object.
     * 
     * OPSyntax :=
     * <dl>
     * <dt>key</dt>
     * <dd>string alphnum(.- {*}alphnum)</dd>
     * <dt>index</dt>
     * <dd>digits | 'first' | 'last'</dd>
     * <dt>keyForArray</dt>
     * <dd>key[index]</dd>
     * <dt>OP</dt>
     * <dd>key | keyForArray</dd>
     * <dt>path</dt>
     * <dd>OP { '.' OP }</dd>
     * </dl>
     * 
     * note: index cannot contain either "." or "["
     * 
     * @param path
     *            object path specifier
     * @return object or null
     */
    @SuppressWarnings("unchecked")
    public <T> T getByPath(String path) {
        return (T) getByPathOr(path, null);
    }

    /**
     * Takes a object path specifier and returns the object.
     * 
     * OPSyntax :=
     * <dl>
     * <dt>key</dt>
     * <dd>string alphnum(.- {*}alphnum)</dd>
     * <dt>index</dt>
     * <dd>digits | 'first' | 'last'</dd>
     * <dt>keyForArray</dt>
     * <dd>key[index]</dd>
     * <dt>OP</dt>
     * <dd>key | keyForArray</dd>
     * <dt>path</dt>
     * <dd>OP { '.' OP }</dd>
     * </dl>
     * 
     * note: index cannot contain either "." or "["
     * 
     * @param path
     *            object path specifier
     * @param defaultValue
     *            default value
     * @return object or default value
     */
    @SuppressWarnings("unchecked")
    public <T> T getByPathOr(String path, T defaultValue) {
        // Null or blank paths give the default; surrounding whitespace is trimmed before
        // splitting.
        if (path == null || path.trim().length() == 0) {
            return defaultValue;
        }

        // Example: "match.teams[first].name" splits into "match", "teams[first]" and "name"; a key
        // containing "." cannot be addressed.
        String[] pathElements = path.trim().split("\\.");

        Object currentElement = this;
        // Once a step reaches a value that is not a NestedDataMap, the remaining elements are
        // skipped and that value is returned.
        for (String pathElement : pathElements) { // process the path elements
            if (currentElement instanceof NestedDataMap) { // current element is nested data map?
                NestedDataMap map = ((NestedDataMap) currentElement);

                // An exact key match wins over index syntax, so a literal key "x[1]" is returned
                // directly.
                if (map.containsKey(pathElement)) { // current path elements exists?
                    currentElement = map.get(pathElement);
                    continue;
                }

                Matcher matcher = ARRAY_INDEX_PATTERN.matcher(pathElement);
                if (!matcher.matches()) {
                    return defaultValue;
                }

                String objectKey = matcher.group(1);
                String objectIndex = matcher.group(2);
                // A non-list value under objectKey fails here with ClassCastException, from the
                // unchecked cast in getObject.
                List<Object> objectArray = map.getObject(objectKey, null);
                // A missing or empty list gives the default before any index is read.
                if (objectArray == null || objectArray.size() <= 0) {
                    return defaultValue;
                }

                if ("first".equals(objectIndex)) {
                    currentElement = objectArray.get(0);
                    continue;
                } else if ("last".equals(objectIndex)) {
                    currentElement = objectArray.get(objectArray.size() - 1);
                    continue;
                }

                if (objectIndex == null) {
                    objectIndex = "-1";
                }

                // An index that is neither an integer nor "first"/"last" throws
                // NumberFormatException out of this method.
                int index = Integer.parseInt(objectIndex);
                // Negative indexes or indexes of at least the list size give the default.
                if (index < 0 || objectArray.size() <= index) {
                    return defaultValue;
                }

                currentElement = objectArray.get(index);
            }
            // elements that are no nested data map are kept as they are
        }
        // A null list element is returned as null, not as the default; ending on this map itself
        // gives the default.
        if (currentElement != this) {
            return (T) currentElement;
        }
        return defaultValue;
    }

    /**
     * @return maybe long value
     */
    public Long getLongByPath(String path) {
        return getLongByPathOr(path, null);
    }

    public Long getLongByPathOr(String path, Long defaultValue) {
        // Missing paths and unconvertible values both give defaultValue; a non-numeric list index
        // still throws from getByPath.
        return convertToLong(getByPath(path), defaultValue);
    }

    @SuppressWarnings("null")
    @Override
    public synchronized Object put(String key, Object value) {
        // Null keys or values are dropped and null is returned, where Hashtable would throw
        // NullPointerException.
        if (key == null || value == null) {
            return null;
        }
        return super.put(key, value);
    }

}
