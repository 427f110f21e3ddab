/*
 * Carries the actions list of a user group reply; the list itself may be null.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserGroupData(@Expose @SerializedName("actions") val actions: List<UserGroupAction>?)
