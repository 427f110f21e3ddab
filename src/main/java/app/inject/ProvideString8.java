package app.inject;

import android.app.Application;

/**
 * Passes the application to provideString8, then returns the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideString8 implements dagger.internal.Factory<String> {
  public static String provide(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideString8(application));
  }
}
