/*
 * Adapter whose view holders come from a chain of factories. Epaper factories also receive the
 * click callback. Factories are tried in list order, and creation stops at the first holder whose
 * view model is not a ContentViewModel.
 */
package app.ui.adapter

import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import android.view.ViewGroup
import app.link2.ItemViewFactory
import epaper.EpaperActions
import epaper.EpaperViewHolderFactory
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class ClickableAdapter(
  private val clickCallback: EpaperActions,
  viewFactories: List<ItemViewFactory>,
) : ViewFactoryAdapter(viewFactories) {
  /**
   * Each factory before the stop point builds a holder that is thrown away. For example, with [A
   * giving ContentViewModel, B giving another model, C], A's holder is discarded, B's is returned
   * and C is never called. If every holder carries a ContentViewModel, the last one is returned.
   * With an empty factory list, reading the lateinit variable throws
   * UninitializedPropertyAccessException.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    lateinit var viewHolder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>

    for (itemViewFactory in viewFactories) {
      viewHolder = if (itemViewFactory is EpaperViewHolderFactory) {
        itemViewFactory.createViewHolder(clickCallback, parent, viewType)
      } else {
        itemViewFactory.createViewHolder(parent, viewType)
      }

      // Stop at the first factory whose view holder does not carry a ContentViewModel
      if (viewHolder.viewModel !is ContentViewModel) break
    }

    return viewHolder
  }
}
