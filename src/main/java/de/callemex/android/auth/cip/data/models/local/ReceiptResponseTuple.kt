/*
 * Pairs a receipt with the HTTP response from a commit or assign call. The response body is parsed
 * once, during construction, into a PurchaseResponse, and success, failure and log text come from
 * the status code and that parsed body.
 */
package de.callemex.android.auth.cip.data.models.local

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import de.callemex.android.auth.cip.data.models.remote.PurchaseResponse
import de.callemex.android.core.exception.TimberErrorException

import domain.Receipt

import okhttp3.Response
import okhttp3.internal.Util

import timber.log.Timber

internal class ReceiptResponseTuple(
    private val type: TransmissionType,
    val receipt: Receipt,
    val response: Response?,
    gson: Gson
) {
    // A missing response is treated as "not found"
    private val responseCode = response?.code ?: 404
    /**
     * Stays null when there is no response or body, or when the body is not valid JSON.
     */
    private var purchaseResponse: PurchaseResponse? = null

    init {
        response?.body?.let { body ->
            try {
                // The body stream can be read only once, so it is parsed here and closed in
                // finally, whether or not parsing succeeds.
                purchaseResponse = gson.fromJson(body.string(), PurchaseResponse::class.java)
            } catch (exception: JsonSyntaxException) {
                Timber.d(TimberErrorException.Builder().oneLiner().cause(exception).build())
            } finally {
                Util.closeQuietly(body)
            }
        }
    }

    fun isSuccessful() = responseCode == 200

    /**
     * Codes from 201 to 399 count as neither success nor failure, while a missing response gives
     * 404 and counts as failure.
     */
    fun isFailure() = responseCode >= 400

    fun crashLog(): String {
        return "${type.value}(statusCode=$responseCode, response=${purchaseResponse})"
    }

    fun supportLog(): String {
        // Falls back to productId when orderId is blank, so an orderId of only spaces logs the
        // productId.
        val identifier = with(receipt) { orderId.takeIf { it.isNotBlank() } ?: productId }
        return "${type.value}(orderId=$identifier, purchaseToken=${receipt.purchaseToken}, " +
                "statusCode=$responseCode" +
                (purchaseResponse?.let { ", $it" } ?: "") + ")"
    }

    internal fun toCommitAndAssignPurchaseResponse() =
        CommitAndAssignPurchaseResponse(receipt, responseCode, purchaseResponse)

    enum class TransmissionType(val value: String) {
        COMMIT(value = "Commit"), ASSIGN(value = "Assign")
    }
}
