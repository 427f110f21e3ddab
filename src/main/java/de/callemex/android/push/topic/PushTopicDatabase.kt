/*
 * Room database declaration for the PushTopic and PushTopicSubscription tables at schema version
 * 1, exposing PushTopicDao. Its empty companion builds no instance itself.
 */
package de.callemex.android.push.topic

import androidx.room.Database
import androidx.room.RoomDatabase
import push.topic.PushTopic
import push.topic.PushTopicDao
import push.topic.PushTopicSubscription

@Database(
    entities = [
        PushTopic::class,
        PushTopicSubscription::class
    ],
    version = 1
)
abstract class PushTopicDatabase : RoomDatabase() {

    abstract fun getDao(): PushTopicDao

    companion object
}
