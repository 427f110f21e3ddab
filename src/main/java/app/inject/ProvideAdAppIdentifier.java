/*
 * Dagger factory for the ad unit prefix. Each get call reads the application from its provider and
 * builds the string anew, so it ends in "tablet" or "phone" according to that application's
 * device.
 */
package app.inject;

import android.app.Application;

/**
 * Passes the application to provideAdAppIdentifier, then returns the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideAdAppIdentifier implements dagger.internal.Factory<String> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideAdAppIdentifier(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // Nothing is cached here, so the tablet check runs again on every get call.
    return provide(applicationProvider.get());
  }

  public static String provide(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAdAppIdentifier(application));
  }
}
