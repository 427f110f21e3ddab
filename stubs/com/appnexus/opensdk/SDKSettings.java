// Stand-in for the AppNexus SDK's SDKSettings: the HTTPS switch banners read and set.
package com.appnexus.opensdk;

public class SDKSettings {
    private static volatile boolean httpsEnabled;

    public static boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    public static void useHttps(boolean enabled) {
        httpsEnabled = enabled;
    }
}
