/*
 * Stores push topics through the DAO and, after every write, sends the ids of subscribed topics to
 * the tracker under the PushTopics key.
 */
package push.topic

import analytics.braze.BrazeTracker
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

class PushTopicRepositoryImpl(
    private val pushTopicDao: PushTopicDao,
    private val tracker: BrazeTracker,
    private val dispatcherProvider: DispatcherProvider
) : PushTopicRepository {
    override suspend fun getSubscriptions(): List<PushTopic> = withContext(dispatcherProvider.main) {
        pushTopicDao.getAllTopics()
    }

    override suspend fun updateSubscriptions(topics: List<PushTopicSubscription>) = withContext(dispatcherProvider.main) {
        pushTopicDao.updateSubscriptions(topics)
        // Re-reads all rows after the partial update, so the tracked list covers the whole table
        // and not just the changed ids.
        trackTopics(getSubscriptions())
    }

    override suspend fun unsubscribeAll() {
        // Rewrites every row with isSubscribed false, so the tracker then receives an empty list.
        val topics = getSubscriptions().map { topic ->
            topic.copy(isSubscribed = false)
        }

        pushTopicDao.insertTopics(topics)
        trackTopics(topics)
    }

    override suspend fun saveTopics(topics: List<PushTopic>) = withContext(dispatcherProvider.main) {
        pushTopicDao.insertTopics(topics)
        trackTopics(topics)
    }

    private suspend fun trackTopics(topics: List<PushTopic>) {
        val subscribedIds: List<String> = topics.filter { it.isSubscribed }
            .map { it.id }

        tracker.putStringList("PushTopics", subscribedIds)
    }
}
