/*
 * List view model for a Stage whose items are rebuilt on each setModel: the items are cleared, the
 * model is stored, and then loadContent appends the stage's content.
 */
package app.stage2

import app.util2.ConnectivityChecker
import viewmodel.ListViewModel

abstract class AbstractStageAdapter(netUtils: ConnectivityChecker) : ListViewModel<Stage>(netUtils) {

    override fun loadData() {
    }

    open fun loadContent() {
        val currentModel = model
        if (currentModel != null) {
            items.addAll(currentModel.content())
        }
    }

    override fun setModel(element: Stage) {
        items.clear()
        super.setModel(element)
        loadContent()
    }
}
