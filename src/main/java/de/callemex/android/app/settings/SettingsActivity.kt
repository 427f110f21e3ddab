/*
 * Hosts the settings screens in one container. On first creation it adds either the push settings
 * fragment or the main settings fragment, chosen by a boolean extra that createIntent sets.
 * Leaving through back or the toolbar up arrow first starts the intent from LinkHandler when this
 * activity is the task root, so closing it still starts another activity. linkManager is injected
 * and must be set before either exit path runs.
 */
package de.callemex.android.app.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.databinding.ActivitySettingsBinding
import de.callemex.MeinKlub.R
import javax.inject.Inject
import link2.LinkHandler
import app.push.PushSettingMainFragment
import settings.MainSettingsFragment
import app.settings.injection.SettingsActivityHolder

@StabilityInferred(parameters = 0)
class SettingsActivity : SettingsActivityHolder() {
    companion object {
        /**
         * switchToPush defaults to false, which opens the main settings. The extra key must match
         * the one read in onCreate.
         */
        fun createIntent(context: Context, switchToPush: Boolean = false): Intent {
            return Intent(context, SettingsActivity::class.java).putExtra("_key_switch_to_push_setting", switchToPush)
        }
    }

    @Inject
    lateinit var linkManager: LinkHandler

    private lateinit var binding: ActivitySettingsBinding

    /**
     * The defaults add MainSettingsFragment tagged with its simple class name. Because this uses
     * add rather than replace, each call places another fragment in the container.
     */
    fun addFragment(
        fragment: Fragment = MainSettingsFragment(),
        tag: String = MainSettingsFragment::class.java.simpleName,
    ) {
        supportFragmentManager.beginTransaction().add(R.id.container, fragment, tag).commit()
    }

    override fun onBackPressed() {
        // There is no parent execution
        if (isTaskRoot) {
            startActivity(linkManager.createIntent(context = this))
        }
        // super runs after the optional startActivity, so this activity is closed in both cases.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.settingsContent.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.settings))

        // Fragments are added only on a fresh start, because after recreation the FragmentManager
        // restores them and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing extras bundle or a missing key both resolve to false.
            val switchToPushSetting = intent.extras?.getBoolean("_key_switch_to_push_setting", false) ?: false
            if (switchToPushSetting) {
                addFragment(PushSettingMainFragment(), PushSettingMainFragment::class.java.simpleName)
            } else {
                addFragment()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Unlike back, the up arrow calls finish directly and returns true to mark the item as
            // handled.
            android.R.id.home -> {
                // There is no parent execution
                if (isTaskRoot) {
                    startActivity(linkManager.createIntent(context = this))
                }
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
