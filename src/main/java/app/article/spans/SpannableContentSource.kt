package app.article.spans

import app.model.BaseModel
import android.text.SpannableStringBuilder

/**
 * Supplies the styled text that SpannableContentViewModel exposes for binding.
 */
interface SpannableContentSource : BaseModel {
    fun content(): SpannableStringBuilder
}
