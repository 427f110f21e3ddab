/*
 * Stands for content whose kind is not handled. It keeps only its doctype, which type() returns,
 * with an empty string in place of null, and it counts as valid whatever it holds.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.content2.TypedItem

class UnsupportedContentEntity(
    @Expose @SerializedName("doctype") private val type: String? = ""
) : ContentEntity(), TypedItem {

    companion object {}

    override fun isValid(): Boolean = true

    /**
     * @return the type of the item
     */
    override fun type() = type ?: ""
}
