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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network2.NetworkManager
import og.a_2
import og.m_2
import og.o_2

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

    private var consentLoaded: Boolean = false
    /**
     * SupervisorJob keeps one failed launch from cancelling later ones started in this scope.
     */
    val scope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }
    private var fetchJob: Job? = null
    private var vendorCategories: List<VendorCategories> = emptyList()
    private var consentData: o_2? = null
    private var consentUuid: String? = null

    /**
     * Restores stored consent for hasVendorConsent, but consentLoaded stays false until a consent
     * update arrives.
     */
    init {
        initConsentData(context)
    }

    private fun initConsentData(context: Context) {
        consentData = pg.e_2.c(context).b()
    }

    /**
     * Keeps only vendors having a category whose id equals socialPurposeId. Their
     * LEGITIMATE_INTEREST category ids go to features, all others to purposes. E.g. vendor "v1"
     * with {"p1", CONSENT} and {"p2", LEGITIMATE_INTEREST}, socialPurposeId "p1", gives (["v1"],
     * {"p1"}, {"p2"}). Before a successful fetch all three are empty.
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

    fun fetchVendorCategories(activity: Activity) {
        fetchJob = scope.launch {
            val result = fetchVendorMapping()
            // On failure vendorCategories keeps its previous value, empty unless an earlier fetch
            // succeeded.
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
        val typeToken = VendorMappingTypeToken().type
        val path = "https://cdn.privacy-mgmt.com/consent/tcfv2/vendor-list/vendor-purpose-mapping?siteId=$siteId"
        return networkManager.fetchTypeAsync(path, typeToken)
    }

    fun getConsentUuid() = consentUuid

    private fun onConsentUpdated(
        consent: m_2?,
        listeners: Set<ConsentDismissListener>,
        callback: ConsentVendorListener
    ) {
        // A null consent clears stored data and the id, yet still counts as loaded and notifies
        // everyone.
        consentData = consent?.b()
        consentUuid = consentData?.a()?.a()
        consentLoaded = true
        // State is updated first so the callback and listeners read the new consent.
        callback.onDismissed()
        listeners.forEach { item ->
            item.onDismissed()
        }
    }

    fun isConsentLoaded() = consentLoaded

    fun hasVendorConsent(vendor: Vendor): Boolean {
        val legInt = consentData?.a()?.b()
        // No stored consent or no entry for the vendor key means not allowed.
        return legInt?.get(vendor.key)?.a() ?: false
    }

    private fun showConsentLayer(
        activity: Activity,
        listeners: Set<ConsentDismissListener>,
        callback: ConsentVendorListener,
        vendorIds: List<String>,
        purposeIds: Set<String>,
        featureIds: Set<String>,
    ) {
        // Needs at least one vendor and one purpose; otherwise nothing is shown and the callback
        // is never called.
        if (!vendorIds.isNullOrEmpty() && !purposeIds.isNullOrEmpty()) {
            createConsentView(
                activity,
                listeners,
                callback = callback,
                showConsentManagerLayer = false,
            ).b(
                vendorIds,
                purposeIds.toList(),
                featureIds.toList(),
            ) { consent ->
                onConsentUpdated(consent, listeners, callback)
            }
        }
    }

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
            ).a(privacyManagerId, kg.b_2.GDPR)
        }
    }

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
                ).c()
            }
        }
    }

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

    private fun createConsentView(
        activity: Activity,
        listeners: Set<ConsentDismissListener>,
        actionCallback: ((ConsentAction) -> Unit)? = null,
        callback: ConsentVendorListener,
        showConsentManagerLayer: Boolean,
        onPrivacyManagerLayer: Boolean = false,
    ): sf.d_2 {
        return yf.c_2.a(
            yf.d_2()
                .a(accountId)
                .f(siteName)
                .e(siteId)
                .c(ng.m_2.GERMAN)
                .d(messageTimeOutMs)
                .b(kg.b_2.GDPR)
                .g(),
            activity,
            object : sf.c_2 {

                override fun a(view: View, consentAction: ng.e_2): ng.e_2 {
                    // The action is only reported; it is returned unchanged.
                    actionCallback?.invoke(consentAction.a().toActionResult(onPrivacyManagerLayer))
                    return consentAction
                }

                override fun d(sPConsents: m_2) {
                }

                override fun e(message: wf.b_2, messageController: sf.a_2) {
                }

                override fun f(consent: m_2) {
                    onConsentUpdated(consent, listeners, callback)
                }

                override fun g(url: String) {
                }

                override fun h(view: View) {
                    callback.onVendorsUpdated(view)
                }

                override fun i(view: View) {
                    callback.onSettingsSaved(view)
                    // Only the privacy options flow requests the consent manager layer after
                    // settings are saved.
                    if (showConsentManagerLayer) {
                        actionCallback?.invoke(ConsentAction.SHOW_CONSENT_MANAGER_LAYER)
                    }
                }

                override fun onError(error: Throwable) {
                    // Posted to the main looper so the callback always runs on the main thread; a
                    // missing message becomes an empty string.
                    Handler(Looper.getMainLooper())
                        .post { reportError(callback, error) }
                }

                private fun reportError(
                    callback: ConsentVendorListener,
                    error: Throwable,
                ) {
                    callback.onConsentIdChanged(error.localizedMessage.orEmpty())
                }
            },
        )
    }

    /**
     * Matched by name; any other action maps to UNKNOWN.
     */
    private fun a_2.toActionResult(onPrivacyManagerLayer: Boolean) = when (this.name) {
        a_2.ACCEPT_ALL.name -> if (onPrivacyManagerLayer) {
            ConsentAction.ACCEPT_ALL_ON_PRIVACY_MANAGER_LAYER
        } else {
            ConsentAction.ACCEPT_ALL_ON_CONSENT_MANAGER_LAYER
        }
        // Mapped to the privacy manager layer regardless of onPrivacyManagerLayer.
        a_2.SAVE_AND_EXIT.name -> ConsentAction.SAVE_AND_EXIT_ON_PRIVACY_MANAGER_LAYER
        a_2.SHOW_OPTIONS.name -> ConsentAction.SWITCH_TO_PRIVACY_MANAGER_LAYER
        else -> ConsentAction.UNKNOWN
    }

    companion object {

        private const val PURPOSE_TYPE_LEGITIMATE_INTEREST = "LEGITIMATE_INTEREST"
    }

    private class VendorMappingTypeToken : com.google.gson.reflect.TypeToken<List<VendorCategories>>()
}
