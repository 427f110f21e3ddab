// Stand-in for the Outbrain SDK's WidgetLoader: keeps the context and config it was started with;
// no widget code is fetched.
package com.outbrain.OBSDK.widgets;

import android.content.Context;

import java.util.Map;

public class WidgetLoader {
    private static Context appContext;
    private static Map<String, String> config;

    public static void start(Context context, Map<String, String> widgetConfig) {
        appContext = context;
        config = widgetConfig;
    }
}
