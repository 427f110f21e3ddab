/*
 * Static setters, each assigning one dependency to a SettingsActivity field without checks:
 * setOwner fills appWidgetUpdater with an IntervalList, setNavigator dataPersister, setPresenter
 * netUtils.
 */
package widget2;

import de.callemex.android.app.widget.homeScreen.SettingsActivity;

import selector.IntervalList;

import app.util2.ConnectivityChecker;
import app.util2.SharedPreferencesWrapper;

/**
 * Sets the injected fields of a {@link SettingsActivity}.
 */
public final class SettingsActivitySetters {
  public static void setOwner(SettingsActivity instance,
      IntervalList o) {
    instance.appWidgetUpdater = o;
  }

  public static void setNavigator(SettingsActivity instance,
      SharedPreferencesWrapper n) {
    instance.dataPersister = n;
  }

  public static void setPresenter(SettingsActivity instance,
      ConnectivityChecker p) {
    instance.netUtils = p;
  }
}
