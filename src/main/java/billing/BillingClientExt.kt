package billing

import a0.d_2
import a0.f
import a0.i_2
import app.rest.ReceiptData
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * Returns the first setup result, OK or not; callers must check isOk.
 */
internal suspend fun d_2.awaitConnected() = connectionFlow().first()

internal fun d_2.connectionFlow(): Flow<BillingResult> = callbackFlow {
    this@connectionFlow.f(object : f {
        override fun onBillingServiceDisconnected() {
            // Disconnect cancels the flow instead of emitting a result.
            cancel()
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            trySend(billingResult)
        }
    })
    awaitClose()
}

internal fun BillingResult.isNotOk() = !isOk()

// 0 is the billing library's OK response code
internal fun BillingResult.isOk() = responseCode == 0

internal fun i_2.toPurchaseRecords() = b().map(Purchase::toPurchaseRecord)

internal fun Purchase.toPurchaseRecord(): ReceiptData {
    // Throws on an empty product list; later skus are dropped.
    val sku = products.first()
    return ReceiptData(sku, purchaseToken)
}
