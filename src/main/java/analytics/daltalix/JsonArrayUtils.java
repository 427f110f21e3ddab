/*
 * Joins JSON arrays into one new array in argument order, so [1, 2] and [3] give [1, 2, 3]. If
 * reading one array fails, elements already taken from it stay, the rest of it is skipped, and the
 * next array is still processed.
 */
package analytics.daltalix;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayUtils {

    public static JSONArray concat(JSONArray... arrays) {
        final JSONArray concatJsonArray = new JSONArray();
        for (JSONArray jsonArray : arrays) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    concatJsonArray.put(jsonArray.get(i));
                }
            }catch(final JSONException e) {
                DaltalixLogger.error(e+" when concatenating json arrays: " + e.getMessage());
            } catch (Exception e) {
                DaltalixLogger.error(e+" when concatenating json arrays: " + e.getMessage());
            }

        }
        return concatJsonArray;
    }
}
