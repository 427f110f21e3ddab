/*
 * Turns a ContentActivity intent into navigator properties. It reads the link and launch source
 * extras, falls back to LAUNCHER for the source, and picks ArticleFragment for article links and
 * StageFragment for every other link. It returns null only when the intent carries no link.
 */
package de.callemex.android.app

import android.content.Intent
import app.navigation.FlowNavigator.Properties
import article.ArticleFragment
import de.callemex.android.app.stage.StageFragment
import de.callemex.android.core.link.Link
import launch.LaunchSource
import link2.LinkTypes

internal class ContentIntentParser : (Intent) -> Properties? {

    override fun invoke(intent: Intent): Properties? {
        val link: Link? = intent.getParcelableExtra("_content_activity_key_link_")
        // The safe cast yields null for a missing or non-LaunchSource value, which then falls back
        // to LAUNCHER.
        val appStartSource = intent.extras?.get("_opened_from_source") as? LaunchSource ?: LaunchSource.LAUNCHER

        return when (link?.linkType) {
            LinkTypes.articleType -> {
                Properties(link, ArticleFragment.newInstance(link, appStartSource))
            }
            LinkTypes.stageType -> {
                Properties(link, StageFragment.newInstance(link, appStartSource))
            }
            else -> {
                // The let returns null when the link is null.
                link?.let {
                    Properties(link, StageFragment.newInstance(link, appStartSource))
                }
            }
        }
    }

    companion object {
        val PARSER = ContentIntentParser()
    }
}
