/*
 * Serializable request payload pairing a package name with receipt data.
 */
package app.rest

import kotlinx.serialization.Serializable

@Serializable
data class SessionBody(
    val packageName: String,
    val receiptData: List<ReceiptData>
)
