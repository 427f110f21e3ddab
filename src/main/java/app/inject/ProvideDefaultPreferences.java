/*
 * Dagger factory for the application's default shared preferences, the file the settings screens
 * write. It is a different file from the package-named one that providePreferences returns.
 */
package app.inject;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Separate from ProvidePreferences; calls provideDefaultPreferences and returns through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideDefaultPreferences implements dagger.internal.Factory<SharedPreferences> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideDefaultPreferences(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provide(applicationProvider.get());
  }

  public static SharedPreferences provide(Application application) {
    // PreferenceManager picks the default file for the given application, so readers of this value
    // see the settings screens' values.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideDefaultPreferences(application));
  }
}
