/*
 * Gson request body that assigns a purchase token to a user, with the Kotlin field serviceId sent
 * under the JSON key store_id.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PurchaseAssignToUserRequestBody(
    @Expose @SerializedName(value = "app_id") val appId: String,
    @Expose @SerializedName(value = "purchase_token") val purchaseToken: String,
    @Expose @SerializedName(value = "store_id") val serviceId: String,
    @Expose @SerializedName(value = "jwt") val jwt: String
)
