package app.di.data;

import android.app.Application;

import analytics.braze.BrazeTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseProvider implements Factory<BrazeTracker> {
    private final DataComponent api;
    private final javax.inject.Provider<Application> contextProvider;

    public DatabaseProvider(DataComponent api, javax.inject.Provider<Application> contextProvider) {
        this.api = api;
        this.contextProvider = contextProvider;
    }

    @Override
    public BrazeTracker get() {
        return provideDatabase(api, contextProvider.get());
    }

    /**
     * Builds the tracker from the application context through the component's createTracker.
     */
    public static BrazeTracker provideDatabase(DataComponent api, Application context) {
        return Preconditions.checkNotNullFromProvides(api.createTracker(context));
    }
}
