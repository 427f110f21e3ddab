/*
 * Contract for acting on a Link from a Context. startIntent also takes optional host information
 * and a completion callback, both null by default. openLink takes only the link, context and
 * source. createIntent builds an Intent from a context alone.
 */
package link2

import android.content.Context
import android.content.Intent
import de.callemex.android.core.link.Link
import de.callemex.android.core.teaser.video.Video
import launch.LaunchSource

interface LinkHandler {
    suspend fun startIntent(
        link: Link,
        context: Context,
        appStartSource: LaunchSource  = LaunchSource.LAUNCHER,
        hostInformation: Video.HostInformation? = null,
        callback: (() -> Unit)? = null
    )

    /**
     * By default the source is LAUNCHER.
     */
    suspend fun openLink(articleLink: Link, context: Context, appStartSource: LaunchSource = LaunchSource.LAUNCHER)

    fun createIntent(context: Context): Intent

}
