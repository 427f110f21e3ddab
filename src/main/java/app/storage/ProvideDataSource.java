package app.storage;

import android.app.Application;

import app.dispatch.DispatcherProvider;
import app.epaper3.EPaperDataSource;

/**
 * Uses the given EPaperModule instance rather than a static module; the result passes vh.d_2.d.
 */
public final class ProvideDataSource implements vh.b_2<EPaperDataSource> {
  public static EPaperDataSource provide(
      EPaperModule instance, DispatcherProvider dispatcherProvider, Application application) {
    return vh.d_2.d(instance.createDataSource(dispatcherProvider, application));
  }
}
