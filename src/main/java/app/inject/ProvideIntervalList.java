/*
 * Dagger factory for IntervalList. get() fetches the Application from its provider on each call
 * and delegates to the static provide, keeping no IntervalList of its own.
 */
package app.inject;

import android.app.Application;

import selector.IntervalList;

/**
 * Passes the application to AppModule, then returns the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideIntervalList implements dagger.internal.Factory<IntervalList> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideIntervalList(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IntervalList get() {
    return provide(applicationProvider.get());
  }

  public static IntervalList provide(Application application) {
    // A null from the module throws at this check rather than being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideIntervalList(application));
  }
}
