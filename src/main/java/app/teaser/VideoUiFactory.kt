/*
 * Builds a VideoUi from a TeaserModel, defaulting optional fields and picking one playable URL
 * through VideoUrlPicker. When the URL list, the id or a pickable URL is missing, it returns the
 * result of reportUnsupported with that field's name instead.
 */
package app.teaser

import model.TeaserModel
import video.playback.VideoUrlPicker

class VideoUiFactory(
    private val videoUrlExtractor: VideoUrlPicker
) {
    fun create(teaserModel: TeaserModel, isInline: Boolean): VideoUi {
        return teaserModel.videoUrls?.let { videoUrls ->
            val id = teaserModel.id ?: return reportUnsupported(teaserModel = teaserModel, fieldName = "id")
            val autoplay = teaserModel.autoplay ?: false
            val keywords = teaserModel.keywords.orEmpty()
            val pubDate = teaserModel.date
            val source = teaserModel.source.orEmpty()
            val duration = teaserModel.duration.orEmpty()
            val live = teaserModel.isLive
            // Falls back to duration when label is null; e.g. label null and duration "2:30" gives
            // "2:30".
            val label = teaserModel.label ?: teaserModel.duration.orEmpty()
            val adEnabled = teaserModel.isAdEnabled ?: false
            val adLevels = teaserModel.adLevels.orEmpty()
            val buliHighlight = teaserModel.isBuliHighlight
            return VideoUi(
                id = id,
                autoplay = autoplay,
                duration = duration,
                live = live,
                label = when {
                    // Live takes precedence over any label; a blank fallback, e.g. label and
                    // duration both missing, becomes null.
                    live -> "LIVE"
                    label.isBlank() -> null
                    else -> label
                },
                isInline = isInline,
                pubDate = pubDate ?: -1L,
                keywords = keywords,
                source = source,
                videoUrl = videoUrlExtractor.pickBest(videoUrls) ?: return reportUnsupported(
                    teaserModel = teaserModel,
                    fieldName = "supported video url"
                ),
                adLevels = adLevels,
                isAdEnabled = adEnabled,
                isBuliHighlight = buliHighlight
            )
        } ?: reportUnsupported(teaserModel = teaserModel, fieldName = "videoUrl")
    }
}
