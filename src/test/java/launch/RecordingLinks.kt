package launch

import android.content.Context
import de.callemex.android.core.link.Link
import java.util.concurrent.CopyOnWriteArrayList
import link2.LinkHandler

/**
 * The app's link handler, noting the links it is asked to open, then opening them. Outside links
 * (a browser's) can't be followed further here: Robolectric's package query fails on the class
 * path's guava (android flavour), so the handler takes its link error path for them.
 */
class RecordingLinks(private val handler: LinkHandler) : LinkHandler by handler {
    val opened = CopyOnWriteArrayList<Link>()

    override suspend fun openLink(articleLink: Link, context: Context, appStartSource: LaunchSource) {
        opened += articleLink
        handler.openLink(articleLink, context, appStartSource)
    }
}
