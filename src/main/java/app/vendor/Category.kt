package app.vendor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A purpose of a vendor in the vendor-purpose mapping; type is CONSENT or LEGITIMATE_INTEREST.
 */
data class Category(

    @field:SerializedName("id")
    @field:Expose
    val id: String,

    @field:SerializedName("type")
    @field:Expose
    val type: String

)
