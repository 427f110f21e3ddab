/*
 * Gson-mapped token response: access_token fills idToken and refresh_token fills refreshToken,
 * both nullable.
 */
package de.callemex.android.auth.whoami.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JwtResponse(
    @Expose
    @SerializedName("access_token")
    val idToken: String? = "",

    @Expose
    @SerializedName("refresh_token")
    val refreshToken: String? = ""
)
