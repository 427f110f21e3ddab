/*
 * Data-binding adapters that load a URL into a Fresco Drawee view or hide the view. A null or
 * blank URL hides the view and asks the callback for a placeholder. Adapters without sizes load
 * the URL directly. Sized adapters post the load until after layout so ImageUrlHandler can rewrite
 * the URL using the measured view size. loadInto builds a pipeline request, reuses the view's
 * previous controller, and reports the outcome to the callback through ImageLoadListener.
 */
package app.ui.image

import android.graphics.drawable.Animatable
import android.net.Uri
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.gallery.ImageViewCallbacks

public object ImageBindings {

    /**
     * Load image by given url into android image view and uses calculated resize options.
     * By given non-zero width and height the url is transformed by ImageUrlHandler
     * otherwise the given url is used to request server for a bitmap
     *
     * @param view
     * Image view to bind the image.
     * @param url
     * Image URL (webservice address).
     * @param imageWidth
     * Given width for server transformation.
     * @param imageHeight
     * Given height for server transformation.
     */
    @BindingAdapter("imageUrl", "imageWidth", "imageHeight")
    @JvmStatic
    fun setImageSize(
        view: SimpleDraweeView,
        url: String?,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // bestQuality is false here, so transformUrl caps the requested size at the measured view
        // size.
        setImageWithQuality(view, url, imageWidth, imageHeight, false, null)
    }

    @BindingAdapter("imageUrl", "imageWidth", "imageHeight", "callback")
    @JvmStatic
    fun setImageSizeWithCallback(
        view: SimpleDraweeView,
        url: String?,
        imageWidth: Int,
        imageHeight: Int,
        callback: ImageViewCallbacks?
    ) {
        setImageWithQuality(view, url, imageWidth, imageHeight, false, callback)
    }

    /**
     * Loads the image from the given url without resizing.
     */
    @BindingAdapter("imageUrl")
    @JvmStatic
    fun setImageUrl(view: SimpleDraweeView, url: String?) {
        // The URL reaches Fresco unchanged and uses the default disk cache.
        view.loadOrHide(url)
    }

    @BindingAdapter("imageUrl", "callback")
    @JvmStatic
    fun setImageUrlWithCallback(
        view: SimpleDraweeView,
        url: String?,
        callback: ImageViewCallbacks?
    ) {
        view.loadOrHide(url, callback)
    }

    /**
     * Loads the image using the small image disk cache.
     */
    @BindingAdapter("smallImageUrl")
    @JvmStatic
    fun setSmallImageUrl(view: SimpleDraweeView, url: String?) {
        // The SMALL cache choice sends this image to the small-image disk cache that
        // FrescoInitializer configures.
        view.loadOrHide(url, cache = ImageRequest.CacheChoice.SMALL)
    }

    /**
     * Shared guard for the adapters without sizes. A null, empty or whitespace-only URL hides the
     * view and lets the callback show a placeholder. Any other URL makes the view visible before
     * the load starts.
     */
    private fun DraweeView<GenericDraweeHierarchy>.loadOrHide(
        url: String?,
        callback: ImageViewCallbacks? = null,
        cache: ImageRequest.CacheChoice = ImageRequest.CacheChoice.DEFAULT
    ) {
        if (url.isNullOrBlank()) {
            this.isVisible = false
            callback?.showPlaceholder(this)
        } else {
            this.isVisible = true
            loadInto(this, url, callback, cache)
        }
    }

    @BindingAdapter("imageUrl", "imageWidth", "imageHeight", "bestQuality", "callback")
    @JvmStatic
    fun setImageWithQuality(
        view: DraweeView<GenericDraweeHierarchy>,
        url: String?,
        imageWidth: Int,
        imageHeight: Int,
        useBestQuality: Boolean,
        callback: ImageViewCallbacks?
    ) {
        if (url.isNullOrBlank()) {
            view.isVisible = false
            callback?.showPlaceholder(view)
        } else {
            // The view is made visible before posting because isVisible = false sets GONE, and a
            // GONE view is not measured, which would leave measuredWidth at 0.
            view.isVisible = true
            // delay resize handling until the view has been measured
            view.postLoad(url, imageWidth, imageHeight, useBestQuality, callback)
        }
    }

    private fun loadResized(
        imageView: DraweeView<GenericDraweeHierarchy>,
        url: String,
        imageWidth: Int,
        imageHeight: Int,
        useBestQuality: Boolean,
        callback: ImageViewCallbacks?
    ) {
        // If the view has not been laid out, its measured sizes are 0, and transformUrl then keeps
        // the requested size instead of capping it.
        val resizedUrl: String = ImageUrlHandler.getOrCreate().transformUrl(
            imageView.context, url, imageWidth, imageHeight, imageView.measuredWidth, imageView.measuredHeight, useBestQuality
        )
        loadInto(imageView, resizedUrl, callback)
    }

    /**
     * post queues loadResized on the view's UI thread after pending work, so the measure pass has
     * normally run by the time it reads measuredWidth and measuredHeight.
     */
    private fun DraweeView<GenericDraweeHierarchy>.postLoad(
        url: String,
        imageWidth: Int,
        imageHeight: Int,
        useBestQuality: Boolean,
        callback: ImageViewCallbacks?
    ) {
        // delay resize handling until the view has been measured
        this.post { loadResized(this, url, imageWidth, imageHeight, useBestQuality, callback) }
    }

    private fun loadInto(
        imageView: DraweeView<GenericDraweeHierarchy>,
        url: String,
        callback: ImageViewCallbacks? = null,
        cache: ImageRequest.CacheChoice = ImageRequest.CacheChoice.DEFAULT
    ) {
        // A new listener is created for each load and bound to this view and callback, so results
        // reach the callback of the latest request.
        val listener = ImageLoadListener(callback, imageView)

        val imageRequest =
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setCacheChoice(cache).build()
        // setOldController lets Fresco reuse the view's current controller. Animated images start
        // playing automatically.
        val controller =
            (Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest) as PipelineDraweeControllerBuilder)
                .setControllerListener(listener)
                .setOldController(imageView.controller).setAutoPlayAnimations(true).build()

        // The callback clears the previous image before the new controller is attached and starts
        // loading.
        callback?.clearImage(imageView)

        imageView.controller = controller
    }

    /**
     * Failure shows the placeholder, and the final image binds through the callback. Intermediate
     * results are ignored.
     */
    private class ImageLoadListener(
        private val callback: ImageViewCallbacks?,
        private val view: DraweeView<GenericDraweeHierarchy>
    ) : BaseControllerListener<Any>() {
        override fun onFailure(id: String?, throwable: Throwable?) {
            callback?.showPlaceholder(view)
        }

        override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
            callback?.bindImage(view)
        }
    }
}
