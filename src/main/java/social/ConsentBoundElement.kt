package social

import androidx.databinding.ObservableBoolean
import app.consent2.ConsentService
import app.consent2.Vendor
import viewmodel.BaseModelViewModel

/**
 * Base view model for social elements whose vendor needs the user's consent.
 * @param consentManager - checks whether the vendor is allowed
 * @param vendor - the vendor which needs consent checking
 */
abstract class ConsentBoundElement(val consentManager: ConsentService, val vendor: Vendor)
    : BaseModelViewModel<SocialElement>() {

    /**
     * False until isConsented() is first called.
     */
    val consentState: ObservableBoolean = ObservableBoolean(false)

    /**
     * Asks the consent service again on every call and stores the answer in consentState, so bound
     * views follow it.
     */
    fun isConsented(): Boolean {
        consentState.set(consentManager.isVendorAllowed(vendor))
        return consentState.get()
    }
}
