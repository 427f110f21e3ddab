/*
 * Static setters, each assigning one dependency directly to a field of the given
 * BildAppWidgetProvider with no checks: setListener fills contentRepository, setEntryPoint
 * dataPersister, setHandler localStore, setTracker netUtils.
 */
package widget2;

import repository.ContentRepository;

import de.callemex.android.app.widget.homeScreen.BildAppWidgetProvider;

import app.util2.ConnectivityChecker;
import app.util2.SharedPreferencesWrapper;

/**
 * Sets the injected fields of a {@link BildAppWidgetProvider}.
 */
public final class AppWidgetProviderSetters {
  public static void setListener(BildAppWidgetProvider instance,
      ContentRepository l) {
    instance.contentRepository = l;
  }

  public static void setEntryPoint(BildAppWidgetProvider instance,
      SharedPreferencesWrapper p) {
    instance.dataPersister = p;
  }

  /**
   * Replaces any earlier value; if called twice, only the last store is kept.
   */
  public static void setHandler(BildAppWidgetProvider instance, WidgetTeaserStore h) {
    instance.localStore = h;
  }

  public static void setTracker(BildAppWidgetProvider instance, ConnectivityChecker t) {
    instance.netUtils = t;
  }
}
