/*
 * Contract for creating and binding impression-tracking item views per URL.
 */
package recommendation

interface RecommendationCallback {
    fun createItemView(url: String): ImpressionTracker?
    fun bindItem(url: String, itemView: ImpressionTracker)
}
