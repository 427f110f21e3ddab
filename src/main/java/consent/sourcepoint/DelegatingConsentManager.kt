/*
 * Adapts SourcePointDelegator to the ConsentService contract. Queries about load state, consent
 * UUID and vendor grants pass straight through. The class owns the set of dismiss listeners and
 * hands that same set, not a copy, to the delegator on each load or show call, so listeners added
 * later are still notified. The dialog and privacy-options flows also pass the inherited dispatch
 * function, which reports the user's consent actions.
 */
package consent.sourcepoint

import app.consent2.ConsentService
import app.consent2.ConsentService.ConsentDismissListener
import app.consent2.ConsentService.ConsentVendorListener
import app.consent2.Vendor

internal class DelegatingConsentManager(
    private val delegator: SourcePointDelegator,
) : ConsentService() {

    /**
     * Because this is a set, adding the same listener twice registers it only once, so it is
     * notified once per dismissal.
     */
    private val listeners = mutableSetOf<ConsentDismissListener>()

    override val consentId: String?
        get() = delegator.getConsentUuid()

    override fun getConsentData(): Boolean {
        return delegator.isConsentLoaded()
    }

    override fun isVendorAllowed(vendor: Vendor): Boolean {
        return delegator.hasVendorConsent(vendor)
    }

    /**
     * Returns true for an empty list, since all over no elements is true. Otherwise it stops at
     * the first vendor without a grant.
     */
    override fun areVendorsAllowed(vendors: List<Vendor>) = vendors.all { vendor ->
        isVendorAllowed(vendor)
    }

    override fun addDismissListener(listener: ConsentDismissListener) {
        listeners.add(listener)
    }

    override fun removeDismissListener(listener: ConsentDismissListener) {
        listeners.remove(listener)
    }

    override fun loadConsents(context: Any?, callback: ConsentVendorListener) {
        delegator.loadConsents(context, listeners, callback)
    }

    override fun showConsentDialog(context: Any?, callback: ConsentVendorListener) {
        delegator.showConsentDialog(context, listeners, ::dispatch, callback)
    }

    override fun showPrivacyOptions(context: Any?, callback: ConsentVendorListener) {
        delegator.showPrivacyOptions(context, listeners, ::dispatch, callback)
    }
}
