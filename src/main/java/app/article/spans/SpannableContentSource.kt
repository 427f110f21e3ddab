/*
 * Contract for a BaseModel that can supply its content as styled spannable text.
 */
package app.article.spans

import de.callemex.android.data.lean.model.BaseModel
import android.text.SpannableStringBuilder

interface SpannableContentSource : BaseModel {
    fun content(): SpannableStringBuilder
}
