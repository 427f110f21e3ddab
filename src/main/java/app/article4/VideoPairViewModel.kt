/*
 * Binds a ContentPair through two ContentItemViewModel children. For each side it exposes whether
 * the child's item is a Video and, if so, that video's URL.
 */
package app.article4

import androidx.databinding.Bindable
import app.util2.Clock
import de.callemex.android.core.teaser.video.Video
import viewmodel.BaseModelViewModel

class VideoPairViewModel(serverTime: Clock? = null) : BaseModelViewModel<ContentPair>() {

    @get:Bindable
    val firstItem = ContentItemViewModel(serverTime)

    @get:Bindable
    val secondItem = ContentItemViewModel(serverTime)

    /**
     * The cast runs only when isFirstVideo is true, so a non-video item gives an empty string
     * instead of a ClassCastException.
     */
    @get:Bindable
    val firstVideoUrl get() = if (isFirstVideo) (firstItem.model as Video).url else ""

    @get:Bindable
    val secondVideoUrl get() = if (isSecondVideo) (secondItem.model as Video).url else ""

    @get:Bindable
    val isFirstVideo get() = firstItem.model is Video

    @get:Bindable
    val isSecondVideo get() = secondItem.model is Video

    /**
     * The URL and flag getters read the children's models, so the children must be set before
     * these getters give results.
     */
    override fun setModel(element: ContentPair) {
        firstItem.setModel(element.first)
        secondItem.setModel(element.second)

        super.setModel(element)
    }
}
