/*
 * Supplies view types and view holders for issue tiles in an e-paper list. getItemViewType tags
 * Issue items with ITEM_ISSUE. createAdapterViewHolder inflates the issue layout, gives it a new
 * IssueViewModel built from the repository and use cases, ties that view model to a lifecycle, and
 * binds the clock, permission, click callback and subscription. createViewHolder only produces an
 * unsupported-content placeholder.
 */
package app.epaper2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import de.callemex.MeinKlub.R
import de.callemex.android.core.epaper.viewModel.IssueViewModel
import de.callemex.android.core.subscription.Subscription
import de.callemex.android.data.lean.model.BaseModel
import adapter.BindingViewHolder
import app.access.PermissionState
import app.databinding.IssueItemBinding
import app.magazine.model.Issue
import app.ui2.createUnsupportedContentItem
import app.usecase.ArticlesUseCase
import app.usecase.BreakingNewsUseCase
import app.usecase.VideoUseCase
import app.util2.Clock
import app.util2.findVisibleFragment
import app.util3.noId
import epaper.EpaperActions
import epaper.EpaperAdapterFactory
import epaper.EpaperRepository
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class IssueItemDelegate(
    private val repository: EpaperRepository,
    private val isDebug: Boolean,
    private val serverTime: Clock,
    private val fetchEPaper: BreakingNewsUseCase,
    private val cancelEPaper: ArticlesUseCase,
    private val removeEPaper: VideoUseCase
    ) : EpaperAdapterFactory {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        // Any view type that reaches this path gets the unsupported-content placeholder, with
        // isDebug passed through.
        return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
    }

    override fun getItemViewType(item: BaseModel): Int {
        return when (item) {
            is Issue -> ITEM_ISSUE
            else -> issueItemViewType
        }
    }

    override fun createAdapterViewHolder(
        clickCallback: EpaperActions,
        permission: PermissionState,
        subscription: Subscription,
        parent: ViewGroup,
        name: String,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {

        // attachToRoot is false because the list adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.issue_item, parent, false)
        val binding = IssueItemBinding.bind(view)

        // Each holder gets its own view model, built from the injected use cases in this
        // constructor order.
        val viewModel = IssueViewModel(repository, cancelEPaper, fetchEPaper, removeEPaper)

        val context = parent.context

        if(context is FragmentActivity) {

            // The view model observes the visible fragment's lifecycle, or the activity's when no
            // fragment is visible. With a context that is not a FragmentActivity, it observes no
            // lifecycle.
            val lifecycle = context.findVisibleFragment()?.lifecycle ?: context.lifecycle

            lifecycle.addObserver(viewModel)
        }

        binding.setCoverData(serverTime)
        binding.setPricing(permission)
        binding.setEpaperState(clickCallback)
        binding.setSubscription(subscription)
        binding.setIssueViewModel(viewModel)

        // The cast is unchecked, so it relies on IssueViewModel being usable wherever a
        // BaseModelViewModel of BaseModel is expected.
        return BindingViewHolder(view, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    companion object {
        const val ITEM_ISSUE = 6001
        private val issueItemViewType = Int.noId()
    }
}
