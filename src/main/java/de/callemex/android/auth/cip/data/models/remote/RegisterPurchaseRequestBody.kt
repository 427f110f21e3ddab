/*
 * Gson request body for registering a store purchase with its signature, offer and tracking ids;
 * some field names differ from their JSON keys, for example purchaseSignature is sent as
 * signature.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class RegisterPurchaseRequestBody(
    @Expose @SerializedName(value = "app_id") val appId: String,
    @Expose @SerializedName(value = "offer_id") val offerId: String,
    @Expose @SerializedName(value = "purchase_data") val purchaseData: String,
    @Expose @SerializedName(value = "signature") val purchaseSignature: String,
    @Expose @SerializedName(value = "store_id") val serviceId: String,
    @Expose @SerializedName(value = "tracking_id") val trackingId: String,
    @Expose @SerializedName(value = "jwt") val jwt: String? = null
)
