/*
 * Supplies view holders for e-paper content. Magazine items report view type 5001, while every
 * other model gets the type from Int.noId(). The viewType-only overload returns an
 * unsupported-content placeholder. The callback overload builds the e-paper layout, whose inner
 * horizontal RecyclerView lists views from regionViewFactory. Its clickCallback serves as both the
 * inner adapter's callback and the binding's list model, and each holder gets a fresh
 * EPaperViewModel2 built from the repository and the permission checker.
 */
package app.epaper2

import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.access.PermissionChecker
import app.databinding.EPaperBinding
import app.magazine.model.Magazine
import app.ui.adapter.TrackingAdapter
import app.util3.noId
import app.epaper.EPaperViewModel2
import app.ui2.createUnsupportedContentItem
import de.callemex.MeinKlub.R
import epaper.EpaperActions
import epaper.EpaperAdapterFactory
import epaper.EpaperRepository
import epaper.EpaperViewHolderFactory
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class EPaperItemFactory(
    private val repository: EpaperRepository,
    private val permissionHandler: PermissionChecker,
    private val regionViewFactory: EpaperAdapterFactory,

    val isDebug: Boolean,
) : EpaperViewHolderFactory {

    companion object {
        private val defaultViewType: Int = Int.noId()
    }

    /**
     * Ignores viewType and always returns the unsupported-content item, passing isDebug through.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
    }

    override fun getItemViewType(item: BaseModel): Int = when (item) {
        is Magazine -> 5001
        else -> defaultViewType
    }

    /**
     * Builds the e-paper layout whatever viewType is passed in.
     */
    override fun createViewHolder(clickCallback: EpaperActions, parent: ViewGroup, viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.e_paper_view, parent, /* attachToRoot= */false)
        val binding: EPaperBinding = EPaperBinding.bind(view)

        val adapter = TrackingAdapter(clickCallback, listOf(regionViewFactory))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, /* reverseLayout= */false)
        // The divider drawable is set only if it resolves; otherwise the decoration keeps its
        // default drawable.
        val decoration = DividerItemDecoration(parent.context, LinearLayoutManager.HORIZONTAL).apply {
            ContextCompat.getDrawable(parent.context, R.drawable.e_paper_issue_divider)?.let { d ->
                setDrawable(d)
            }
        }
        binding.recyclerView.addItemDecoration(decoration)
        binding.paperModel = EPaperViewModel2(repository, permissionHandler)
        binding.setListModel(clickCallback)
        // Reads the model back from the binding, cast to the generic view-model type that
        // BindingViewHolder expects.
        val paperModel = binding.paperModel as BaseModelViewModel<BaseModel>
        return BindingViewHolder(view, binding, paperModel)
    }
}
