package app.inject;

import android.content.Context;

import java.io.File;

/**
 * Passes the context to AppModule, then returns the directory through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideCacheDir implements dagger.internal.Factory<File> {
  public static File provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideCacheDir(context));
  }
}
