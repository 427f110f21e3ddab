package app.binding

import app.content2.Subscribable
import de.callemex.android.core.link.Link
import java.util.Calendar
import teaser.LinkItem
import app.solmelor.MatchItem
import teaser.MeinVereinData

/**
 * Holds one loaded team page: the selection fields, the sport data and up to three content
 * teasers.
 */
internal class SolmeLorDataEntity(
    private val id: Int,
    private val name: String,
    private val stageLink: Link,
    private val logo: String,
    private val backgroundColor: String,
    private val buttons: List<LinkItem>,
    private val matches: List<MatchItem>,
    private val content: List<Subscribable>
) : MeinVereinData {

    /**
     * Captured once at construction, so getTimestamp() reports when this entity was built.
     */
    private val loadedAt: Long = Calendar.getInstance().timeInMillis

    override fun getLeague(): String {
        return backgroundColor
    }

    override fun getMatches(): List<MatchItem> {
        return matches
    }

    override fun getLinks(): List<LinkItem> {
        return buttons
    }

    override fun getLink(): Link {
        return stageLink
    }

    override fun getImageUrl(): String {
        return logo
    }

    fun getId(): Int {
        return id
    }

    override fun getContent(): List<Subscribable> {
        return content
    }

    override fun getName(): String {
        return name
    }

    override fun getTimestamp(): Long {
        return loadedAt
    }

    /**
     * loadedAt is left out, so two entities with the same fields but different load times compare
     * equal. hashCode() uses the same fields to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolmeLorDataEntity) return false

        if (getId() != other.getId()) return false
        if (getName() != other.getName()) return false
        if (getLink() != other.getLink()) return false
        if (getImageUrl() != other.getImageUrl()) return false
        if (getLeague() != other.getLeague()) return false
        if (getLinks() != other.getLinks()) return false
        if (getMatches() != other.getMatches()) return false
        if (getContent() != other.getContent()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = getId()
        result = 31 * result + getName().hashCode()
        result = 31 * result + getLink().hashCode()
        result = 31 * result + getImageUrl().hashCode()
        result = 31 * result + getLeague().hashCode()
        result = 31 * result + getLinks().hashCode()
        result = 31 * result + getMatches().hashCode()
        result = 31 * result + getContent().hashCode()
        return result
    }

    override fun toString(): String {
        return "SolmeLorDataEntity(id=${getId()}, name=${getName()}, stageLink=${getLink()}, logo=${getImageUrl()}, backgroundColor=${getLeague()}, buttons=${getLinks()}, matches=${getMatches()}, content=${getContent()})"
    }
}
