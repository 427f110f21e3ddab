/*
 * Declares the two tracking actions and static entry points that take an action plus a map of
 * event data.
 */
package app.framework;

import java.util.Map;

public class AnalyticsTracker {
    public enum TrackingAction {
        displayed,
        clicked
    }

    public static void track(TrackingAction action, Map<String, Object> inputData) {}

    public static void trackSilently(TrackingAction clicked, Map<String, Object> event) {}
}
