/*
 * Wraps the Play Billing client so callers can buy a subscription or read purchase history as
 * suspend calls returning Result. Listener callbacks go into eventFlow. purchase() launches the
 * billing flow, then suspends on the next eventFlow value to learn the outcome, and
 * purchaseUpdates() exposes the same stream as ReceiptData. skuIds holds purchased product ids:
 * queryProducts replaces it from history, and the listener appends new purchases to it. Every step
 * also posts an event to AppEvents.events.
 */
package billing

import android.app.Activity
import android.content.Context
import app.billing.session.BillingFlowLaunched
import app.billing.session.PurchaseAcknowledged
import app.billing.session.PurchasesQueried
import app.billing.session.PurchasesUpdated
import app.billing.session.Result
import app.billing.session.SkuDetailsQueried
import app.rest.ReceiptData
import app.session.AppEvents
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PlayBillingClient(appContext: Context): BillingApi {
    private val mutex = Mutex()
    /**
     * The flow has no replay, so only collectors already subscribed see a value.
     * extraBufferCapacity of 1 lets tryEmit from the listener buffer one value for slow collectors
     * instead of failing.
     */
    private val eventFlow = MutableSharedFlow<Result<BillingResult, List<Purchase>>>(extraBufferCapacity = 1)

    /**
     * Successes are converted from Purchase to ReceiptData with toPurchaseRecord, and failures
     * pass through unchanged. The map is cold, so each collector subscribes to eventFlow on its
     * own.
     */
    private val _purchaseFlow = eventFlow.map {
        when (it) {
            is Result.Success -> Result.Success(it.value.map { purchase -> purchase.toPurchaseRecord() })
            is Result.Failure -> it
        }
    }
    override fun purchaseUpdates(): Flow<Result<BillingResult, List<ReceiptData>>> {
        return _purchaseFlow
    }

    /**
     * Null means no list is known yet, which differs from an empty list.
     */
    private val skuIds = MutableStateFlow<List<String>?>(null)

    override fun observePurchasedSkus(): Flow<List<String>?> {
        return skuIds
    }

    /**
     * Only an OK code with a non-null list counts as success. OK with null purchases takes the
     * failure branch, carrying the OK result. Only PURCHASED entries add ids, so pending ones are
     * left out. Ids are appended without removing duplicates: old [a] plus new [a, b] gives [a, a,
     * b].
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        AppEvents.events.tryEmit(PurchasesUpdated(billingResult, purchases?.toList().orEmpty()))
        if (billingResult.responseCode == OK && purchases != null) {
            eventFlow.tryEmit(Result.Success(purchases))
            val newSkuIds = purchases
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .map { it.toPurchaseRecord().productId }
            val oldSkuIds = skuIds.value.orEmpty()
            skuIds.tryEmit(oldSkuIds + newSkuIds)
        } else {
            eventFlow.tryEmit(Result.Failure(billingResult))
        }
    }

    private val listener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Purchases the library reports as pending reach the listener with a non-PURCHASED state, and
     * purchase() returns a failure for them.
     */
    private val billingClient = BillingClient
        .newBuilder(appContext)
        .setListener(listener)
        .enablePendingPurchases()
        .build()


    override suspend fun purchase(activity: Activity, sku: String): Result<BillingResult, ReceiptData> {
        // Only one caller at a time waits for the billing connection.
        mutex.withLock {
            billingClient.awaitConnected()
        }
        // Only the subscription type is queried, so a one-time product id would not be found here.
        val skuParams = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(sku))
            .setType(SkuType.SUBS)
            .build()

        val skuDetailsResponse = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(skuParams)
        }

        AppEvents.events.tryEmit(SkuDetailsQueried(skuDetailsResponse))

        if (skuDetailsResponse.billingResult.isNotOk()) {
            return Result.Failure(skuDetailsResponse.billingResult)
        }

        // The non-null assertion and first() below expect at least one match. An empty list makes
        // first() throw NoSuchElementException.
        val skuDetailsList = skuDetailsResponse.skuDetailsList!!

        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetailsList.first())
            .build()

        val launchBillingFlowResult = billingClient.launchBillingFlow(activity, flowParams)

        AppEvents.events.tryEmit(BillingFlowLaunched(launchBillingFlowResult))

        if (launchBillingFlowResult.isNotOk()) {
            return Result.Failure(launchBillingFlowResult)
        }

        // Suspends until the next value emitted after this subscription, whatever purchase it
        // concerns.
        val purchasesUpdatedResult = eventFlow.first()

        if (purchasesUpdatedResult is Result.Failure) {
            return purchasesUpdatedResult
        }

        // Only the first purchase in the update is checked and returned.
        val purchase = (purchasesUpdatedResult as Result.Success).value.first()

        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return Result.Failure(
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .setDebugMessage("Purchase is not in the purchased state")
                    .build()
            )
        }



        // An already acknowledged purchase returns success without another acknowledge call.
        if (purchase.isAcknowledged) {
            return Result.Success(purchase.toPurchaseRecord())
        }

        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val acknowledgePurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)

        AppEvents.events.tryEmit(PurchaseAcknowledged(acknowledgePurchaseResult))

        // Success is returned only if the acknowledgement itself succeeds, even though the
        // purchase is already in the PURCHASED state.
        if (acknowledgePurchaseResult.isOk()) {
            return Result.Success(purchase.toPurchaseRecord())
        } else {
            return Result.Failure(acknowledgePurchaseResult)
        }
    }

    override suspend fun queryProducts(): Result<BillingResult, List<ReceiptData>> {
        // Returning from inside withLock still releases the mutex.
        mutex.withLock {
            val setupResult = billingClient.awaitConnected()
            if (setupResult.isNotOk()) {
                return Result.Failure(setupResult)
            }
        }

        val queryParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(SkuType.SUBS)
            .build()
        val purchaseHistoryResult = billingClient.queryPurchaseHistory(queryParams)

        val purchaseRecords = purchaseHistoryResult.toPurchaseRecords()

        val productIds = purchaseRecords.map { it.productId }
        // skuIds is replaced before the result code is checked, so a failed query also overwrites
        // it.
        skuIds.tryEmit(productIds)
        AppEvents.events.tryEmit(PurchasesQueried(purchaseHistoryResult, productIds))

        // On failure, the history's BillingResult is returned and the records are discarded.
        return if (purchaseHistoryResult.billingResult.isNotOk()) {
            Result.Failure(purchaseHistoryResult.billingResult)
        } else {
            Result.Success(purchaseHistoryResult.toPurchaseRecords())
        }
    }

}
