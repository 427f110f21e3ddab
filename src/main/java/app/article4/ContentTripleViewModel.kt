/*
 * Binds a ContentTriple through three ContentItemViewModel children, which share one optional
 * server clock for their relative times.
 */
package app.article4

import androidx.databinding.Bindable
import app.util2.Clock
import viewmodel.BaseModelViewModel

class ContentTripleViewModel(serverTime: Clock? = null) : BaseModelViewModel<ContentTriple>() {

    @get:Bindable
    val firstItem = ContentItemViewModel(serverTime)

    @get:Bindable
    val secondItem = ContentItemViewModel(serverTime)

    @get:Bindable
    val thirdItem = ContentItemViewModel(serverTime)

    /**
     * The children receive their items before the triple itself is stored through the base class.
     */
    override fun setModel(element: ContentTriple) {
        firstItem.setModel(element.first)
        secondItem.setModel(element.second)
        thirdItem.setModel(element.third)

        super.setModel(element)
    }
}
