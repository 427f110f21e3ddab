/*
 * Static helper that writes a LinkHandler into a SettingsActivity's linkManager field and replaces
 * any earlier value.
 */
package app.settings.injection;

import de.callemex.android.app.settings.SettingsActivity;
import link2.LinkHandler;

public final class SettingsActivityFieldSetter {
    public static void setLinkManager(SettingsActivity settingsActivity, LinkHandler linkHandler) {
        settingsActivity.linkManager = linkHandler;
    }
}
