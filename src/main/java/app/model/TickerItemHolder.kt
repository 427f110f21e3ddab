/*
 * Binds a TickerItem to view state by forwarding its image to the nested image view model and
 * converting its text from HTML into a Spanned.
 */
package app.model

import android.text.Spanned
import app.util3.toSpannedHtml
import app.gallery.ContentItemViewModel
import viewmodel.BaseModelViewModel

class TickerItemHolder(val tickerImage : ContentItemViewModel) : BaseModelViewModel<TickerItem>() {

    var text: Spanned = "".toSpannedHtml()

    override fun setModel(element: TickerItem) {
        super.setModel(element)
        element.image?.apply { tickerImage.setModel(this) }
        if (!element.text.isBlank())
            text =  element.text.toSpannedHtml()
    }



}
