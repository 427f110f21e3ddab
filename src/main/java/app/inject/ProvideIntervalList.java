package app.inject;

import android.app.Application;

import selector.IntervalList;

/**
 * Passes the application to AppModule, then returns the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideIntervalList implements dagger.internal.Factory<IntervalList> {
  public static IntervalList provide(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideIntervalList(application));
  }
}
