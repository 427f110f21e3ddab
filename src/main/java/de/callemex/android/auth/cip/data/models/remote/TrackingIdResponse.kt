/*
 * Reads the tracking_id key of a JSON reply into the id property.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrackingIdResponse(@Expose @SerializedName("tracking_id") val id: String)
