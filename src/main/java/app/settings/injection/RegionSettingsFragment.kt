/*
 * A settings screen that reuses the base screen's setup and also hides the region-category row.
 */
package app.settings.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import de.callemex.MeinKlub.R

class RegionSettingsFragment : BaseSettingsFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base builds and wires the view first, so the preferences are already inflated before
        // the lookup below.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        val targetPreference: Preference? = findPreference(getString(R.string.settings_key_select_my_region_cat))
        if (targetPreference != null) {
            targetPreference.setVisible(false)
        }
        return view
    }
}
