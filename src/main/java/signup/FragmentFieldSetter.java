/*
 * Static helpers that assign a SharedPreferencesWrapper to prefs and a TrackingManager to
 * trackingManager on a given LRFDialogFragment by writing the fields directly.
 */
package signup;

import de.callemex.android.core.tracking.TrackingManager;

import app.util2.SharedPreferencesWrapper;

public final class FragmentFieldSetter {
    public static void setTarget(LRFDialogFragment baseBindingFragment2, SharedPreferencesWrapper sharedPreferencesWrapper) {
        baseBindingFragment2.prefs = sharedPreferencesWrapper;
    }

    public static void setTrackingManager(LRFDialogFragment baseBindingFragment2, TrackingManager trackingManager) {
        baseBindingFragment2.trackingManager = trackingManager;
    }
}
