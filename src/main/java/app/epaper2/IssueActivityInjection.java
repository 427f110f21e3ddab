/*
 * Static setters that write into an IssueActivity's fields. injectSettings sets repository,
 * injectDialogs sets sdk and injectTracking sets trackingManager. Each call overwrites the field.
 */
package app.epaper2;

import de.callemex.android.app.epaper.IssueActivity;
import de.callemex.android.core.tracking.TrackingManager;

import epaper.EpaperRepository;

public final class IssueActivityInjection {


    public static void injectSettings(IssueActivity instance, EpaperRepository repository) {
        instance.repository = repository;
    }

    public static void injectDialogs(IssueActivity instance, CmpBridge sdk) {
        instance.sdk = sdk;
    }

    public static void injectTracking(IssueActivity instance, TrackingManager trackingManager) {
        instance.trackingManager = trackingManager;
    }
}
