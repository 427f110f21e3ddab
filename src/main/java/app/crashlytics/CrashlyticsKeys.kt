/*
 * Copies video playback context into Crashlytics custom keys, so that later crash and non-fatal
 * reports carry them. Each method writes to the injected FirebaseCrashlytics instance. Writing a
 * key again replaces its earlier value. setErrorKeys, setVideoKeys and setVideoContentId all write
 * "videoContentId", so whichever ran last decides its value and type (String or Int).
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import de.callemex.android.core.teaser.video.Video
import logging.CrashlyticsLogger
import video.playback.VideoError

class CrashlyticsKeys(
  private val crashlytics: FirebaseCrashlytics,
) : CrashlyticsLogger {

  /**
   * Writes all six error keys in one setCustomKeys batch, pairing the failure's code and message
   * with the video flags.
   */
  override fun setErrorKeys(videoId: String, isLive: Boolean, isInline: Boolean, isBuliHighlight: Boolean, error: VideoError.Failure) {
    crashlytics.setCustomKeys {
      key("isLive", isLive)
      key("videoContentId", videoId)
      key("isInline", isInline)
      key("errorCode", error.code)
      key("errorMessage", error.message)
      key("isBuliHighlight", isBuliHighlight)
    }
  }

  override fun setContentId(contentId: Int) {
    crashlytics.setCustomKey("contentId", contentId)
  }

  override fun setVideoContentId(videoContentId: Int) {
    crashlytics.setCustomKey("videoContentId", videoContentId)
  }

  /**
   * A null video writes nothing, so keys from earlier calls stay. "isBuliHighlight" is filled from
   * the video's isAutoplay flag, and "?: Unit" keeps the return type Unit when video is null.
   */
  override fun setVideoKeys(video: Video?, isInline: Boolean) = video?.let {
    crashlytics.setCustomKeys {
      key("isInline", isInline)
      key("isBuliHighlight", it.isAutoplay)
      key("isLive", it.isLive())
      key("videoContentId", it.id())
    }
  } ?: Unit

  override fun setRequestedUrl(contentUrl: String) {
    crashlytics.setCustomKey("requestedUrl", contentUrl)
  }

  override fun setAppForeground(isAppForeground: Boolean) {
    crashlytics.setCustomKey("isAppForeground", isAppForeground)
  }

  override fun setForcedLogoutShown(forcedLogoutScreenShown: Boolean) {
    crashlytics.setCustomKey("forcedLogoutScreenShown", forcedLogoutScreenShown)
  }
}
