/*
 * Gson-serialized request body that pairs the given tgt with a grant_type defaulting to a fixed
 * URN.
 */
package de.callemex.android.auth.whoami.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JwtRequest(
    @Expose
    @SerializedName("grant_type")
    val type: String = "urn:as:whoami:tgt",
    @Expose
    @SerializedName("tgt")
    val tgt: String
) {

}
