/*
 * Extends VideoRecyclerView with a lookup of a video's placement. The lookup is delegated to the
 * adapter when it is an ArticleAdapter, and gives UNKNOWN otherwise, including when no adapter is
 * set.
 */
package de.callemex.android.app.article.view

import android.content.Context
import android.util.AttributeSet
import app.article.ArticleAdapter
import app.video.VideoRecyclerView
import de.callemex.android.core.teaser.video.Video

class ArticleRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : VideoRecyclerView(context, attrs, defStyleAttr) {

    fun resolveVideoType(video: Video): Video.Placement =
      (adapter as? ArticleAdapter)?.getVideoPlacement(video) ?: Video.Placement.UNKNOWN
}
