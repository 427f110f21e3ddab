/*
 * Gson-mapped team block of the response, with id and name kept private and color and logo
 * exposed. Equality and hashing cover all four fields.
 */
package de.callemex.android.data.solmeLor.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class SolmeLorTeamResponseEntity {

    @Expose
    @SerializedName("id")
    private val id: String? = null

    @Expose
    @SerializedName("name")
    private val name: String? = null

    @Expose
    @SerializedName("color")
    val color: String? = null

    @Expose
    @SerializedName("logo")
    val logo: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolmeLorTeamResponseEntity) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (logo != other.logo) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0 through Kotlin's nullable hashCode extension, so the four
        // values combine with multiplier 31 without null checks.
        return ((id.hashCode() * 31 + name.hashCode()) * 31 + color.hashCode()) * 31 + logo.hashCode()
    }

    override fun toString(): String {
        return "SolmeLorTeamResponseEntity(id=$id, name=$name, color=$color, logo=$logo)"
    }
}
