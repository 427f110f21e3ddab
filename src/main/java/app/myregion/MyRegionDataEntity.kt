/*
 * Immutable value object that implements TeaserCollection with a region name, a link and a teaser
 * list, and compares structurally on all three.
 */
package app.myregion

internal class MyRegionDataEntity(override val name: kotlin.String = "",
                                  override val link: de.callemex.android.core.link.Link = de.callemex.android.core.link.Link.EMPTY,
                                  override val teasers: List<app.article4.ContentItem> = emptyList<app.article4.ContentItem>()) : app.region.TeaserCollection {

    /**
     * Only a non-blank name together with a valid link counts as valid; the teaser list, even when
     * empty, plays no part.
     */
    override fun isValid(): kotlin.Boolean = name.isNotBlank() && link.isValid()

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other is MyRegionDataEntity) {
            if (name != other.name) return false
            if (link != other.link) return false
            if (teasers != other.teasers) return false
            return true
        }

        return false
    }

    /**
     * Combines the same three fields that equals compares, using the usual 31 multiplier, so equal
     * entities hash equally.
     */
    override fun hashCode(): kotlin.Int {
        var result = name.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + teasers.hashCode()
        return result
    }

    override fun toString() = "MyRegionDataEntity(name=$name, link=$link, teasers=$teasers)"
}
