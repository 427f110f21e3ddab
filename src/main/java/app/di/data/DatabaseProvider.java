package app.di.data;

import android.app.Application;

import analytics.braze.BrazeTracker;

import vh.b_2;
import vh.d_2;

public final class DatabaseProvider implements b_2<BrazeTracker> {
    /**
     * Builds the tracker from the application context through the component's createTracker.
     */
    public static BrazeTracker provideDatabase(DataComponent api, Application context) {
        return d_2.d(api.createTracker(context));
    }
}
