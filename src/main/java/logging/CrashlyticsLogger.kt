/*
 * Declares setters that record video, content, request, app-state and logout details for crash
 * reports; every call returns nothing.
 */
package logging

import de.callemex.android.core.teaser.video.Video
import video.playback.VideoError

/**
 * Writes the app's state as custom keys to the crash reports.
 */
interface CrashlyticsLogger {

  fun setErrorKeys(videoId: String, isLive: Boolean, isInline: Boolean, isBuliHighlight: Boolean, error: VideoError.Failure)

  fun setContentId(contentId: Int)

  fun setVideoContentId(videoContentId: Int)

  /**
   * The video is nullable, so implementations must handle a missing video.
   */
  fun setVideoKeys(video: Video?, isInline: Boolean)

  fun setRequestedUrl(contentUrl: String)

  fun setAppForeground(isAppForeground: Boolean)

  fun setForcedLogoutShown(forcedLogoutScreenShown: Boolean)
}
