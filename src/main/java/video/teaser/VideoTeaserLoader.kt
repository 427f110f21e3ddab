/*
 * A suspending contract that loads a VideoItem for a Video, wrapped in a ResultWrapper.
 */
package video.teaser

import advertising.VideoItem
import app.util2.ResultWrapper
import de.callemex.android.core.teaser.video.Video

interface VideoTeaserLoader {
    suspend fun loadTeaser(video: Video) : ResultWrapper<VideoItem>
}
