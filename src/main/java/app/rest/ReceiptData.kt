/*
 * Serializable purchase record sent in session-creation request bodies.
 */
package app.rest

import kotlinx.serialization.Serializable

@Serializable
data class ReceiptData(
    val productId: String,
    val purchaseToken: String,
)
