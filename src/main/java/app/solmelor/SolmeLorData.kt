/*
 * Holds one loaded team payload; its timestamp lets the header view model drop a response carrying
 * the same timestamp as the one shown.
 */
package app.solmelor

import app.content2.Subscribable
import de.callemex.android.core.link.Link

interface SolmeLorData {

    val league: String
    val matches: List<MatchItem>
    val links: List<LinkItem>
    val link: Link
    val imageUrl: String
    val content: List<Subscribable>
    val name: String
    val timestamp: Long
}
