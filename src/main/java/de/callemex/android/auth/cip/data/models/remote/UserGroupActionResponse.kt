/*
 * Wraps a user group reply; status, errors and data are nullable, so keys missing from the JSON
 * stay null.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserGroupActionResponse(
    @Expose @SerializedName("status")
    val status: String?,
    @Expose @SerializedName("errors")
    val errors: List<Error>?,
    @Expose @SerializedName("data")
    val data: UserGroupData?,
)
