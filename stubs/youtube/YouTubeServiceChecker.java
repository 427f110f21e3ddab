// Stand-in for the YouTube Android Player API's service check (the app names it
// youtube.YouTubeServiceChecker): there is no YouTube app on this device, so the service is missing.
package youtube;

import android.content.Context;

public class YouTubeServiceChecker {
    public static YouTubeInitializationResult checkAvailability(Context context) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
