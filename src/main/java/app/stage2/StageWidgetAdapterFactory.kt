/*
 * Supplies what a stage widget needs: two ViewFactoryAdapters for stage and teaser items, plus a
 * widget updater and a header view model.
 */
package app.stage2

import adapter.ViewFactoryAdapter
import app.solmelor.SolmeLorViewModel
import app.daltatix.DaltaTixUpdater

interface StageWidgetAdapterFactory {

    fun createStageAdapter(): ViewFactoryAdapter

    fun createWidgetAdapter(): DaltaTixUpdater

    fun createTeaserAdapter(): ViewFactoryAdapter

    fun createHeaderAdapter(): SolmeLorViewModel
}
