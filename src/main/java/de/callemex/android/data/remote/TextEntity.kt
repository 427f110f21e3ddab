/*
 * Holds a run of text with style attributes and an optional link, read from JSON. postProcess
 * turns the attributes and the link into Android spans and stores them in spans. spans stays empty
 * until postProcess runs, so it must be called before the spans are used.
 */
package de.callemex.android.data.remote

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.URLSpan
import de.callemex.android.data.lean.model.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable

class TextEntity(
    @Expose @SerializedName("text") private val text: String = "",
    @Expose @SerializedName("attributes") private val attributes: List<String> = emptyList(),
    @Expose @SerializedName("link") private val link: LinkEntity? = null
) : BaseModel, PostProcessable {

    companion object

    var spans: List<Any> = emptyList()

    fun getText() = text

    /**
     * spans is left out of equality and hashing. Two entities with the same text, attributes and
     * link are equal whether or not postProcess has run.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextEntity) return false

        if (text != other.text) return false
        if (attributes != other.attributes) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + attributes.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun isValid() = !text.isBlank()

    @SuppressLint("DefaultLocale")
    fun createStyleSpan() = StyleSpan(when {
        // BOLD_ITALIC needs both values. Matching is exact and case-sensitive, so "Bold" gives
        // NORMAL. Any other attribute is ignored.
        attributes.containsAll(listOf("bold", "italic")) -> Typeface.BOLD_ITALIC
        attributes.contains("bold") -> Typeface.BOLD
        attributes.contains("italic") -> Typeface.ITALIC
        else -> Typeface.NORMAL
    })

    override fun toString() = "TextEntity(" +
        "text=$text, " +
        "attributes=$attributes, " +
        "link=$link" +
        ")"

    override fun postProcess() {
        // The style span is always added first, even when it is NORMAL. A URLSpan follows only
        // when the link exists and passes isValid.
        spans = mutableListOf<Any>().apply {
            add(createStyleSpan())
            link?.let { if (it.isValid()) add(URLSpan(it.url)) }
        }.toList()
    }
}
