/*
 * Contract the activity component fulfils so that SettingsActivityHolder can inject a
 * SettingsActivity.
 */
package app.settings.injection;

import de.callemex.android.app.settings.SettingsActivity;

public interface SettingsActivityInjector {
    void injectActivity(SettingsActivity settingsActivity);
}
