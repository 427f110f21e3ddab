/*
 * Hosts one content screen: the FlowNavigator runs ContentIntentParser on the intent built by
 * createIntent and shows the chosen fragment in the fragment container. The activity also keeps a
 * small URL-keyed cache of ImpressionTracker views for the recommendation callback. When back
 * navigation empties the navigator's back stack, or up navigation succeeds, while this activity is
 * the task root, it starts the intent produced by linkManager.
 */
package de.callemex.android.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.ActivityContentBinding
import app.injection.ContentActivityHolder
import app.navigation.FlowNavigator
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link
import recommendation.ImpressionTracker
import launch.LaunchSource
import link2.LinkHandler
import link2.LinkTypes
import recommendation.RecommendationCallback

/**
 * @see [ContentActivity.Companion.createIntent]
 */
class ContentActivity : ContentActivityHolder(), RecommendationCallback {

    private val intentParser: (Intent) -> FlowNavigator.Properties? = ContentIntentParser.PARSER

    override val navigationDelegate: FlowNavigator =
        FlowNavigator(
            this,
            R.id.fragment_container,
            listOf(LinkTypes.stageType),
            intentParser
        )

    lateinit var linkManager: LinkHandler

    private lateinit var binding: ActivityContentBinding

    private val cachedViews = mutableMapOf<String, ImpressionTracker>()

    override fun bindItem(url: String, view: ImpressionTracker) {
        // The cache is capped by wiping it whole rather than evicting single entries: with 50 URLs
        // stored, binding a 51st clears the map and leaves only that one entry. Re-binding an
        // already stored URL at 50 entries also clears the map.
        if (cachedViews.count() >= 50) {
            cachedViews.clear()
        }
        cachedViews[url] = view
    }

    /**
     * Returns null for a URL that was never bound or that was dropped by a clear in bindItem.
     */
    override fun createItemView(url: String): ImpressionTracker? = cachedViews[url]

    override fun onBackPressed() {
        super.onBackPressed()

        // Checked after super.onBackPressed so the count reflects the back stack after the pop.
        if (navigationDelegate.backStackCount() == 0 && isTaskRoot) {
            startActivity(linkManager.createIntent(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""
    }

    override fun onSupportNavigateUp(): Boolean {
        val result = super.onSupportNavigateUp()
        if (result && isTaskRoot) {
            startActivity(linkManager.createIntent(this))
        }

        return result
    }

    companion object {
        fun createIntent(
            context: Context,
            link: Link,
            appStartSource: LaunchSource = LaunchSource.LAUNCHER
        ): Intent {
            // These extra keys must match the ones ContentIntentParser reads, or the parser finds
            // no link and returns null.
            return Intent(context, ContentActivity::class.java)
                .putExtra("_content_activity_key_link_", link)
                .putExtra("_opened_from_source", appStartSource)
        }
    }
}
