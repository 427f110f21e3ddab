/*
 * Static setters that write injected collaborators into App's fields, one field per method, with
 * no check for null or for an earlier value. Several field names do not match the types they hold.
 * For example, prefetchManager takes an ImageUrlHandler, pushSettings a FirebaseTokenRegistrar,
 * pushUtils a DefaultPushHandler and whoAmI4Droid a SessionRepository. Search by field name when
 * tracing where a value is used.
 */
package app.injection;

import app.epaper2.PdfKitInitializer;
import app.push.DefaultPushHandler;
import app.push.FirebaseTokenRegistrar;
import app.session.SessionRepository;
import app.ui.image.FrescoInitializer;
import app.ui.image.ImageUrlHandler;
import de.callemex.android.core.tracking.TrackingManager;
import okhttp3.OkHttpClient;
import social.twitter.TwitterManager;

public final class ContentInjectionSetters {
    /**
     * ePaperSdkInitializer only receives the PdfKitInitializer here; nothing in this method runs
     * it.
     */
    public static void setEPaperSdkInitializer(App app, PdfKitInitializer pdfKitInitializer) {
        app.ePaperSdkInitializer = pdfKitInitializer;
    }

    public static void setImageLoader(App app, FrescoInitializer frescoInitializer) {
        app.imageLoader = frescoInitializer;
    }

    public static void setPrefetchManager(App app, ImageUrlHandler imageUrlHandler) {
        app.prefetchManager = imageUrlHandler;
    }

    public static void setHttpClient(App app, OkHttpClient okHttpClient) {
        app.okHttpClient = okHttpClient;
    }

    /**
     * The key is stored as given; a null or empty string is not rejected.
     */
    public static void setOutbrainAppKey(App app, String outbrainAppKey) {
        app.outbrainAppKey = outbrainAppKey;
    }

    public static void setPushSettings(App app, FirebaseTokenRegistrar firebaseTokenRegistrar) {
        app.pushSettings = firebaseTokenRegistrar;
    }

    /**
     * pushUtils and pushSettings hold two distinct push types, the handler and the token
     * registrar, so do not swap them.
     */
    public static void setPushUtils(App app, DefaultPushHandler defaultPushHandler) {
        app.pushUtils = defaultPushHandler;
    }

    public static void setTrackingManager(App app, TrackingManager trackingManager) {
        app.trackingManager = trackingManager;
    }

    public static void setTwitterManager(App app, TwitterManager twitterManager) {
        app.twitterManager = twitterManager;
    }

    public static void setWhoAmI4Droid(App app, SessionRepository sessionRepository) {
        app.whoAmI4Droid = sessionRepository;
    }
}
