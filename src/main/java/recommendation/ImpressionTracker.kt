package recommendation

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The view that holds the recommendation widget under an article. It is built for one config and
 * the list it is shown in; organic clicks in the widget go to the listener set by its holder.
 */
class ImpressionTracker(
    val config: RecommendationConfig,
    val recyclerView: RecyclerView
) : FrameLayout(recyclerView.context) {

    /**
     * Receives the url of an organic (in-app) recommendation the user clicked.
     */
    interface OrganicClickCallback {
        fun onOrganicClick(clickUrl: String)
    }

    private var organicClickListener: OrganicClickCallback? = null

    fun setOrganicClickListener(listener: OrganicClickCallback?) {
        organicClickListener = listener
    }
}
