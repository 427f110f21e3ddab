/*
 * Holds a store receipt as plain strings and parses the stored purchase JSON into a PurchaseInfo
 * only when purchaseInfo is first read.
 */
package de.callemex.android.auth.cip.data.models.local

import com.google.gson.Gson
import com.google.gson.annotations.Expose

import domain.PurchaseInfoModel
import domain.Receipt

import app.util3.empty

data class ReceiptImpl(
    @Expose override val jsonPurchaseInfo: String = String.empty(),
    @Expose override val signature: String = String.empty(),
    @Expose override val orderId: String = String.empty(),
    @Expose override val purchaseToken: String = String.empty(),
    @Expose override val productId: String = String.empty()
) : Receipt {
    /**
     * The JSON is parsed on first access and then cached, so later reads reuse the same object.
     */
    override val purchaseInfo: PurchaseInfoModel by lazy {
        Gson().fromJson(jsonPurchaseInfo, PurchaseInfo::class.java)
    }
}
