/*
 * One user group action: an action string and its type, both nullable.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserGroupAction(
    @Expose @SerializedName("action") val action: String?,
    @Expose @SerializedName("type") val type: String?,
)
