/*
 * Joins a paragraph's valid text pieces into one spannable string, each piece keeping its own
 * spans; content() stays empty until postProcess has run.
 */
package de.callemex.android.data.remote

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ParagraphEntity(
        @Expose @SerializedName("texts")
        private val texts: List<TextEntity> = emptyList()
) : CharacterDataEntity() {

    private val validTexts: List<TextEntity> by lazy { texts.filter { it.isValid() } }

    private val spans by lazy { SpannableStringBuilder() }

    override fun isValid() = validTexts.isNotEmpty()

    override fun postProcess() {
        // Each call appends to the same builder, so running it twice doubles the text.
        validTexts.forEach(::appendText)
    }

    private fun appendText(element: TextEntity) {
        val text = SpannableStringBuilder(element.getText())
        // Spans stop before trailing whitespace: for "Hi  " the span covers 2 of the 4 characters.
        val length = element.getText().trimEnd().length
        element.spans.forEach { span ->
            text.setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spans.append(text)
    }

    override fun content(): SpannableStringBuilder = spans

    /**
     * Only texts count here; the built spans are derived from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphEntity) return false

        if (texts != other.texts) return false

        return true
    }

    override fun hashCode() = texts.hashCode()

    override fun toString() = "ParagraphEntity(texts=$texts)"

    companion object
}
