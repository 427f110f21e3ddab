/*
 * Creates the view holders for a gallery. Every item gets the same view type, and each new holder
 * gets its own ContentItemViewModel and a GalleryImageView whose binding starts in the loading
 * state and holds the listener set on the adapter.
 */
package gallery

import adapter.BindingViewHolder
import android.view.ViewGroup
import app.gallery.ContentItemViewModel
import app.gallery.ImageContainerHost
import app.gallery.ImageViewCallbacks
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel

class GalleryAdapter : ImageContainerHost {
    private var listener: ImageViewCallbacks? = null

    override fun setListener(listener: ImageViewCallbacks) {
        this.listener = listener
    }

    fun getListener(): ImageViewCallbacks? = listener

    /**
     * Every item maps to view type 1, so one kind of holder serves all items.
     */
    override fun getItemViewType(item: BaseModel): Int = 1

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val viewModel = ContentItemViewModel()
        val galleryImageView = GalleryImageView(parent.context).apply {
            binding.apply {
                loading = true
                item = viewModel

                // The listener is read when the holder is built, so setListener must run before
                // holders are created; holders built earlier keep a null listener.
                info = getListener()
            }
        }
        return BindingViewHolder(galleryImageView, galleryImageView.binding, viewModel) as BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    }
}
