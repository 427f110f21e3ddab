/*
 * Drops events older than a cache window counted in seconds back from now. It treats the array as
 * ordered oldest first: only the first event decides whether filtering is needed, and the walk
 * from the newest end stops at the first old event, so the kept events are always a tail of the
 * input in their original order.
 */
package analytics.daltalix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.daltalix.lib.LoggedEvent;

public class EventAgeFilter {


    public static final JSONArray filterByAge (JSONArray events, int cacheTime) {

        JSONArray filteredJSONArray = new JSONArray();

        if (events.length() == 0) {
            return filteredJSONArray;
        }

        DaltalixLogger.verbose("Age filtering " + events.length() + " events.");


        JSONObject event = null;
        try {
            long currentTimestamp = System.currentTimeMillis() / 1000L;
            // Cutoff in seconds. For example, now = 1,000,000 and cacheTime = 3600 give 996,400,
            // and events for which LoggedEvent.getCreatedAt returns less are dropped.
            long minimumAge = currentTimestamp - cacheTime;

            DebugLog.logDebug("Current timestamp: " + currentTimestamp);
            DebugLog.logDebug("Current cache time: " + cacheTime);
            DebugLog.logDebug("Minimum age: " + minimumAge);

            boolean isFilteringNeeded;

            event = events.optJSONObject(0);
            // If the first event is null or recent, the original array instance is returned as it
            // is, without checking the other events.
            isFilteringNeeded = event != null && LoggedEvent.getCreatedAt(event) < minimumAge;
            if (!isFilteringNeeded) {
                DaltalixLogger.verbose(
                        "No events removed. All events were created in the last "
                                + cacheTime + " seconds.");

                return events;
            } else {
                DebugLog.logDebug("Filtering needed.");
            }

            // Kept events are collected newest first, then reversed so the result keeps input order.
            for (int i = events.length() - 1; i >= 0; i--) {

                event = events.getJSONObject(i);

                if (LoggedEvent.getCreatedAt(event) < minimumAge) {
                    // Every event before this one is discarded as well. With created times 100,
                    // 200 and 300 and a cutoff of 250, 300 is kept, 200 stops the loop, and the
                    // result is [300].
                    break;
                } else {
                    filteredJSONArray.put(event);
                }

            }

            JSONArray orderedJSONArray = new JSONArray();
            for (int j = filteredJSONArray.length() - 1; j >= 0; j--) {
                orderedJSONArray.put(filteredJSONArray.get(j));
            }
            filteredJSONArray = orderedJSONArray;

        } catch (final JSONException e) {
            // On an exception the warning is logged and whatever was collected up to that point
            // becomes the result.
            DaltalixLogger.warn(e + " when age filtering events:" + e.getMessage());
        } catch (Exception e) {
            DaltalixLogger.warn(e + " when age filtering events:" + e.getMessage());
        }


        // An empty input has already returned above, so this branch means every event was old or
        // none could be read.
        if (filteredJSONArray.length() == 0) {
            DaltalixLogger.verbose("All " + events.length()
                    + " events enqueued for dispatching are older than "
                    + cacheTime + " s. All events will be deleted");
        } else {
            DaltalixLogger.verbose("Removed " + (events.length() - filteredJSONArray.length()) + " events that are older than " + cacheTime + "s");
            DaltalixLogger.verbose("Keeping " + filteredJSONArray.length() + " filtered events out of "
                    + events.length() + " total enqueued events.");
        }


        return filteredJSONArray;
    }


}
