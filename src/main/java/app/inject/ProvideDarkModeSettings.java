/*
 * Dagger factory for DarkModeSettings. get() reads the Application from its provider on each call
 * and delegates to the static provide, so the factory itself keeps no settings object.
 */
package app.inject;

import android.app.Application;

import app.darkmode.DarkModeSettings;

/**
 * Passes the application to AppModule, then returns the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideDarkModeSettings implements dagger.internal.Factory<DarkModeSettings> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideDarkModeSettings(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DarkModeSettings get() {
    return provide(applicationProvider.get());
  }

  public static DarkModeSettings provide(
      Application application) {
    // If the module returns null, this check throws instead of passing null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideDarkModeSettings(application));
  }
}
