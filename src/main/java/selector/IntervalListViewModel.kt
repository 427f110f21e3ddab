/*
 * Fills list items from an IntervalList's valid intervals only; both load hooks are empty, so data
 * arrives solely through setModel.
 */
package selector

import app.util2.ConnectivityChecker
import viewmodel.ListViewModel

class IntervalListViewModel(netUtils: ConnectivityChecker) : ListViewModel<IntervalList>(netUtils) {

    override fun loadData() {}

    override fun setModel(element: IntervalList) {
        items.clear()
        items.addAll(element.getValidIntervals())

        super.setModel(element)
    }

    override fun load() {}
}
