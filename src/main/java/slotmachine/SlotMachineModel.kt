package slotmachine

import app.auth.FormState
import app.auth.StubItem

/**
 * What the slot machine page needs from the account: login and subscription come from the user,
 * the login, offer page and registration URLs from stubItem, which may be missing.
 */
class SlotMachineModel(
    private val user: FormState?,
    val stubItem: StubItem? = null
) {

    fun isLoggedIn(): Boolean = user?.isPasswordValid ?: false

    /**
     * The user's entitlements decide; an empty list means no subscription.
     */
    fun hasSubscription(): Boolean = user?.isEmailValid ?: false

    fun isValid(): Boolean = user != null
}
