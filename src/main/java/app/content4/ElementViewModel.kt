/*
 * Exposes an Element's fields as data binding properties, each read again from the current model
 * on every get. When no model is set, strings become empty, spanned text becomes an empty builder,
 * the date is null and the id falls back to Int.noId().
 */
package app.content4

import android.text.SpannableStringBuilder
import androidx.databinding.Bindable
import app.util3.noId
import java.util.Date
import viewmodel.BaseModelViewModel

@Suppress("JoinDeclarationAndAssignment")
open class ElementViewModel : BaseModelViewModel<Element>() {

    @get:Bindable
    val date: Date?
        get() = model?.date

    @get:Bindable
    val text: String
        get() = model?.text ?: ""

    @get:Bindable
    val spannedText: SpannableStringBuilder
        get() = model?.spannedText ?: SpannableStringBuilder("")

    @get:Bindable
    val summary: String
        get() = model?.summary ?: ""

    @get:Bindable
    val contentId: Int
        get() = model?.id() ?: Int.noId()

    @get:Bindable
    val spannedSummary: SpannableStringBuilder
        get() = model?.spannedSummary ?: SpannableStringBuilder("")

    @get:Bindable
    val typeName: String
        get() = model?.type()?.name ?: ""
}
