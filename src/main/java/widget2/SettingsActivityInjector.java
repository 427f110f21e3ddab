/*
 * BaseActivity casts its generated component to this to inject a SettingsActivity.
 */
package widget2;

import de.callemex.android.app.widget.homeScreen.SettingsActivity;

public interface SettingsActivityInjector {
  void injectActivity(SettingsActivity activity);
}
