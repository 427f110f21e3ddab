/*
 * Builds a map of MD5-hex-hashed device identifiers once, at construction, and exposes it
 * read-only. The installation id from InstallationId is always attempted. The advertising id is
 * added only when Play services are linked and available and limit-ad-tracking is off. Android id,
 * IMEI and Wi-Fi MAC are read only when the device reports Play services missing or DebugFlag is
 * enabled, and each sits in its own guard so one failure does not stop the others. Every value
 * passes through Hashing.hashHex before it is stored.
 */
package app.peltezo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DeviceIdentifiers {

    public static final String TAG = DeviceIdentifiers.class.toString();
    /**
     * Keys are the fixed names used below and values are hex digests; UrlBuilder sends every value
     * as a query parameter.
     */
    public final Map<String, String> identifiers;

    public DeviceIdentifiers(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final Map<String, String> identifiers = new HashMap<String, String>();
        final String installationId = InstallationId.getInstallationId(context);
        if (installationId != null) {
            // Left out when the id file could not be created or read, since getInstallationId then
            // returns null.
            identifiers.put("installationId", Hashing.hashHex(installationId, "MD5"));
        }
        // playServicesMissing stays false unless the library is linked and the device reports a
        // status other than success or update-required, so an unlinked library does not by itself
        // unlock the hardware ids below.
        boolean playServicesLinked = false;
        boolean playServicesMissing = false;
        /**
         * Check that the Google Play services library is linked at build-time
         */
        try {
            // Gives the compiler a source for the checked exception caught below
            if (false) {
                throw new ClassNotFoundException();
            }
            final int linkedVersionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            playServicesLinked = true;
        } catch (ClassNotFoundException e) {
        }
        if (playServicesLinked) {
            Logger.debug(TAG, "Google play services libs are linked");
            /**
             * Check the existence of the components required for proper Advertising ID
             * support at run-time
             */
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                Logger.debug(TAG, "Google play services found on device.");
                try {
                    final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // With limit-ad-tracking on, nothing is stored and nothing is logged for the
                    // advertising id.
                    if (!adInfo.isLimitAdTrackingEnabled()) {
                        final String advertisingId = adInfo.getId();
                        if (advertisingId != null) {
                            final String advertisingIdentifier = Hashing.hashHex(advertisingId, "MD5");
                            identifiers.put("advertisingIdentifier", advertisingIdentifier);
                            Logger.debug(TAG, "Advertising ID: " + advertisingIdentifier);
                        } else {
                            Logger.debug(TAG, "Advertising ID is unavailable.");
                        }
                    }
                } catch (Exception e) {
                    // Any failure from the client call only leaves the map without an advertising
                    // id; construction still finishes.
                    Logger.error(TAG, e + " while retrieving advertising id: " + e.getMessage());
                }
            }
            else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                Logger.debug(TAG, "Google play services not found on device. Advertising ID will not be logged.");
                playServicesMissing = true;
            }
        }
        if (playServicesMissing || DebugFlag.isEnabled()) {
            // Only the log message differs; both paths collect the same ids.
            if (DebugFlag.isEnabled()) {
                Logger.debug(TAG, "Device id's are enabled and will also be logged.");
            } else {
                Logger.debug(TAG, "Logging device id's because google play services are not installed on the device.");
            }
            final String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (androidId != null) {
                identifiers.put("androidId", Hashing.hashHex(androidId, "MD5"));
            }
            try {
                // Each lookup runs only with its permission granted, and a failure drops only that
                // one id.
                if (packageManager.checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) != PackageManager.PERMISSION_DENIED) {
                    final String imei = telephonyManager.getDeviceId();
                    if (imei != null) {
                        identifiers.put("imei", Hashing.hashHex(imei, "MD5"));
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e + " while retrieving device id: " + e.getMessage());
            }
            try {
                // A denied check skips the Wi-Fi lookup without an error, while a null manager or
                // connection info ends in the catch below.
                if (packageManager.checkPermission("android.permission.ACCESS_WIFI_STATE", context.getPackageName()) != PackageManager.PERMISSION_DENIED) {
                    final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    final String wifiMac = wifiManager.getConnectionInfo().getMacAddress();
                    if (wifiMac != null) {
                        identifiers.put("wifiMac", Hashing.hashHex(wifiMac, "MD5"));
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e + " while retrieving wlan mac: " + e.getMessage());
            }
        }
        // The local map is wrapped after the last put and kept nowhere else, so the published map
        // cannot change after construction.
        this.identifiers = Collections.unmodifiableMap(identifiers);
    }
}
