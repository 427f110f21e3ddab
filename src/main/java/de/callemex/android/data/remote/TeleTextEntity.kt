/*
 * Holds a ticker item read from JSON. The body under the "text" key backs the text property. The
 * getters return an empty string whenever a value is missing.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.gallery.ImageContent
import app.model.TickerItem

class TeleTextEntity : RichContentEntity(), TickerItem {

    companion object

    @Expose @SerializedName("header") private var header: String? = null
    @Expose @SerializedName("text") private var tickerBody: String? = null
    @Expose @SerializedName("tickerText") private var tickerText: String? = null
    @Expose @SerializedName("date") private var date: String? = null
    @Expose @SerializedName("images") private var images: ImageEntity? = null

    override val text get() = tickerBody ?: ""

    override val image: ImageContent? get() = images

    /**
     * Valid only when the header, body and ticker text are all non-blank. Date and images are not
     * checked.
     */
    override fun isValid() = !getHeader().isBlank() && !text.isBlank() && !getTickerText().isBlank()

    fun getHeader() = header ?: ""

    fun getTickerText() = tickerText ?: ""
}
