/*
 * Builds a new array of the events that may be dispatched under the stored consent state. If the
 * shared preference IABTCF_gdprApplies holds anything but 1, every event is kept with its consent
 * field overwritten by a fixed value. Otherwise an event with no consent string or an empty one is
 * kept, and any other is kept only when ConsentBits.hasRequiredConsent accepts it. Kept events are
 * the objects read from the input array, so the overwrite also shows there.
 */
package analytics.daltalix;

import android.content.SharedPreferences;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsentEventFilter {

    public static JSONArray filterByConsent(JSONArray events, SharedPreferences sharedPreferences,
                                            List<Integer> exchanges) {

        JSONArray filteredJSONArray = new JSONArray();

        if (events.length() == 0) {
            return filteredJSONArray;
        }

        DaltalixLogger.info("Consent filtering " + events.length() + " events.");

        for (int i = 0; i < events.length(); i++) {
            try {
                JSONObject event = events.getJSONObject(i);

                boolean gdprApplies = true;
                // A missing key defaults to 1, so GDPR is treated as applying unless the
                // preference says otherwise.
                if (sharedPreferences.getInt("IABTCF_gdprApplies", 1) != 1) {
                    gdprApplies = false;
                }

                if (!gdprApplies) {
                    event.put("consent", "0303FF03FF");
                    filteredJSONArray.put(event);
                    continue;
                }

                if (!event.has("consent")) {
                    filteredJSONArray.put(event);
                    continue;
                }

                String consent = event.getString("consent");

                if (consent.isEmpty()) {
                    filteredJSONArray.put(event);
                    continue;
                }

                if (ConsentBits.hasRequiredConsent(consent, exchanges)) {
                    filteredJSONArray.put(event);
                }
            } catch (final JSONException e) {
                // An event that cannot be read, or whose consent check throws, is logged in one of
                // these handlers and left out, so it counts toward the removed total below.
                DaltalixLogger.warn(e + " when consent filtering events:" + e.getMessage());
            } catch (Exception e) {
                DaltalixLogger.warn(e + " when consent filtering events:" + e.getMessage());
            }
        }

        if (filteredJSONArray.length() == 0) {
            DaltalixLogger.info("All " + events.length()
                    + " events enqueued for dispatching did not pass the consent validation and will be deleted.");
        } else {
            DaltalixLogger.info("Removed " + (events.length() - filteredJSONArray.length())
                    + " events that did not pass the consent validation.");
            DaltalixLogger.info("Keeping " + filteredJSONArray.length() + " consent filtered events out of "
                    + events.length() + " total enqueued events.");
        }

        return filteredJSONArray;
    }
}
