/*
 * Loads a slot machine model through an injected suspend function and publishes the login flag,
 * the subscription flag and a built slot machine URL as state flows for the UI. Loading starts in
 * init and can be repeated by calling load. Each load emits LOADING and clears the URL, then
 * either fills all three flows and emits LOADED, or resets both flags through onConnectionFailure.
 * The URL carries a signature cookie that is looked up once, lazily, in the cookie store for the
 * HTTPS base host.
 */
package de.callemex.android.slotmachine

import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import logging.Logger
import slotmachine.SlotMachineModel
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network2.CookieStore
import network2.UrlScheme
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URLEncoder
import viewmodel.LoadState
import viewmodel.StatefulViewModel2

/**
 * This model interacts with the [CookieStore]
 * for retrieving the signature cookie
 * required for the slot machine's url construction.
 *
 * The [SlotMachineModel], retrieved through the [getSlotMachineModel]
 * provides the required url patterns and account
 * information for the slot machine url.
 */
class SlotMachineViewModel(
    netUtils: ConnectivityChecker,
    private val cookieJar: CookieStore,
    private val dispatchers: DispatcherProvider,
    private val getSlotMachineModel: suspend () -> ResultWrapper<SlotMachineModel>,
    private val baseHostUrl: String,
    private val slotMachineBaseUrl: String
) : StatefulViewModel2(netUtils) {

    /**
     * Used only as the lookup key for the cookie store. OkHttp's builder throws if baseHostUrl is
     * not a valid host, which fails construction.
     */
    private val baseUrl: HttpUrl = HttpUrl.Builder()
        .scheme(UrlScheme.HTTPS.id)
        .host(baseHostUrl)
        .build()

    /**
     * Computed on the first URL build and then cached, so later changes in the cookie store are
     * not seen. The name match ignores case, the first match wins, and no match gives null, which
     * becomes an empty kr3mSig parameter.
     */
    private val signatureCookie: Cookie? by lazy {
        val cookie = cookieJar.loadForRequest(baseUrl).firstOrNull { COOKIE_SIGNATURE_NAME.equals(it.name, ignoreCase = true) }
        cookie?.let { Logger.instance.log("SlotMachineViewModel: Signature cookie = ${it.name}") }
        cookie
    }

    private val loggedInFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }

    private val urlFlow: MutableStateFlow<HttpUrl?> by lazy {
        MutableStateFlow(null)
    }

    private val subscriptionFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }

    /**
     * load reaches baseUrl through the cookie lookup, so this block must stay below that
     * property's declaration.
     */
    init {
        Logger.instance.log("SlotMachineViewModel: init view model")
        load()
    }

    override fun onCleared() {
        Logger.instance.log("SlotMachineViewModel: cleared")
    }

    /**
     * Subscription indicator, defaults to false.
     */
    fun getSubscriptionState(): StateFlow<Boolean> = subscriptionFlow

    /**
     * Url, which might be null when not initialized yet.
     */
    fun getUrlState(): StateFlow<HttpUrl?> = urlFlow

    /**
     * Login indicator, defaults to false.
     */
    fun getLoggedInState(): StateFlow<Boolean> = loggedInFlow

    /**
     * Returns null when slotMachineBaseUrl does not parse; load still emits LOADED with a null
     * URL. For a logged-in model without stubItem, the URL gets isLoggedIn=true, inApp=1, and
     * empty loginUrl, offerPageUrl and registrationUrl.
     */
    private fun buildSlotMachineUrl(model: SlotMachineModel): HttpUrl? {
        /**
         isLoggedIn
         inApp
         kr3mSig
         loginUrl
         offerPageUrl
         registrationUrl
         */
        return slotMachineBaseUrl.toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("isLoggedIn", model.isLoggedIn().toString())
            ?.addQueryParameter("inApp", "1")
            ?.addQueryParameter("kr3mSig", signatureCookie?.value ?: "")
            ?.addEncodedQueryParameter("loginUrl", urlEncode(model.stubItem?.let { it.subtitle } ?: ""))
            ?.addEncodedQueryParameter("offerPageUrl", urlEncode(model.stubItem?.let { it.title } ?: ""))
            ?.addEncodedQueryParameter("registrationUrl", urlEncode(model.stubItem?.let { it.description } ?: ""))
            ?.build()
    }

    /**
     * The result goes to addEncodedQueryParameter, so these three values are percent-encoded once.
     */
    private fun urlEncode(parameter: String) = URLEncoder.encode(parameter, "UTF-8")

    /**
     * Both flags are reset before the base class handles the failure.
     */
    override suspend fun onConnectionFailure() {
        subscriptionFlow.emit(false)
        loggedInFlow.emit(false)
        super.onConnectionFailure()
    }

    /**
     * Each call starts a new coroutine and does not cancel an earlier one.
     */
    fun load() {
        viewModelScope.launch(dispatchers.default) {
            emitState(LoadState.LOADING)
            urlFlow.emit(null)

            // LOADING and the null URL are emitted before this child starts, so observers see the
            // reset before any result.
            launch(dispatchers.main) {
                when (val modelWrapper = getSlotMachineModel.invoke()) {
                    is Success -> {
                        val model = modelWrapper.value
                        // An invalid model is handled like a failed load, and LOADED is not
                        // emitted.
                        if (!model.isValid()) {
                            onConnectionFailure()
                        } else {
                            loggedInFlow.emit(model.isLoggedIn())
                            subscriptionFlow.emit(model.hasSubscription())
                            urlFlow.emit(buildSlotMachineUrl(model))
                            Logger.instance.log("SlotMachineViewModel: model has been loaded loggedIn: ${getLoggedInState().value} has subscription: ${getSubscriptionState().value}")
                            emitState(LoadState.LOADED)
                        }
                    }
                    is Failure -> {
                        modelWrapper.onFailure()
                        onConnectionFailure()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used for both the cookie lookup and the query parameter name.
         */
        private const val COOKIE_SIGNATURE_NAME = "kr3mSig"
    }
}
