/*
 * Dagger factory that, on every get, takes the Application from its provider and builds a new
 * BrazeTracker through DataComponent.createTracker. Nothing is cached here, so each get yields a
 * separate tracker.
 */
package app.di.data;

import android.app.Application;

import analytics.braze.BrazeTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrazeTrackerProvider implements Factory<BrazeTracker> {
    private final DataComponent api;
    private final javax.inject.Provider<Application> contextProvider;

    public BrazeTrackerProvider(DataComponent api, javax.inject.Provider<Application> contextProvider) {
        this.api = api;
        this.contextProvider = contextProvider;
    }

    @Override
    public BrazeTracker get() {
        return provideBrazeTracker(api, contextProvider.get());
    }

    /**
     * Builds the tracker from the application context through the component's createTracker.
     */
    public static BrazeTracker provideBrazeTracker(DataComponent api, Application context) {
        // A null result throws a NullPointerException from Dagger's check instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(api.createTracker(context));
    }
}
