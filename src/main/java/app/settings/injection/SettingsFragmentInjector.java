/*
 * Contract the fragment component fulfils so that HiltPreferenceFragment can inject a
 * BaseSettingsFragment.
 */
package app.settings.injection;

public interface SettingsFragmentInjector {
    void injectSettingsFragment(BaseSettingsFragment baseSettingsFragment);
}
