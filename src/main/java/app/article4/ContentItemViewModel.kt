/*
 * Adapts one ContentItem for data binding. setModel passes the item's image to a nested image view
 * model, derives the video flag and URL, then stores the item through the base class. The other
 * bindable getters read from that stored model on each call. Before any model is set, they fall
 * back to an empty string, 0 or false.
 */
package app.article4

import android.text.format.DateUtils
import androidx.databinding.Bindable
import app.util2.Clock
import de.callemex.android.core.link.Link
import de.callemex.android.core.teaser.video.Video
import app.gallery.ContentItemViewModel as FeedContentItemViewModel
import viewmodel.BindableItemViewModel

class ContentItemViewModel(private val serverTime: Clock? = null) : BindableItemViewModel<ContentItem>() {

    @get:Bindable
    val image = FeedContentItemViewModel()

    @get:Bindable
    var videoUrl = ""
        protected set

    @get:Bindable
    var videoAvailable = false
        protected set

    @get:Bindable
    val section get() = model?.sectionText ?: ""

    @get:Bindable
    val link: Link? get() = model?.link

    @get:Bindable
    val author get() = model?.title ?: ""

    @get:Bindable
    val headline get() = model?.headlineText ?: ""

    @get:Bindable
    val relativeTime
        get() = model?.date?.run {
            DateUtils.getRelativeTimeSpanString(date.time, serverTime?.current() ?: 0L, DateUtils.MINUTE_IN_MILLIS)
        } ?: ""

    @get:Bindable
    val summary get() = model?.summary ?: ""

    /**
     * The teaser's position, kept as the image view's tag.
     */
    @get:Bindable
    val imageTag get() = model?.index ?: 0

    @get:Bindable
    val isLive get() = (model as? Video)?.isLive() ?: false

    override fun setModel(element: ContentItem) {
        element.image?.run {
            image.setModel(this)
        }

        // Reset first, so a view model reused for a non-video item drops the previous item's video
        // flag and URL.
        videoAvailable = false
        videoUrl = ""

        if (element is Video) {
            videoAvailable = true
            videoUrl = element.url
        }

        super.setModel(element)
    }
}
