/*
 * Holds the response fields of an assign-purchases step as a StartTarget.
 */
package app.tracking.events

import app.epaper.model.StartTarget

data class AssignPurchasesTrackEvent(
    val responseCode: String,
    val status: String?,
    val dataKey: String,
    val extraData: String,
    val appId: String,
    val orderId: String
) : StartTarget
