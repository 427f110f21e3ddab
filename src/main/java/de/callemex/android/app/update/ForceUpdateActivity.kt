/*
 * Shows the forced-update screen. The base activity supplies the view model and binding lifecycle,
 * while this class, as the UpdateListener, handles the support-mail and store actions.
 */
package de.callemex.android.app.update

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.EmailManager
import app.databinding.ForceUpdateBinding
import app.forceupdate.ForceUpdateBaseActivity
import app.forceupdate.UpdateListener
import de.callemex.MeinKlub.R
import intents.IntentUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class ForceUpdateActivity : ForceUpdateBaseActivity<ForceUpdateViewModel, ForceUpdateBinding>(), UpdateListener {

    @Inject
    lateinit var emailManager: EmailManager

    override val viewModel: ForceUpdateViewModel by viewModels()

    /**
     * Runs in lifecycleScope, so the mail call is cancelled once the activity is destroyed.
     */
    override fun clickOnSupportMail() {
        lifecycleScope.launch {
            emailManager.sendSupportMail(this@ForceUpdateActivity)
        }
    }

    override fun onDismiss() {
        // Opens the store page built from this app's package name; if tryStart reports failure, a
        // long toast asks the user to open the store instead.
        if (!IntentUtils.tryStart(this, "market://details?id=" + applicationContext.packageName, true)) {
            Toast.makeText(this, R.string.plz_start_market, Toast.LENGTH_LONG).show()
        }
    }

    override fun initViews() {
        binding = ForceUpdateBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // The activity itself is bound as state, so the layout can reach its listener methods.
        binding.state = this
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ForceUpdateActivity::class.java)
        }
    }
}
