/*
 * Top-level Gson result of the kiosk call; the list is null when the field is missing.
 */
package de.callemex.android.data.epaper.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoteKioskEntity (
    @SerializedName("kiosk") @Expose val kiosk: List<RemoteEPaperEntity>? = null
)
