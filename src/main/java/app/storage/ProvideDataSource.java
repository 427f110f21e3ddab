package app.storage;

import android.app.Application;

import app.dispatch.DispatcherProvider;
import app.epaper3.EPaperDataSource;

/**
 * Uses the given EPaperModule instance rather than a static module; the result passes dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideDataSource implements dagger.internal.Factory<EPaperDataSource> {
  public static EPaperDataSource provide(
      EPaperModule instance, DispatcherProvider dispatcherProvider, Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createDataSource(dispatcherProvider, application));
  }
}
