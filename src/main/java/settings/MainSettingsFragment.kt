package settings

import app.settings.injection.BaseSettingsFragment

/**
 * The settings screen as SettingsActivity first shows it: the base screen's entries for my club,
 * my region, push and the weather location.
 */
class MainSettingsFragment : BaseSettingsFragment()
