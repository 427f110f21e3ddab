package app.inject;

import android.app.Application;

/**
 * Passes the application to provideString13, then returns the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideString13 implements dagger.internal.Factory<String> {
  public static String provide(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideString13(application));
  }
}
