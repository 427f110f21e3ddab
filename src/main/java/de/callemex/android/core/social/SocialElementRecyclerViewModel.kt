/*
 * Mirrors a SocialElementList's elements into the observable items list whenever a model is set;
 * the inherited loading hooks do nothing, so the list changes only through setModel or
 * refreshItems.
 */
package de.callemex.android.core.social

import androidx.databinding.ObservableArrayList
import app.util2.ConnectivityChecker
import social.SocialElementList
import viewmodel.ListViewModel

class SocialElementRecyclerViewModel(
    netUtils: ConnectivityChecker
) : ListViewModel<SocialElementList>(netUtils) {

    override fun loadData() {
        // do nothing
    }

    override fun load() {
        // do nothing
    }

    fun refreshItems() {
        items.clear()
        if (hasModel() && model?.elements?.isEmpty() != true) {
            items.addAll(model!!.elements)
        }
    }

    override fun setModel(element: SocialElementList) {
        super.setModel(element)
        refreshItems()
    }
}
