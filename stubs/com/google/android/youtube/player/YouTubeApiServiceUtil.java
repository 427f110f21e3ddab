// Stand-in for the YouTube Android Player API's service check, YouTubeApiServiceUtil: there is no
// YouTube app on this device, so the service is missing.
package com.google.android.youtube.player;

import android.content.Context;

public class YouTubeApiServiceUtil {
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
