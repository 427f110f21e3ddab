package app.content4

import android.text.SpannableStringBuilder
import java.util.Date

interface Element : app.content2.Article {

    fun getDate(): Date?

    fun getText(): String?
    fun getSpannedText(): SpannableStringBuilder?
    fun getSummary(): String?
    fun getSpannedSummary(): SpannableStringBuilder?


    fun content(): List<app.content2.Subscribable>

    /**
     * May return null, which ElementViewModel turns into an empty typeName.
     */
    fun type(): ElementType?

    enum class ElementType {
        PLAIN_TEXT,
        STARTING_TEXT,
        IMAGE,
        IMAGE_SMALL,
        IMAGE_GALLERY,
        TEASER,
        INFO_ELEMENT,
        VIDEO,
        QUOTATION,
        TELETEXT,
        SOCIAL_ELEMENT,
        INTERACTIVE_GRAPHIC,
        UNKNOWN
    }
}
