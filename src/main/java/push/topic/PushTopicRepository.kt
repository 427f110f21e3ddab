/*
 * Reads, saves and changes the subscription state of push topics.
 */
package push.topic

interface PushTopicRepository {
    suspend fun getSubscriptions(): List<PushTopic>
    suspend fun updateSubscriptions(topics: List<PushTopicSubscription>)
    suspend fun unsubscribeAll()
    suspend fun saveTopics(topics: List<PushTopic>)
}
