/*
 * Holds one process-wide CookieManager, which VideoHandler installs as the default cookie handler.
 */
package video.playback

import java.net.CookieManager

object CookieManagerHolder {
    val cookieManager = CookieManager()
}
