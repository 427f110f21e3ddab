/*
 * Parses token_endpoint. jwtEndpoint maps null to an empty string, so isValid fails for a null,
 * empty or whitespace-only endpoint.
 */
package de.callemex.android.auth.whoami.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ODCResponse(
    @Expose
    @SerializedName("token_endpoint")
    private val token_endpoint: String?
) {
    val jwtEndpoint: String
        get() {
            return this.token_endpoint ?: ""
        }

    fun isValid(): Boolean {
        return !jwtEndpoint.isBlank()
    }
}
