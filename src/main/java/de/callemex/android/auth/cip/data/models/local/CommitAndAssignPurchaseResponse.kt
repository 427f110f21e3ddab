/*
 * Groups a purchase receipt and its response code with a purchase response that may be null.
 */
package de.callemex.android.auth.cip.data.models.local

import purchase.PurchaseReceipt
import purchase.PurchaseResponse

data class CommitAndAssignPurchaseResponse(
    val receipt: PurchaseReceipt,
    val responseCode: Int,
    val purchaseResponse: PurchaseResponse?,
)
