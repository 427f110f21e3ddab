/*
 * Holds one loaded team's data and exposes its constructor values under SolmeLorData's property
 * names: backgroundColor is served as league, buttons as links, stageLink as link and logo as
 * imageUrl. Equality, hashing and toString cover all eight constructor values but leave out the
 * load time, so two entities built at different moments from the same inputs compare equal.
 */
package app.binding

import app.content2.Subscribable
import de.callemex.android.core.link.Link
import java.util.Calendar
import app.solmelor.LinkItem
import app.solmelor.MatchItem
import app.solmelor.SolmeLorData

internal class SolmeLorDataEntity(
    private val id: Int,
    override val name: String,
    private val stageLink: Link,
    private val logo: String,
    private val backgroundColor: String,
    private val buttons: List<LinkItem>,
    override val matches: List<MatchItem>,
    override val content: List<Subscribable>
) : SolmeLorData {

    /**
     * Captured once at construction, so timestamp reports when this entity was built.
     */
    private val loadedAt: Long = Calendar.getInstance().timeInMillis

    /**
     * league returns the backgroundColor string passed in, not a separate value, so callers
     * reading league get that color.
     */
    override val league: String get() {
        return backgroundColor
    }

    override val links: List<LinkItem> get() {
        return buttons
    }

    override val link: Link get() {
        return stageLink
    }

    override val imageUrl: String get() {
        return logo
    }

    fun getId(): Int {
        return id
    }

    override val timestamp: Long get() {
        return loadedAt
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolmeLorDataEntity) return false

        if (getId() != other.getId()) return false
        if (name != other.name) return false
        if (link != other.link) return false
        if (imageUrl != other.imageUrl) return false
        if (league != other.league) return false
        if (links != other.links) return false
        if (matches != other.matches) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Folds the same eight values as equals, in the same order, with the usual multiplier of 31,
     * so equal entities always hash alike; Int overflow just wraps, which is fine for a hash.
     */
    override fun hashCode(): Int {
        var result = getId()
        result = 31 * result + name.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + league.hashCode()
        result = 31 * result + links.hashCode()
        result = 31 * result + matches.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels use the constructor names while the values are read through the interface
        // getters, so "backgroundColor=" prints the league value, which is the same string.
        return "SolmeLorDataEntity(id=${getId()}, name=${name}, stageLink=${link}, logo=${imageUrl}, backgroundColor=${league}, buttons=${links}, matches=${matches}, content=${content})"
    }
}
