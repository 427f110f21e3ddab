/*
 * Gson model whose list is read from the JSON field named licenses.
 */
package app.license

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LicensesPackage(

    @Expose
    @SerializedName("licenses")
    val licenses: List<Any> = emptyList()
)
