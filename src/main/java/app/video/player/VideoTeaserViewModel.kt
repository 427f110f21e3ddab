/*
 * Exposes a Video's fields as bindable values for teaser layouts, falling back to null, empty
 * strings, zero or false while no model is set. A nested gallery view model, adSlots, gets the
 * video's image whenever the model changes.
 */
package app.video.player

import android.text.format.DateUtils
import androidx.databinding.Bindable
import de.callemex.android.core.link.Link
import de.callemex.android.core.teaser.video.Video
import app.gallery.ContentItemViewModel as ImageViewModel
import app.util2.Clock
import viewmodel.BindableItemViewModel

open class VideoTeaserViewModel(private val serverTime: Clock) :
    BindableItemViewModel<Video>() {

    @get:Bindable
    val adSlots = ImageViewModel()

    @get:Bindable
    val title: String?
        get() = model?.videoHeadlineText

    @get:Bindable
    val description: String?
        get() = model?.summary?.let {
            // Every line feed becomes a space, so a two-line summary shows on one line.
            Regex("\n").replace(it, " ")
        }

    @get:Bindable
    val headline: String?
        get() = model?.getHeadline()

    @get:Bindable
    val link: Link?
        get() = model?.link

    @get:Bindable
    val kicker: String
        get() = model?.title ?: ""

    @get:Bindable
    val dateLabel: String
        get() = model?.pubDateText ?: ""

    @get:Bindable
    val relativeTime: CharSequence
        get() = model?.date?.let {
            // Measured against the server clock and rounded to minutes, so a date five minutes
            // before current() shows as a phrase such as "5 minutes ago".
            DateUtils.getRelativeTimeSpanString(
                it.date.time, serverTime.current(),
                DateUtils.MINUTE_IN_MILLIS
            )
        } ?: ""

    @get:Bindable
    val section: String?
        get() = model?.url

    @get:Bindable
    val source: String?
        get() = model?.source

    /**
     * The video's length in seconds, 0 without a video; the article's video block keeps it as
     * the tag of its source line.
     */
    @get:Bindable
    val sourceTag: Int
        get() = model?.duration ?: 0

    @get:Bindable
    val isLive: Boolean
        get() = model?.isLive() ?: false

    @get:Bindable
    val isPlayIconVisible: Boolean
        get() = model != null

    override fun setModel(element: Video) {
        // A video without an image leaves adSlots on its previous image.
        element.image?.let { adSlots.setModel(it) }
        super.setModel(element)
    }
}
