/*
 * Row holder for recommendations without data binding; it wires organic clicks on the tracking
 * view to the view model.
 */
package recommendation

import adapter.BindingViewHolder
import advertising.VastMediaFile

class RecommendationViewHolder(
    itemView: ImpressionTracker,
    viewModel: RecommendationViewModel
): BindingViewHolder<VastMediaFile, RecommendationViewModel>(itemView, null, viewModel) {

    class OrganicClickListener(
        private val viewModel: RecommendationViewModel,
        private val itemView: ImpressionTracker
    ) : ImpressionTracker.OrganicClickCallback {
        override fun onOrganicClick(clickUrl: String) {
            val context = itemView.context
            // The context is read from the view at click time.
            viewModel.onOrganicRecommendationClicked(context, clickUrl)
        }
    }

    init {
        itemView.setOrganicClickListener(OrganicClickListener(viewModel, itemView))
    }
}
