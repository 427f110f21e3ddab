/*
 * Pairs a PurchaseHistoryResult with a list of product id strings.
 */
package app.billing.session

import com.android.billingclient.api.PurchaseHistoryResult

public data class PurchasesQueried(
    public val result: PurchaseHistoryResult,
    public val productIds: List<String>
)
