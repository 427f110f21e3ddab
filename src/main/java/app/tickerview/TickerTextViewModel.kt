/*
 * Exposes a ticker source's label as bindable Spanned text converted with toSpannedHtml.
 */
package app.tickerview

import android.text.Spanned
import androidx.databinding.Bindable
import app.util3.toSpannedHtml
import viewmodel.BaseModelViewModel

class TickerTextViewModel : BaseModelViewModel<TickerTextSource>() {
    @get:Bindable
    var text: Spanned = "".toSpannedHtml()

    override fun setModel(element: TickerTextSource) {
        super.setModel(element)
        // A blank label leaves the previous text unchanged, which at first is the converted empty
        // string.
        if (!element.getLabel().isBlank()) {
            text = element.getLabel().toSpannedHtml()
        }
    }
}
