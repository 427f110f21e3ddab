/*
 * Immutable record implementing PurchaseData. Every field carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes all six fields.
 */
package de.callemex.android.auth.cip.data.models.local

import com.google.gson.annotations.Expose
import purchase.PurchaseData

data class PurchaseInfo(
    @Expose override val packageName: String,
    @Expose override val purchaseToken: String,
    @Expose override val autoRenewing: Boolean,
    @Expose override val acknowledged: Boolean,
    @Expose override val orderId: String,
    @Expose override val productId: String,
) : PurchaseData {
}
