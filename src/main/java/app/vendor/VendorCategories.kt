package app.vendor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each field carries its key string in SerializedName, and both properties are non-null.
 */
data class VendorCategories(

    @field:SerializedName("vendorId")
    @field:Expose
    val vendorId: String,

    @field:SerializedName("categories")
    @field:Expose
    val categories: List<Category>

)
