package advertising

import de.callemex.android.data.lean.model.BaseModel
import de.callemex.android.core.teaser.video.Video

/**
 * Common fields for a video
 */
interface VideoItem : BaseModel {
    val title: String
    /**
     * May be null, so items without a video must be handled.
     */
    val video: Video?
    val keywords: String
}
