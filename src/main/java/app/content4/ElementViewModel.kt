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
        get() = model?.getDate()

    @get:Bindable
    val text: String
        get() = model?.getText() ?: ""

    @get:Bindable
    val spannedText: SpannableStringBuilder
        get() = model?.getSpannedText() ?: SpannableStringBuilder("")

    @get:Bindable
    val summary: String
        get() = model?.getSummary() ?: ""

    @get:Bindable
    val contentId: Int
        get() = model?.id() ?: Int.noId()

    @get:Bindable
    val spannedSummary: SpannableStringBuilder
        get() = model?.getSpannedSummary() ?: SpannableStringBuilder("")

    @get:Bindable
    val typeName: String
        get() = model?.type()?.name ?: ""
}
