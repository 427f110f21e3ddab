/*
 * Turns a video id into a PlayReadyVideo in two asynchronous steps. First it loads the teaser and
 * picks one URL from the teaser's video URLs. Then it passes that URL, the ad settings and the
 * keywords to the stream loader. The loader returns VAST data holding the ad roll URLs and a
 * tokenized media URL. A Failure from either load is returned unchanged, and a missing or empty
 * chosen URL gives a Failure holding an IllegalArgumentException.
 */
package app.player

import advertising.VastData
import repository.ContentRepository
import model.TeaserModel
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import app.video.player.VideoSourceLoader
import video.playback.PlayReadyVideo
import video.playback.VideoRepository
import video.playback.VideoUrl
import video.playback.VideoUrlPicker

class PlayReadyVideoFetcher(
    private val contentRepository: ContentRepository,
    private val vastManager: VideoSourceLoader,
    private val videoUrlExtractor: VideoUrlPicker
) : VideoRepository {
    override suspend fun getVideo(videoId: String): ResultWrapper<PlayReadyVideo> {
        return when (val result: ResultWrapper<TeaserModel> = contentRepository.teaser(videoId)) {
            is Success -> {
                val teaser: TeaserModel = result.value
                val bestUrl: VideoUrl? = videoUrlExtractor.pickBest(teaser.getVideoUrls())
                // The safe call makes this one check true both when no URL was picked and when the
                // picked URL is null or empty.
                if (bestUrl?.getUrl().isNullOrEmpty()) {
                    Failure(IllegalArgumentException("Couldn't get url for video with id: $videoId"))
                } else {
                    // Nullable teaser fields fall back to empty strings, and an ad flag that is
                    // null counts as disabled.
                    buildVideoFromUrl(
                        teaser.isLive(),
                        teaser.getId() ?: "",
                        bestUrl?.getUrl() ?: "",
                        teaser.getKeywords() ?: "",
                        teaser.getAdLevels() ?: "",
                        teaser.getAdEnabled() == true,
                        teaser.isBuliHighlight()
                    )
                }
            }
            is Failure -> result
        }
    }

    suspend fun buildVideoFromUrl(
        isLive: Boolean,
        videoId: String,
        videoUrl: String,
        keywords: String,
        adLevels: String,
        isAdEnabled: Boolean,
        isBuliHighlight: Boolean
    ): ResultWrapper<PlayReadyVideo> {
        // Any Failure from the loader is passed up as is, so no PlayReadyVideo is built without
        // VAST data.
        return when (val result = vastManager.loadStream(videoId, videoUrl, keywords, adLevels, isAdEnabled)) {
            is Success -> {
                val vastData: VastData = result.value
                // A missing pre-roll or post-roll becomes an empty string.
                val preRoll = vastData.getPreRoll() ?: ""
                val postRoll = vastData.getPostRoll() ?: ""
                val video = PlayReadyVideo(
                    id = videoId,
                    isLive = isLive,
                    preRollUrl = preRoll,
                    postRollUrl = postRoll,
                    mediaUrl = vastData.getTokenizedUrl(),
                    isBuliHighlightVideo = isBuliHighlight
                )
                Success(video)
            }
            is Failure -> result
        }
    }
}
