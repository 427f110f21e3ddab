// Stand-in for the Outbrain SDK's view tracker set-up: remembers the application context it was
// started with; no views are reported.
package com.outbrain.OBSDK.tracking;

import android.content.Context;

public class ViewTracker {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }
}
