/*
 * Decides, at startup and after a purchase, whether to show the LRF dialog, finish the activity or
 * open the purchase link. Both paths read the user from the SSO account manager's observeUser
 * flow. The startup check keeps collecting that flow in the supplied scope and uses a persisted
 * boolean flag to decide whether to show the dialog. The purchase path reads only the flow's first
 * emission.
 */
package signup

import androidx.appcompat.app.AppCompatActivity
import app.sso.SSOAccountManager
import app.util2.SharedPreferencesWrapper
import de.callemex.android.core.link.Link
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import launch.LaunchSource
import link2.LinkHandler
import link2.LinkTypes

class SignUpRequirementManagerImpl(
    private val dataPersister: SharedPreferencesWrapper,
    private val accountManager: SSOAccountManager,
    private val linkManager: LinkHandler,
    private val coroutineScope: CoroutineScope
) : SignUpRequirementManager {


    override fun checkSignUpRequiredOnStartUp(activity: AppCompatActivity) {
        coroutineScope.launch {
            // collectLatest handles every later user emission for as long as the scope lives, so a
            // later logged-out state also shows the dialog if the flag is true at that moment.
            accountManager.observeUser(true).collectLatest { user ->
                if (user.isPasswordValid()) {
                    // A logged-in user clears the flag, so later logged-out states stay silent until
                    // something sets it again.
                    dataPersister.putBoolean("_isDisplayForwardingDialog", false)
                } else {
                    if (dataPersister.getBoolean("_isDisplayForwardingDialog", false)) {
                        LRFDialogFragment().show(
                            activity.supportFragmentManager,
                            "LRFDialogFragment"
                        )
                    }
                }
            }
        }
    }

    override suspend fun onSuccessfulPurchase(activity: AppCompatActivity, link: Link?) {
        if (!isLoggedIn()) {
            // The dialog is shown through runOnUiThread because this suspend function is not tied
            // to the main thread; the link is passed along to the dialog.
            activity.runOnUiThread { showLrfDialog(link, activity) }
            return
        } else if (isSignUpRequired(link)) {
            finishActivity(activity)
        } else {
            goToNextActivity(link, activity)
        }
    }

    private fun finishActivity(activity: AppCompatActivity) = activity.finish()

    private suspend fun goToNextActivity(link: Link?, activity: AppCompatActivity) {
        // A null or invalid link is not opened, but the activity still finishes.
        if (link != null && link.isValid()) linkManager.openLink(link, activity, LaunchSource.LAUNCHER)
        finishActivity(activity)
    }

    // True when the link points to an offer page conversion article
    private fun isSignUpRequired(link: Link?): Boolean = link?.linkType == LinkTypes.offerPageConversionArticleType


    /**
     * Reads only the first emission, so the answer reflects the user at the moment of the call.
     */
    private suspend fun isLoggedIn() = accountManager.observeUser(true).first().isPasswordValid()

    private fun showLrfDialog(link: Link?, activity: AppCompatActivity) =
        LRFDialogFragment.newInstance(link).show(activity.supportFragmentManager, "LRFDialogFragment")
}
