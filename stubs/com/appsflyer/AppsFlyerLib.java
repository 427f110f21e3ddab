// Stand-in for the AppsFlyer SDK's AppsFlyerLib: a tracker that receives the calls (key, start and
// stop state, logged events) and sends nothing; no attribution server answers, so the conversion
// listener hears nothing.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean debugLog;
    private boolean stopped = true;
    private final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public synchronized void setDebugLog(boolean enabled) {
        this.debugLog = enabled;
    }

    public synchronized void start(Context context) {
        stopped = false;
    }

    public synchronized void start(Context context, String devKey) {
        if (devKey != null) {
            this.devKey = devKey;
        }
        stopped = false;
    }

    public synchronized void stop(boolean shouldStop, Context context) {
        stopped = shouldStop;
    }

    public synchronized boolean isStopped() {
        return stopped;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (stopped) {
            return;
        }
        events.add(new HashMap.SimpleEntry<>(eventName,
                eventValues == null ? Collections.emptyMap() : new HashMap<>(eventValues)));
    }

    /** The events logged while started, oldest first. */
    public synchronized List<Map.Entry<String, Map<String, Object>>> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
