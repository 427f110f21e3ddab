/*
 * Looks up the device's Google advertising identifier through Google Play Services and returns it
 * as a string, or null whenever it cannot or should not be used. The availability status is
 * checked first. Only a successful status leads to the identifier lookup. Every other status is
 * logged through DaltalixLogger, and then null is returned.
 */
package analytics.daltalix;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Get the Google advertising identifier
 */
public final class AdvertisingIdResolver {

    /**
     * Returns non-null only when Play Services reports SUCCESS, limited ad tracking is off and the
     * identifier itself is non-null. The identifier call blocks, so call this method off the main
     * thread.
     */
    @Nullable
    public static String getAdvertisingId(Context context) {
        // Check if Google Play Services is available
        int connectionStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        String advertisingIdString = null;
        switch (connectionStatus) {
            case ConnectionResult.SUCCESS:
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // With limited tracking on, the identifier is not read at all, so the method
                    // returns null.
                    if (advertisingIdInfo.isLimitAdTrackingEnabled()) {
                        DaltalixLogger.info("Limited AdTracking is enabled.");
                    } else {
                        advertisingIdString = advertisingIdInfo.getId();
                        if (advertisingIdString == null) {
                            DaltalixLogger.info("Advertising ID is null.");
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the lookup is swallowed here and leaves the result null.
                    DaltalixLogger.info("Failed to obtain advertising identifier due to unknown error in Google Play Services");
                }
                return advertisingIdString;
            case ConnectionResult.SERVICE_MISSING:  // do fall through

            case ConnectionResult.SERVICE_MISSING_PERMISSION:
                DaltalixLogger.info("Google Play Services not available or missing permissions.");
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:  // do fall through

            case ConnectionResult.SERVICE_DISABLED:  // do fall through

            case ConnectionResult.SERVICE_INVALID:
                DaltalixLogger.info("Google Play Services invalid, out-of-date or disabled.");
                break;
            case ConnectionResult.SERVICE_UPDATING:
                DaltalixLogger.info("Google Play Services are currently being updated on device. Retry after update completed.");
                break;
            case ConnectionResult.DEVELOPER_ERROR: // do fall through
            case ConnectionResult.INTERNAL_ERROR:  // do fall through
            default:
                DaltalixLogger.info("Google Play Services not available due to unknown error.");
        }
        return null;
    }



}
