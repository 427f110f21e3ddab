/*
 * Pairs a billing client result with the purchases reported alongside it.
 */
package app.billing.session

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesUpdated(
    val billingResult: BillingResult,
    val purchases: List<Purchase>
)
