/*
 * Holds the JSON reply of a signature test, mapping its status and data keys through Gson.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SignatureTestResponse(
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("data")
    val data: Data?
)
