/*
 * Points from an e-paper to one of its regions by id, name and the URL the region is loaded from.
 * A link counts as valid only if all three are present and not blank.
 */
package de.callemex.android.data.epaper.models

import de.callemex.android.data.lean.model.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoteRegionLink(
    @SerializedName("id") @Expose private val id: String? = "",
    @SerializedName("name") @Expose private val name: String? = "",
    @SerializedName("url") @Expose private val regionUrl: String? = ""

) : BaseModel {

    fun getUrl(): String {
        return regionUrl ?: ""
    }

    override fun isValid(): Boolean {
        return getUrl().isNotBlank() && !id.isNullOrBlank() && !name.isNullOrBlank()
    }

}
