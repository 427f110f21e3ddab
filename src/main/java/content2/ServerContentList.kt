/*
 * Turns the content items of the attached source into view models, each built with the same server
 * clock.
 */
package content2

import app.article4.ContentItemViewModel
import app.util2.Clock
import viewmodel.BaseModelViewModel

class ServerContentList(private val serverTime: Clock) : BaseModelViewModel<ContentSource>() {

      fun buildItemList(): List<ContentItemViewModel> {
        // With no model attached, the result is an empty list rather than null.
        return model?.let { model ->
            model.content().map { contentItem->
                ContentItemViewModel(serverTime).apply {
                    setModel(contentItem)
                }
            }
        } ?: emptyList<ContentItemViewModel>()
    }
}
