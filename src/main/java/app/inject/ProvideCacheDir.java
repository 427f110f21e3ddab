/*
 * Dagger factory for a cache-directory File. Each get() pulls a current Context from its provider
 * and calls the static provide, which callers can also use directly.
 */
package app.inject;

import android.content.Context;

import java.io.File;

/**
 * Passes the context to AppModule, then returns the directory through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideCacheDir implements dagger.internal.Factory<File> {
  private final javax.inject.Provider<Context> contextProvider;

  public ProvideCacheDir(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provide(contextProvider.get());
  }

  public static File provide(Context context) {
    // A null result from the module throws here rather than reaching the caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideCacheDir(context));
  }
}
