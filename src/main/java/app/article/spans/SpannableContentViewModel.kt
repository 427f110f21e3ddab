/*
 * Exposes the bound model's spannable content as a bindable property, falling back to a new empty
 * builder when no model is set.
 */
package app.article.spans

import android.text.SpannableStringBuilder
import androidx.databinding.Bindable
import viewmodel.BaseModelViewModel

class SpannableContentViewModel : BaseModelViewModel<SpannableContentSource>() {
	@get:Bindable
	val contentText: SpannableStringBuilder
		get() = super.model?.content() ?: SpannableStringBuilder("")
}
