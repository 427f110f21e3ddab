/*
 * Defines the contract a consent provider implements. Callers load consent, or show the dialog or
 * privacy options, with a listener that reports readiness, completion, errors and dismissal, then
 * ask which vendors are allowed. User actions go through dispatch into one shared broadcast
 * channel.
 */
package app.consent2

import kotlinx.coroutines.channels.BroadcastChannel

abstract class ConsentService {

  interface ConsentDismissListener {
    fun onDismissed()
  }

  interface ConsentVendorListener : ConsentDismissListener {
    fun onConsentError(message: String)

    fun onConsentUIFinished(view: Any?)

    fun onConsentUIReady(view: Any?)
  }

  abstract fun removeDismissListener(listener: ConsentDismissListener)

  abstract fun showConsentDialog(context: Any?, listener: ConsentVendorListener)

  abstract fun loadConsents(context: Any?, listener: ConsentVendorListener)

  abstract fun showPrivacyOptions(context: Any?, listener: ConsentVendorListener)

  abstract fun addDismissListener(listener: ConsentDismissListener)

  /**
   * The channel has a capacity of 1. dispatch uses trySend, which never suspends, and ignores its
   * result, so an action that cannot be buffered is not retried.
   */
  val actionChannel = BroadcastChannel<ConsentAction>(1)

  /**
   * Recomputed on each read by calling getConsentData, not cached.
   */
  open val consentGiven: Boolean get() = getConsentData()
  open val consentId : String? = null

  abstract fun getConsentData(): Boolean

  abstract fun areVendorsAllowed(vendors: List<Vendor>) : Boolean

  abstract fun isVendorAllowed(vendor: Vendor) : Boolean

  fun dispatch(action: ConsentAction) {
    actionChannel.trySend(action)
  }

  enum class ConsentAction(val label: String) {
    ACCEPT_ALL_ON_CONSENT_MANAGER_LAYER("cm_accept_all"),
    ACCEPT_ALL_ON_PRIVACY_MANAGER_LAYER("pm_accept_all"),
    SAVE_AND_EXIT_ON_PRIVACY_MANAGER_LAYER("pm_save_and_exit"),
    SHOW_CONSENT_MANAGER_LAYER("cm_layer_shown"),
    SHOW_PRIVACY_MANAGER_LAYER("pm_layer_shown"),
    SWITCH_TO_PRIVACY_MANAGER_LAYER("cm_show_privacy_manager"),
    UNKNOWN("unknown");
  }
}
