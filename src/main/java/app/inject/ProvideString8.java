package app.inject;

import android.app.Application;

/**
 * Passes the application to provideString8, then returns the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideString8 implements dagger.internal.Factory<String> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideString8(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return provide(applicationProvider.get());
  }

  public static String provide(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideString8(application));
  }
}
