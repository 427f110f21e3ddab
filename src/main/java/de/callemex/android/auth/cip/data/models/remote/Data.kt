/*
 * Gson model for a response payload carrying a response string and a purchase id, both nullable.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
    @Expose @SerializedName("response") val response: String?,
    @Expose @SerializedName("purchase_id") val purchaseId: String?
)
