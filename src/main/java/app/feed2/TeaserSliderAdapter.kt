/*
 * Gives every teaser tile in the slider the same height: the tallest height measured among the
 * adapter's teaser view models. The height is measured on the first bind of a TeaserTileView and
 * cached in maxTeaserHeight. onDataChanged resets the cached height, so the next bind measures
 * again.
 */
package app.feed2

import adapter.BindingViewHolder
import android.content.Context
import app.stage.widget.TeaserTileView
import app.teaser2.ItemAdapter
import app.teaser2.TeaserListItem
import app.teaser2.TeaserViewModel
import app.ui2.applyTextStyle
import de.callemex.MeinKlub.R
import de.callemex.android.app.stage.view.tablet.DynamicTeaserTileView
import app.stage2.StageClickCallback
import de.callemex.android.data.lean.model.BaseModel
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel

class TeaserSliderAdapter(
	viewFactories: List<ItemViewFactory>,
	clickCallback: StageClickCallback
) : ItemAdapter(viewFactories, clickCallback) {

	/**
	 * -1 means not yet measured; any value of zero or below triggers a measurement on the next
	 * tile bind.
	 */
	private var maxTeaserHeight = -1

	override fun onBindViewHolder(
		holder: BindingViewHolder<BaseModel, out BaseModelViewModel<BaseModel>>,
		position: Int
	){
		super.onBindViewHolder(holder, position)

		with(holder.itemView) {
			(this as? TeaserTileView)?.let {
				// If there are no teaser view models, or all of them measure 0, the value stays at
				// or below zero, so each bind measures again and applies that value.
				if (maxTeaserHeight <= 0) {
					measureTeasers(context, it)
				}
				it.setTeaserHeight(maxTeaserHeight)
			}
		}
	}

	/**
	 * After a data change, reset the max teaser height so that the adapter measures
	 * the highest teaser again.
	 */
	override fun onDataChanged() {
		super.onDataChanged()
		maxTeaserHeight = -1
	}

	private fun measureTeasers(context: Context, tileView: TeaserTileView) {
		items.filterIsInstance<TeaserViewModel>().let { teasers: List<TeaserViewModel> ->

			if (!teasers.isEmpty()) {
				// One off-screen DynamicTeaserTileView and one list item are reused for every
				// teaser, with the slider kicker and headline styles applied before any
				// measurement.
				val item = TeaserListItem()
				val teaserView = DynamicTeaserTileView(context)

				teaserView.binding.teaserKicker.applyTextStyle(R.style.Slider_Kicker)
				teaserView.binding.teaserHeadline.applyTextStyle(R.style.Slider_Headline)

				teasers.forEach { viewModel: TeaserViewModel ->
					item.setModel(viewModel)
					val tileViewModel = item.viewModel
					teaserView.viewModel = tileViewModel
					// Every teaser is measured at the width of the tile being bound.
					teaserView.initialSetup(tileViewModel, tileView.getTeaserViewWidth(), 0, false)

					// Keeps the largest height; for example, desired heights of 120, 180 and 150
					// leave 180.
					if (teaserView.desiredHeight > maxTeaserHeight) {
						maxTeaserHeight = teaserView.desiredHeight
					}
				}
			}
		}
	}
}
