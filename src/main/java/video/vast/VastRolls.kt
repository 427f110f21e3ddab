/*
 * Wraps a video with its ad tags: keywords exposes the pre-roll tag and title the post-roll tag,
 * each empty when null.
 */
package video.vast

import de.callemex.android.core.teaser.video.Video
import advertising.VideoItem

class VastRolls(
    override val video: Video,
    _preRoll: String?,
    _postRoll: String?
) : VideoItem{
    private val preRoll = _preRoll
    private val postRoll = _postRoll
    override val title get() = postRoll?:""
    override fun isValid() = video.isValid()
    override val keywords get() = preRoll?:""
}
