/*
 * Holds order ids and commit-purchases response fields as a StartTarget.
 */
package app.tracking.events

import app.epaper.model.StartTarget

data class CommitPurchasesTrackEvent(
    val orderId: String, val appId: String,
    val responseCode: String,
    val status: String?,
    val dataResponseKey: String,
    val dataExtras: String
) : StartTarget
