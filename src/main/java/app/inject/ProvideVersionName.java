/*
 * Supplies a String worked out from the Application. The instance form reads the application from
 * its Provider on every get(), while the static form takes the application as an argument.
 */
package app.inject;

import android.app.Application;

/**
 * Passes the application to provideVersionName, then returns the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideVersionName implements dagger.internal.Factory<String> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideVersionName(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // Asks the provider again on every call, so nothing is cached here and each get() recomputes
    // the value.
    return provide(applicationProvider.get());
  }

  public static String provide(Application application) {
    // If AppModule returns null, checkNotNullFromProvides throws NullPointerException, so callers
    // never receive a null version name.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideVersionName(application));
  }
}
