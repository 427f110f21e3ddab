/*
 * Gives Room access to push_topic rows.
 */
package push.topic

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PushTopicDao {
    /**
     * Room matches rows by each subscription's id and changes only isSubscribed; ids with no
     * matching row are skipped.
     */
    @Update(entity = PushTopic::class)
    suspend fun updateSubscriptions(subscriptions: List<PushTopicSubscription>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTopics(topics: List<PushTopic>)

    @Query("SELECT * FROM push_topic")
    suspend fun getAllTopics(): List<PushTopic>
}
