// Stand-in for the Outbrain SDK's impression tracker set-up: remembers the application context
// it was started with; no impressions are sent.
package com.outbrain.OBSDK.tracking;

import android.content.Context;

public class ImpressionTracker {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }
}
