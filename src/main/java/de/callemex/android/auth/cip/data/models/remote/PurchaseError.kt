/*
 * Gson model for one error entry in a purchase response: the description key maps to desc, and
 * location is kept beside the ErrorDetail fields.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import domain.ErrorDetail

class PurchaseError(
    @Expose @SerializedName(value = "description") override val desc: String?,
    @Expose @SerializedName(value = "location") val location: String?,
    @Expose @SerializedName(value = "name") override val name: String?
) : ErrorDetail
