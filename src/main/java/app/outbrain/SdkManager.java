/*
 * Lazily built singleton that wires one settings object into the core module and the click
 * tracker, then at init stores the application context, builds an HTTP client, sets the publisher
 * key and starts the trackers and widget loader. Content is requested only if trackingEnabled was
 * set true before init runs.
 */
package app.outbrain;

import android.annotation.SuppressLint;
import android.content.Context;

import okhttp3.OkHttpClient;

import app.http.HttpClientProvider;
import com.outbrain.OBSDK.content.ContentRequester;
import com.outbrain.OBSDK.tracking.ImpressionTracker;
import com.outbrain.OBSDK.tracking.ViewTracker;
import com.outbrain.OBSDK.settings.OutbrainSettings;
import com.outbrain.OBSDK.widgets.WidgetLoader;
import com.outbrain.OBSDK.clicks.ClickTracker;
import com.outbrain.OBSDK.core.OutbrainCore;

/**
 * SDK manager singleton.
 * <p>
 * This singleton controls SDK initialization and holds assets that are shared within the SDK's resources.
 */
public class SdkManager {

    /**
     * The static field keeps a Context, but init stores only the application context, which lives
     * as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    public static SdkManager instance;

    public Context appContext;
    public OutbrainCore coreModule;
    public OutbrainSettings settings;
    public OkHttpClient httpClient;
    public ClickTracker tracker;

    /**
     * Starts false, so init skips the content request unless callers set this before calling init.
     */
    public boolean trackingEnabled = false;

    public static SdkManager getInstance() {
        if (null == instance) {
            instance = new SdkManager();
            // Settings must exist before the core module and click tracker receive them, so this
            // order matters.
            instance.settings = new OutbrainSettings();
            instance.coreModule = OutbrainCore.getInstance();
            instance.coreModule.setSettings(instance.settings);
            instance.tracker = new ClickTracker(instance.settings);
        }

        return instance;
    }

    public void init(final Context context, final String publisherKey) {

        // Stored again as the application context even though OutbrainInitializer already passes
        // one, so no caller can pin an Activity.
        appContext = context.getApplicationContext();
        httpClient = HttpClientProvider.getClient(appContext);

        coreModule.setPublisherKey(publisherKey);
        ImpressionTracker.init(appContext);
        ViewTracker.init(appContext);

        WidgetLoader.start(appContext, settings.config);

        if (trackingEnabled) {
            ContentRequester.request(appContext, settings, tracker.getTrackingInfo());
        }
    }
}
