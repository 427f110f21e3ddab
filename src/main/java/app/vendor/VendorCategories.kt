package app.vendor

import ib.a_2
import ib.c_2

/**
 * Each field carries its key string in c_2, and both properties are non-null.
 */
data class VendorCategories(

    @field:c_2("vendorId")
    @field:a_2
    val vendorId: String,

    @field:c_2("categories")
    @field:a_2
    val categories: List<Category>

)
