/*
 * Gson model of the server's reply to a purchase request, whose compact toString is used in
 * ReceiptResponseTuple's log lines.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import domain.PurchaseResponseContract

data class PurchaseResponse(
    @Expose @SerializedName(value = "status") override val status: String?,
    @Expose @SerializedName(value = "message") val message: String?,
    @Expose @SerializedName(value = "data") override val data: Map<String, List<String>>?,
    @Expose @SerializedName(value = "errors") override val errors: List<PurchaseError>?
) : PurchaseResponseContract {
    /**
     * Omits a blank message, null data and null or empty errors, so status "ok" with nothing else
     * prints Response(status=ok).
     */
    override fun toString() = "Response(status=$status" +
            (message?.takeIf(String::isNotBlank)?.let { ", message=$message" } ?: "") +
            (data?.let { ", $data" } ?: "") +
            (errors?.takeIf(List<PurchaseError>::isNotEmpty)?.let { ", $it" } ?: "") + ")"
}
