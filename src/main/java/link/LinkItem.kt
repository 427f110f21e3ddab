/*
 * Describes a subscribable item that exposes a single link.
 */
package link

import app.content2.Subscribable
import de.callemex.android.core.link.Link

interface LinkItem : Subscribable {
    val link: Link
}
