/*
 * Adapter that creates view holders by trying each view factory in order. StageWidgetFactory
 * instances also receive the widget adapter factory, the click callback and the onHome flag.
 */
package app.stage2

import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class StageListAdapter(
    private val stageWidgetAdapterFactory: StageWidgetAdapterFactory,
    private val clickCallback: StageClickCallback,
    viewFactories: List<ItemViewFactory>,
    private val onHome: Boolean
) : ViewFactoryAdapter(viewFactories) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        var holder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>? = null
        // Use the first holder whose view model is not a ContentViewModel
        for (viewFactory in viewFactories) {
            // StageWidgetFactory needs the extra dependencies; any other factory gets only the
            // parent and the view type.
            if (viewFactory is StageWidgetFactory) {
                holder = viewFactory.createViewHolder(
                    stageWidgetAdapterFactory,
                    clickCallback,
                    parent,
                    onHome,
                    viewType
                )
                // A null holder makes this check false, so the loop stops there rather than trying
                // later factories.
                if (holder?.viewModel is ContentViewModel) {
                    continue
                } else {
                    break
                }
            } else {
                holder = viewFactory.createViewHolder(parent, viewType)
                if (holder?.viewModel is ContentViewModel) {
                    continue
                } else {
                    break
                }
            }
        }
        // If every factory yields a ContentViewModel holder, the last one is returned. A null
        // holder or an empty factory list makes !! throw NullPointerException.
        return holder!!
    }
}
