/*
 * Holds an id and a subscription flag used to partially update push_topic rows.
 */
package push.topic

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PushTopicSubscription(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "isSubscribed") val isSubscribed: Boolean
)
