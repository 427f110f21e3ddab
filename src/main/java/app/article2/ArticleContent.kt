/*
 * Describes an article as read-only data for a BaseModel: its text, media links, contained region
 * items, subscriptions keyed by string, an optional advert and a sortOrder. Nullable fields may be
 * absent, while headline, url, path, shareUrl and id must always be given.
 */
package app.article2

import de.callemex.android.data.lean.model.BaseModel
import app.region.RegionItem
import app.stage2.AnnouncementItem
import de.callemex.android.core.subscription.Subscription

interface ArticleContent : BaseModel {
    val category: String?
    val headline: String
    val date: String?
    val author: String?
    val teaserText: String?
    val imageUrl: String?
    val items: List<RegionItem>
    val url: String
    val path: String
    val shareUrl: String // url used when sharing article
    val subscriptions: Map<String, Subscription>

    val videoUrl: String?
    val label: String?
    val subtitle: String?
    val title: String?
    val description: String?
    val advert: AnnouncementItem?
    val isPremium: Boolean
    val id: String // id of article
    val sortOrder: Int
}
