/*
 * Supplies a stage's adapters by implementing StageAdapterFactory over injected dependencies.
 * createTeaserAdapter always returns the same viewModel, built lazily on first access, and
 * createHeaderAdapter returns the injected solmeLorAdapter. The widget and stage methods evaluate
 * a fresh constructor call each time.
 */
package app.feed2

import app.link2.ItemViewFactory
import app.location.LocationRepository
import app.solmelor.SolmeLorViewModel
import app.daltatix.DaltaTixUpdater
import app.stage2.StageWidgetAdapterFactory as StageAdapterFactory
import app.stage2.StageClickCallback
import repository.ContentRepository

class FeedSource(
        private val contentRepository: ContentRepository,
        private val solmeLorAdapter: SolmeLorViewModel,
        private val weatherAdapter: LocationRepository,
        private val viewFactories: List<ItemViewFactory>,
        private val clickCallback: StageClickCallback
) : StageAdapterFactory {
    val viewModel by lazy { TeaserSliderAdapter(viewFactories, clickCallback) }

    override fun createWidgetAdapter() = DaltaTixUpdater(contentRepository)
    override fun createTeaserAdapter() = viewModel
    override fun createStageAdapter() = StageSliderAdapter(clickCallback, viewFactories)
    override fun createHeaderAdapter() = solmeLorAdapter
}
