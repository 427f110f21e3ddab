/*
 * Gson-mapped holder for the defaultAdLevel string, with data-class equality and a toString that
 * quotes the value.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdLevelEntity(
        @Expose
        @SerializedName("defaultAdLevel")
        val defaultAdLevel: String = "") {

    override fun toString(): String {
        return "AdLevelEntity(defaultAdLevel='$defaultAdLevel')"
    }

    companion object
}
