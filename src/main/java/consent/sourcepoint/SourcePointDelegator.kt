/*
 * Drives the Sourcepoint CMP library for GDPR consent. It reads stored consent at construction,
 * builds a fresh library instance for each UI request, and keeps the latest consent, its UUID and
 * a loaded flag. showPrivacyOptions fetches the vendor-purpose mapping and shows the first-layer
 * message, and showConsentDialog opens the privacy manager. loadConsents sends a custom GDPR
 * consent for the vendors tied to the social purpose, using whatever mapping has been fetched so
 * far. Consent results from these flows go through onConsentUpdated, which stores the consent and
 * notifies the callback and the listeners.
 */
package consent.sourcepoint

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.consent2.ConsentService.ConsentAction
import app.consent2.ConsentService.ConsentDismissListener
import app.consent2.ConsentService.ConsentVendorListener
import app.consent2.Vendor
import app.dispatch.ScopeProvider
import app.errorfactory.ErrorFactory
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import app.vendor.VendorCategories
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.creation.makeConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.util.userConsents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network2.NetworkManager

internal class SourcePointDelegator(
    private val accountId: Int,
    private val siteName: String,
    private val siteId: Int,
    private val privacyManagerId: String,
    private val socialPurposeId: String,
    private val messageTimeOutMs: Long,
    context: Context,
    private val networkManager: NetworkManager,
    private val scopeProvider: ScopeProvider,
    private val cmpErrorHandler: ErrorFactory,
) {

    /**
     * Set only in onConsentUpdated. Once it is true, showPrivacyOptions no longer fetches the
     * mapping or shows the first-layer message.
     */
    private var consentLoaded: Boolean = false
    /**
     * Runs on the main dispatcher with a SupervisorJob, so one failed child does not cancel the
     * scope. The scope is created on first use.
     */
    val scope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }
    /**
     * Holds the most recent mapping fetch. Launching a new fetch replaces this reference without
     * cancelling the previous job.
     */
    private var fetchJob: Job? = null
    /**
     * Stays empty until a fetch succeeds. While it is empty, collectVendorCategories yields
     * nothing and loadConsents shows no layer.
     */
    private var vendorCategories: List<VendorCategories> = emptyList()
    private var consentData: SPGDPRConsent? = null
    /**
     * Stays null until a consent update arrives, because the stored consent read at construction
     * does not set it.
     */
    private var consentUuid: String? = null

    init {
        initConsentData(context)
    }

    private fun initConsentData(context: Context) {
        // Loads the consent already stored on the device, so hasVendorConsent can answer before
        // any UI is shown.
        consentData = userConsents(context).gdpr
    }

    /**
     * Picks the vendors that list the social purpose among their categories, then splits all
     * categories of those vendors: legitimate-interest ones go to features and every other type
     * goes to purposes. Example: vendor A has categories S and L (LEGITIMATE_INTEREST), vendor B
     * lacks S, and S is the social purpose; the result is (["A"], {S}, {L}). The sets collapse ids
     * shared by several vendors.
     */
    private fun collectVendorCategories(): Triple<List<String>, Set<String>, Set<String>> {
        val purposes = mutableSetOf<String>()
        val features = mutableSetOf<String>()
        val purpCategories = vendorCategories.filter { item ->
            item.categories.any { category -> category.id == socialPurposeId }
        }
        purpCategories.forEach { item ->
            item.categories.forEach { category ->
                when (category.type) {
                    PURPOSE_TYPE_LEGITIMATE_INTEREST -> features += category.id
                    else -> purposes += category.id
                }
            }
        }
        val vendorIds = purpCategories.map { vendor -> vendor.vendorId }
        return Triple(vendorIds, purposes, features)
    }

    /**
     * Launches on the main scope and returns at once, and vendorCategories is updated later. A
     * loadConsents call made right after may therefore still see the old list. On failure the
     * error is reported through the error factory with the activity, and the previous list is
     * kept.
     */
    fun fetchVendorCategories(activity: Activity) {
        fetchJob = scope.launch {
            val result = fetchVendorMapping()
            if (result is Success) {
                vendorCategories = result.value
            }
            if (result is Failure) {
                cmpErrorHandler.createError(
                    activity,
                    "requestVendorCategories failed with message: ${result.error.message}",
                )
                fetchJob?.cancel()
            }
        }
    }

    private suspend fun fetchVendorMapping(): ResultWrapper<List<VendorCategories>> {
        // The Gson TypeToken subclass keeps the generic List<VendorCategories> type at runtime, so
        // the network layer can deserialise the list.
        val typeToken = VendorMappingTypeToken().type
        val path = "https://cdn.privacy-mgmt.com/consent/tcfv2/vendor-list/vendor-purpose-mapping?siteId=$siteId"
        return networkManager.fetchTypeAsync(path, typeToken)
    }

    fun getConsentUuid() = consentUuid

    /**
     * Replaces consentData even when consent or its gdpr part is null, which clears all grants and
     * the UUID; the loaded flag is still set to true. The direct callback is notified before the
     * registered listeners.
     */
    private fun onConsentUpdated(
        consent: SPConsents?,
        listeners: Set<ConsentDismissListener>,
        callback: ConsentVendorListener
    ) {
        consentData = consent?.gdpr
        consentUuid = consentData?.consent?.uuid
        consentLoaded = true
        callback.onDismissed()
        listeners.forEach { item ->
            item.onDismissed()
        }
    }

    fun isConsentLoaded() = consentLoaded

    /**
     * Looks up the vendor's key in the grants map. An unknown key, missing grants or null consent
     * data all count as not granted.
     */
    fun hasVendorConsent(vendor: Vendor): Boolean {
        val grants = consentData?.consent?.grants
        return grants?.get(vendor.key)?.granted ?: false
    }

    private fun showConsentLayer(
        activity: Activity,
        listeners: Set<ConsentDismissListener>,
        callback: ConsentVendorListener,
        vendorIds: List<String>,
        purposeIds: Set<String>,
        featureIds: Set<String>,
    ) {
        // Does nothing, and invokes no callback, when either the vendor list or the purpose list
        // is empty.
        if (!vendorIds.isNullOrEmpty() && !purposeIds.isNullOrEmpty()) {
            // showConsentManagerLayer is false and no action callback is given, so no
            // ConsentAction is dispatched from this view. The completion lambda stores the
            // returned consent through onConsentUpdated.
            createConsentView(
                activity,
                listeners,
                callback = callback,
                showConsentManagerLayer = false,
            ).customConsentGDPR(
                vendorIds,
                purposeIds.toList(),
                featureIds.toList(),
            ) { consent ->
                onConsentUpdated(consent, listeners, callback)
            }
        }
    }

    /**
     * Ignores any context that is not an Activity, including null. Setting onPrivacyManagerLayer
     * makes ACCEPT_ALL map to the privacy-manager variant.
     */
    fun showConsentDialog(
        context: Any?,
        listeners: Set<ConsentDismissListener>,
        actionCallback: (ConsentAction) -> Unit,
        callback: ConsentVendorListener
    ) {
        (context as? Activity)?.let { activity ->
            createConsentView(
                activity,
                listeners,
                actionCallback,
                callback,
                showConsentManagerLayer = false,
                onPrivacyManagerLayer = true,
            ).loadPrivacyManager(privacyManagerId, CampaignType.GDPR)
        }
    }

    /**
     * Acts only while consent has not been loaded in this instance. It starts the mapping fetch
     * and, without waiting for it, loads the first-layer message, whose onUIReady also dispatches
     * SHOW_CONSENT_MANAGER_LAYER.
     */
    fun showPrivacyOptions(
        context: Any?,
        listeners: Set<ConsentDismissListener>,
        actionCallback: (ConsentAction) -> Unit,
        callback: ConsentVendorListener
    ) {
        (context as? Activity)?.let { activity ->
            if (!consentLoaded) {
                fetchVendorCategories(activity)
                createConsentView(
                    activity,
                    listeners,
                    actionCallback,
                    callback,
                    showConsentManagerLayer = true,
                ).loadMessage()
            }
        }
    }

    /**
     * Uses the mapping cached at the moment of the call. collectVendorCategories runs
     * synchronously on the caller's thread.
     */
    fun loadConsents(
        context: Any?,
        configChangeListeners: Set<ConsentDismissListener>,
        callback: ConsentVendorListener
    ) {
        (context as? Activity)?.let { activity ->
            val allData: Triple<List<String>, Set<String>, Set<String>> = collectVendorCategories()
            showConsentLayer(
                activity,
                configChangeListeners,
                callback,
                allData.first,
                allData.second,
                allData.third,
            )
        }
    }

    /**
     * Builds a new library instance on every call, with German message language and the GDPR
     * campaign. The SpClient object routes library events to the callback, the listeners and
     * actionCallback.
     */
    private fun createConsentView(
        activity: Activity,
        listeners: Set<ConsentDismissListener>,
        actionCallback: ((ConsentAction) -> Unit)? = null,
        callback: ConsentVendorListener,
        showConsentManagerLayer: Boolean,
        onPrivacyManagerLayer: Boolean = false,
    ): SpConsentLib {
        return makeConsentLib(
            SpConfigDataBuilder()
                .addAccountId(accountId)
                .addPropertyName(siteName)
                .addPropertyId(siteId)
                .addMessageLanguage(MessageLanguage.GERMAN)
                .addMessageTimeout(messageTimeOutMs)
                .addCampaign(CampaignType.GDPR)
                .build(),
            activity,
            object : SpClient {

                override fun onAction(
                    view: View,
                    consentAction: com.sourcepoint.cmplibrary.model.ConsentAction,
                ): com.sourcepoint.cmplibrary.model.ConsentAction {
                    // Reports the mapped ConsentAction, then returns the library's action
                    // unchanged so its own handling proceeds.
                    actionCallback?.invoke(consentAction.actionType.toActionResult(onPrivacyManagerLayer))
                    return consentAction
                }

                override fun onSpFinished(sPConsents: SPConsents) {
                }

                override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {
                }

                // Sends every consent the library reports through onConsentUpdated, which updates
                // state and notifies listeners.
                override fun onConsentReady(consent: SPConsents) {
                    onConsentUpdated(consent, listeners, callback)
                }

                override fun onNoIntentActivitiesFound(url: String) {
                }

                override fun onUIFinished(view: View) {
                    callback.onConsentUIFinished(view)
                }

                override fun onUIReady(view: View) {
                    callback.onConsentUIReady(view)
                    if (showConsentManagerLayer) {
                        actionCallback?.invoke(ConsentAction.SHOW_CONSENT_MANAGER_LAYER)
                    }
                }

                // Posts to the main looper, so the error callback runs on the main thread
                // whichever thread reported the error.
                override fun onError(error: Throwable) {
                    Handler(Looper.getMainLooper())
                        .post { reportError(callback, error) }
                }

                private fun reportError(
                    callback: ConsentVendorListener,
                    error: Throwable,
                ) {
                    // A null localized message becomes an empty string.
                    callback.onConsentError(error.localizedMessage.orEmpty())
                }
            },
        )
    }

    /**
     * Matches on enum names. ACCEPT_ALL depends on which layer is shown, SAVE_AND_EXIT and
     * SHOW_OPTIONS map to fixed privacy-manager outcomes, and every other type becomes UNKNOWN.
     */
    private fun ActionType.toActionResult(onPrivacyManagerLayer: Boolean) = when (this.name) {
        ActionType.ACCEPT_ALL.name -> if (onPrivacyManagerLayer) {
            ConsentAction.ACCEPT_ALL_ON_PRIVACY_MANAGER_LAYER
        } else {
            ConsentAction.ACCEPT_ALL_ON_CONSENT_MANAGER_LAYER
        }
        ActionType.SAVE_AND_EXIT.name -> ConsentAction.SAVE_AND_EXIT_ON_PRIVACY_MANAGER_LAYER
        ActionType.SHOW_OPTIONS.name -> ConsentAction.SWITCH_TO_PRIVACY_MANAGER_LAYER
        else -> ConsentAction.UNKNOWN
    }

    companion object {

        /**
         * Category type that collectVendorCategories sorts into features instead of purposes.
         */
        private const val PURPOSE_TYPE_LEGITIMATE_INTEREST = "LEGITIMATE_INTEREST"
    }

    /**
     * A subclass is needed because Gson's TypeToken constructor is protected, and subclassing
     * captures the generic type argument.
     */
    private class VendorMappingTypeToken : com.google.gson.reflect.TypeToken<List<VendorCategories>>()
}
