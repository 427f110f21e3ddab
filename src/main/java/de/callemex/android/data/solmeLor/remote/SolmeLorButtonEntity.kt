/*
 * Gson-mapped link button carrying id, title, url and font color. Equality is value-based over all
 * four fields, so buttons parsed from identical JSON compare equal, also inside the response
 * entity's list comparison.
 */
package de.callemex.android.data.solmeLor.remote

import app.solmelor.LinkItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class SolmeLorButtonEntity : LinkItem {

    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("title")
    override val title: String? = null

    @Expose
    @SerializedName("url")
    override val url: String? = null

    @Expose
    @SerializedName("fontColor")
    val fontColor: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolmeLorButtonEntity) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (fontColor != other.fontColor) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable String yields 0 for null, so absent fields hash without throwing;
        // the four hashes combine with multiplier 31 in field order.
        return ((id.hashCode() * 31 + title.hashCode()) * 31 + url.hashCode()) * 31 + fontColor.hashCode()
    }

    override fun toString(): String {
        return "SolmeLorButtonEntity(id=$id, title=$title, url=$url, fontColor=$fontColor)"
    }
}
