package app.text

import android.text.SpannableStringBuilder
import androidx.databinding.Bindable
import viewmodel.BindableItemViewModel

/**
 * Exposes the spanned text of its model for data binding.
 */
class SpannedTextViewModel : BindableItemViewModel<SpannedTextSource>() {
    @Bindable
    fun getBindableText(): SpannableStringBuilder? {
        val source = model?.spannedText
        // Never returns null. A missing model or missing text gives a new empty builder, so bound
        // views show empty text.
        return if (source != null) {
            // NOT NULL
            source
        } else SpannableStringBuilder("")
    }

}
