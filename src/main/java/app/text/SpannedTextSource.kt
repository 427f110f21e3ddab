/*
 * An article that may also supply its text as a spannable builder.
 */
package app.text

import android.text.SpannableStringBuilder
import app.content2.Article

interface SpannedTextSource : Article {
    val spannedText: SpannableStringBuilder?
}
