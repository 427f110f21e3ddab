/*
 * Contract for fetching headline items in a coroutine, wrapped in ResultWrapper.
 */
package app.feed

import app.teaser.HeadlinesItemUi
import app.util2.ResultWrapper

public interface FeedSource {

    public suspend fun fetchEntries(): ResultWrapper<List<HeadlinesItemUi>>

}
