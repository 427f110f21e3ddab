// Stand-in for the Nielsen App SDK's AppSdk: keeps its configuration and tells the notifier it
// started; it measures nothing.
package com.nielsen.app.sdk;

import android.content.Context;

import org.json.JSONObject;

public class AppSdk {
    public static final int EVENT_STARTUP = 2000;

    private final Context context;
    private final JSONObject config;
    private final IAppNotifier notifier;

    public AppSdk(Context context, JSONObject config, IAppNotifier notifier) {
        this.context = context;
        this.config = config;
        this.notifier = notifier;
        if (notifier != null) {
            notifier.onAppSdkEvent(System.currentTimeMillis(), EVENT_STARTUP, "AppSdk started: " + config.optString("appid"));
        }
    }

    public JSONObject getConfig() {
        return config;
    }
}
