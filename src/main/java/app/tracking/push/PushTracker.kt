/*
 * Mirrors the current user's state into Braze. Events arrive through setListener, which only acts
 * after release has set isRunning; onAppBackground clears that flag and detaches the consent
 * listener. Login, NoStart and logout events fetch the user through getUser and pass it to
 * updateUserData. That method can clear Braze first, then writes the lifecycle string, marketing
 * consent and an entitlement-based validity flag in one coroutine on the provided scope. Purchase
 * and offer page events log named Braze events, and dismissing consent re-sends the consent flag.
 */
package app.tracking.push

import android.app.Activity
import analytics.braze.BrazeEvent
import analytics.braze.BrazeTracker
import app.auth.FormState
import app.billing.session.Session
import app.consent2.ConsentService
import app.consent2.Vendor
import app.util2.ResultWrapper
import app.dispatch.ScopeProvider
import app.tracking.events.LoginEvent
import app.epaper.model.StartTarget
import logging.Logger
import app.session.SessionRepository
import app.tracking.UserTracker
import app.tracking.events.LogoutEvent
import app.epaper.model.NoStart
import app.tracking.events.PurchaseClickedEvent
import app.tracking.events.StartOfferPageEvent
import app.tracking.events.SubscriptionPurchasedEvent
import de.callemex.android.core.exception.TimberErrorException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Keeps the Braze user and its attributes in sync with the current user
 * and logs the offer page and purchase events to Braze.
 */
class PushTracker(
    getUser: suspend () -> ResultWrapper<FormState>,
    private val scopeProvider: ScopeProvider,
    private val consentManager: ConsentService,
    private val brazeTracker: BrazeTracker,
    private val whoAmI4Droid: SessionRepository
) : UserTracker(getUser), ConsentService.ConsentDismissListener {

    /**
     * Set only by initialize, which release calls, and cleared by onAppBackground. setListener
     * drops every event while it is false.
     */
    private var isRunning: Boolean = false

    override fun isRunning() = isRunning

    fun trackerName() = "PushTracker"

    private var userId: String = ""
    override fun onActivityStart(activity: Activity) {
    }

    override fun onActivityStop(activity: Activity) {
    }

    override fun onAppForeground() {
    }
    override fun onAppBackground() {
        Logger.info("Stop PushTracker")
        isRunning = false
        // After this, consent dismissals are no longer forwarded until release runs again.
        consentManager.removeDismissListener(this)
    }

    /**
     * Starts tracking only when not already running, so a second call while running adds no second
     * dismiss listener.
     */
    override fun release() {
        if (!isRunning) {
            Logger.info("Start PushTracker")
            initialize()
            consentManager.addDismissListener(this)
        }
    }

    /**
     * Wraps any tracking failure in a server error exception for the logger. The log message
     * carries the throwable's cause, which can be null, while the throwable itself is attached
     * through setThrowable.
     */
    override val errorHandler: (t: Throwable) -> Unit = {
        val exception = TimberErrorException.ServerErrorBuilder()
            .addCodeOffset33()
            .setThrowable(it)
            .setLogMessage("Error during PushTracking: " + it.cause)
            .build()
        Logger.error(exception)
    }

    override fun setParams(data: Map<String, String>) {
    }

    /**
     * Forwards the events relevant to Braze; ignored while the tracker is not running.
     * @param event the tracked event
     */
    override fun setListener(event: StartTarget) {
        if (!isRunning) return

        // Any other event type falls through this when statement unhandled.
        when (event) {
            is LoginEvent -> {
                scopeProvider.scope.launch {
                    getUser {
                        // A blank jaId means no Braze user switch, and the attributes are
                        // rewritten without clearing. Otherwise the result of changeUser decides
                        // whether the old attributes are cleared first.
                        if (it.jaId.isBlank()) {
                            updateUserData(it, false)
                        } else {
                            scopeProvider.scope.launch {
                                val userChanged = brazeTracker.changeUser(it.jaId)
                                updateUserData(it, userChanged)
                            }
                        }
                    }
                }
            }
            is NoStart -> {
                scopeProvider.scope.launch {
                    getUser {
                        // Unlike login, a blank jaId here clears Braze before rewriting. For
                        // example, an anonymous start resets attributes left from a previous user.
                        if (it.jaId.isBlank()) {
                            updateUserData(it, true)
                        } else {
                            scopeProvider.scope.launch {
                                val userChanged = brazeTracker.changeUser(it.jaId)
                                updateUserData(it, userChanged)
                            }
                        }
                    }
                }
            }
            is LogoutEvent -> {
                scopeProvider.scope.launch {
                    getUser {
                        // Logout always clears, whatever jaId the user has.
                        updateUserData(it, true)
                    }
                }
            }
            is SubscriptionPurchasedEvent -> {
                sendSubscriptionPurchased()
            }
            is PurchaseClickedEvent ->{
                scopeProvider.scope.launch {
                    getUser {
                        sendPurchaseInitiated()
                    }
                }
            }
            is StartOfferPageEvent ->{
                sendOfferpage()
            }
        }
    }

    private fun initialize() {
        Logger.info("PushTracker: initialized ")
        isRunning = true
    }

    /**
     * Runs when the consent dialog is dismissed. It re-reads the braze vendor's consent so that
     * MarketingConsent follows the user's latest choice.
     */
    override fun onDismissed() {
            scopeProvider.scope.launch {
                brazeTracker.putBoolean(
                    "MarketingConsent",
                    consentManager.isVendorAllowed(brazeVendor())
                )
        }
    }

    fun sendOfferpage() {
        brazeTracker.logEvent(BrazeEvent("Offerpage"))
    }
     private fun sendPurchaseInitiated() {
        brazeTracker.logEvent(BrazeEvent("Purchase Initiated"))
    }
     fun sendSubscriptionPurchased() {
        brazeTracker.logEvent(BrazeEvent("Subscription Purchased"))
        // The event is logged at once. The attributes are refreshed afterwards without clearing,
        // so the current Braze user keeps its data.
        scopeProvider.scope.launch {
            getUser {
                updateUserData(it, false)
            }
        }
    }

    /**
     * Sends the current user attributes to the Braze-dashboard.
     * @param user the current user
     * @param clearFirst if true, [BrazeTracker.clear] is called before the attributes are sent
     */
    private fun updateUserData(user: FormState, clearFirst: Boolean) {
        scopeProvider.scope.launch {
            // Clearing must come first in this same coroutine, because clearing after the puts
            // would wipe the values just written.
            if (clearFirst) {
                brazeTracker.clear()
            }
            brazeTracker.putString(
                "UserLifecycleOnPurchaseStart",
                userId
            )
            brazeTracker.putBoolean(
                "MarketingConsent",
                consentManager.isVendorAllowed(brazeVendor())
            )
            // first() suspends until the repository emits a session, then stops collecting, so a
            // single snapshot is used.
            val session = whoAmI4Droid.observeAppEvents().first()
            // a member session with at least one entitlement counts as valid
            val isValid =
                (session as? Session.Member)?.tokenData?.entitlements?.isNullOrEmpty()?.not() ?: false
            brazeTracker.putBoolean(
                "Valid",
                isValid
            )
        }
    }

    /**
     * The consent vendor that MarketingConsent is read from. Its consent id is not in the source,
     * so the key names the vendor.
     */
    private fun brazeVendor(): Vendor = object : Vendor {
        // A fresh Vendor object is created on each call, and it exposes only this key.
        override val key = "braze"
    }
}
