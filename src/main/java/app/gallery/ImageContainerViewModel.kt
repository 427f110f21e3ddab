/*
 * Loads the images for one content element and tracks which image is selected. The element id,
 * image id and selected index come from SavedStateHandle under the keys that createArgs writes.
 * The load asks the repository for the element by id, then turns an Article, a single ImageContent
 * or a TeaserData into an ImageList. setModel appends that list's images to items and marks the
 * state LOADED. Each selection change updates the saved index and image id and sends a tracking
 * event.
 */
package app.gallery

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.article3.TeaserData
import app.content2.Subscribable
import app.epaper.model.ContentStart
import app.util2.ConnectivityChecker
import app.util3.noId
import de.callemex.android.core.tracking.TrackingManager
import logging.Logger
import repository.ContentRepository
import app.article.Article
import viewmodel.ListViewModel
import viewmodel.LoadState
import viewmodel.ViewModelCreator

class ImageContainerViewModel private constructor(
        private val contentRepository: ContentRepository,
        private val trackingManager: TrackingManager,
        private val savedStateHandle: SavedStateHandle,
        private val netUtils: ConnectivityChecker) : ListViewModel<ImageList>(netUtils)
{
    /**
     * The element id cannot change after construction; when the key is missing it is noId and
     * loadData does nothing.
     */
    private val elementId: Int = savedStateHandle[KEY_IMAGE_CONTAINER_ELEMENT_ID] ?: Int.noId
    /**
     * Mutable because selectImage updates it and writes it back to the saved state.
     */
    private var imageId: Int = savedStateHandle[KEY_IMAGE_CONTAINER_IMAGE_ID] ?: Int.noId
    /**
     * Backed by SavedStateHandle, so the index outlives recreation and starts at 0 when no value
     * was saved.
     */
    private val selectedIndexData: MutableLiveData<Int> = savedStateHandle.getLiveData(KEY_IMAGE_CONTAINER_SELECTED_INDEX, 0)
    val selectedIndex: LiveData<Int> get() = selectedIndexData

    /**
     * Repeated calls, for example after a configuration change, do not reload once items is
     * filled.
     */
    override fun loadData()
    {
        // guard for valid elementId and return if images are already loaded
        if (elementId == Int.noId || items.isNotEmpty())
            return

        load()
    }

    override fun load()
    {
        // Prevents a second repository subscription while one is still running.
        if (stateField.get() == LoadState.LOADING)
            return

        setState(LoadState.LOADING)

        disposables.add(contentRepository.contentById(elementId).subscribe(::onContentLoaded, ::onContentError))
    }

    /**
     * Casts are tried in order, so content that is both an Article and an ImageContent is treated
     * as a gallery. Any other type ends in onError.
     */
    private fun onContentLoaded(content: Subscribable)
    {
        items.clear()

        (content as? Article)?.also(::handleGalleryContent)
                ?: (content as? ImageContent)?.also(::handleSingleImage)
                ?: (content as? TeaserData)?.also(::handleImageList)
                ?: run {
                    Logger.log("Requested Content '%s' is not supported", elementId)
                    onError(IllegalStateException("Requested Content '$elementId' is not supported"))
                }
    }

    private fun onContentError(throwable: Throwable)
    {
        onError(throwable)
    }

    private fun addImages(imageList: ImageList): Boolean = items.addAll(imageList.images)

    private fun handleGalleryContent(article: Article)
    {
        val imageList = article.imageList
        setModel(imageList)

        // Falls back to 0 when imageId is not in the list.
        val selectedIndex = imageList.images.indexOfFirst { imageId == it.id() }.coerceAtLeast(0)

        // Posts and tracks only while the stored index is 0. A nonzero index restored from saved
        // state skips both.
        if (imageList.images.isNotEmpty() && selectedIndexData.value == 0)
        {
            selectedIndexData.postValue(selectedIndex)
            trackImageView(imageList.images[selectedIndex])
        }
    }

    private fun handleSingleImage(imageContent: ImageContent)
    {
        val imageList = ImageList(arrayListOf(imageContent))
        setModel(imageList)

        // Assumes the list's single image; nothing is tracked when a restored index is nonzero.
        if (selectedIndexData.value == 0)
            trackImageView(imageList.images.first())
    }

    private fun handleImageList(teaserData: TeaserData)
    {
        val imageList = ImageList(ArrayList(teaserData.items))
        setModel(imageList)

        if (imageList.images.isNotEmpty())
            if (selectedIndexData.value == 0)
                trackImageView(imageList.images.first())
    }

    /**
     * items was cleared in onContentLoaded, so the list holds only this load's images. Clearing
     * disposables ends the finished subscription.
     */
    override fun setModel(element: ImageList)
    {
        super.setModel(element)
        addImages(element)

        disposables.clear()
        setState(LoadState.LOADED)
    }

    /**
     * The item must also be an app.content2.Article, otherwise the cast throws ClassCastException.
     */
    fun trackImageView(contentItem: ImageContent)
    {
        trackingManager.dispatchEvent(ContentStart(contentItem as app.content2.Article, contentItem.link))
    }

    /**
     * Ignores a repeat of the current index and any call before images are loaded. index must be
     * within items.
     */
    fun selectImage(index: Int)
    {
        if (selectedIndexData.value != index && items.isNotEmpty())
        {
            selectedIndexData.value = index
            val imageContent = items[index] as ImageContent
            imageId = imageContent.id()
            savedStateHandle[KEY_IMAGE_CONTAINER_IMAGE_ID] = imageId
            trackImageView(imageContent)
        }
    }

    companion object ImageContainerArgs
    {
        private const val KEY_IMAGE_CONTAINER_IMAGE_ID = "key_image_container_image_id"
        private const val KEY_IMAGE_CONTAINER_ELEMENT_ID = "key_image_container_element_id"
        private const val KEY_IMAGE_CONTAINER_SELECTED_INDEX = "key_image_container_selected_index"

        // Writes the same keys the constructor reads back from SavedStateHandle; selectedIndex
        // defaults to 0.
        fun createArgs(elementId: Int, imageId: Int, selectedIndex: Int = 0): Bundle
        {
            return bundleOf(
                    KEY_IMAGE_CONTAINER_ELEMENT_ID to elementId,
                    KEY_IMAGE_CONTAINER_IMAGE_ID to imageId,
                    KEY_IMAGE_CONTAINER_SELECTED_INDEX to selectedIndex
            )
        }
    }

    /**
     * Holds the shared dependencies, and create adds the per-instance SavedStateHandle.
     */
    class ImageContainerViewModelFactory(
            private val contentRepository: ContentRepository,
            private val trackingManager: TrackingManager,
            private val netUtils: ConnectivityChecker) : ViewModelCreator<ImageContainerViewModel>
    {
        override fun create(savedStateHandle: SavedStateHandle, defaultArgs: Bundle?): ImageContainerViewModel
        {
            return ImageContainerViewModel(contentRepository, trackingManager, savedStateHandle, netUtils)
        }
    }
}
