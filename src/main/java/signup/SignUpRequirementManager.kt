package signup

import androidx.appcompat.app.AppCompatActivity
import de.callemex.android.core.link.Link

/**
 * Decides when a user has to sign up: once at start-up and after a purchase.
 */
interface SignUpRequirementManager {

    fun checkSignUpRequiredOnStartUp(activity: AppCompatActivity)

    /**
     * Opens the link after the purchase, or asks for sign-up first.
     */
    suspend fun onSuccessfulPurchase(activity: AppCompatActivity, link: Link?)
}
