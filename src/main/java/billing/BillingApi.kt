/*
 * Declares billing operations: a product query and an Activity-bound purchase as suspend calls,
 * plus flows of purchase updates and purchased SKUs.
 */
package billing

import android.app.Activity
import app.billing.session.Result
import app.rest.ReceiptData
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.flow.Flow

interface BillingApi {
    suspend fun queryProducts(): Result<BillingResult, List<ReceiptData>>
    suspend fun purchase(activity: Activity, sku: String): Result<BillingResult, ReceiptData>
    fun purchaseUpdates(): Flow<Result<BillingResult, List<ReceiptData>>>
    fun observePurchasedSkus(): Flow<List<String>?>
}
