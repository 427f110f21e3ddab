/*
 * Dagger factory for SharedPreferences. Each get() reads the Application from its provider and
 * hands it to the static provide, so this class holds only the provider.
 */
package app.inject;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Passes the application to AppModule, then returns the preferences through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvidePreferences implements dagger.internal.Factory<SharedPreferences> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvidePreferences(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provide(applicationProvider.get());
  }

  public static SharedPreferences provide(Application application) {
    // A null result from the module throws here instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.providePreferences(application));
  }
}
