/*
 * Bridges Play Billing callbacks to coroutines and maps store purchases to ReceiptData;
 * awaitConnected suspends on connectionFlow, which wraps startConnection.
 */
package billing

import app.rest.ReceiptData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResult
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * Returns the first setup result, OK or not; first() then cancels collection.
 */
internal suspend fun BillingClient.awaitConnected() = connectionFlow().first()

internal fun BillingClient.connectionFlow(): Flow<BillingResult> = callbackFlow {
    this@connectionFlow.startConnection(object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            // A disconnect cancels the producer scope, ending the flow.
            cancel()
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            trySend(billingResult)
        }
    })
    // Keeps the flow open for later setup results until the collector stops or the scope is
    // cancelled.
    awaitClose()
}

internal fun BillingResult.isNotOk() = !isOk()

// 0 is the billing library's OK response code
internal fun BillingResult.isOk() = responseCode == 0

/**
 * A null history list maps to an empty list.
 */
internal fun PurchaseHistoryResult.toPurchaseRecords() = purchaseHistoryRecordList.orEmpty().map(PurchaseHistoryRecord::toPurchaseRecord)

internal fun Purchase.toPurchaseRecord(): ReceiptData {
    // Uses only the first product; a purchase with no products throws NoSuchElementException.
    val sku = products.first()
    return ReceiptData(sku, purchaseToken)
}

// Same mapping for the store's purchase history records.
internal fun PurchaseHistoryRecord.toPurchaseRecord(): ReceiptData {
    val sku = products.first()
    return ReceiptData(sku, purchaseToken)
}
