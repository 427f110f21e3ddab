package signup

import androidx.appcompat.app.AppCompatActivity
import de.callemex.android.core.link.Link

/**
 * Decides when a user is asked to log in or register: once on start, and after a purchase.
 */
interface SignUpRequirementManager {
    fun checkSignUpRequiredOnStartUp(activity: AppCompatActivity)

    suspend fun onSuccessfulPurchase(activity: AppCompatActivity, link: Link?)
}
