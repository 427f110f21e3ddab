/*
 * Holds a purchase receipt's raw fields and parses the JSON purchase details into a PurchaseInfo
 * on demand.
 */
package de.callemex.android.auth.cip.data.models.local

import com.google.gson.Gson
import com.google.gson.annotations.Expose

data class Receipt(
    @Expose
    val jsonPurchaseInfo: String,
    @Expose
    val signature: String,
    @Expose
    val orderId: String,
    @Expose
    val purchaseToken: String,
    @Expose
    val productId: String,
) {
    /**
     * Parsed with a fresh Gson on first access, then cached.
     */
    val purchaseInfo: PurchaseInfo by lazy { Gson().fromJson(jsonPurchaseInfo, PurchaseInfo::class.java) }
}
