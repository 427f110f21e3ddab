/*
 * Maps the remote JSON keys description, location and name onto nullable fields, so any of them
 * may be absent.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Error(
    @Expose
    @SerializedName("description")
    val desc: String?,
    @Expose
    @SerializedName("location")
    val location: String?,
    @Expose
    @SerializedName("name")
    val name: String?
)
