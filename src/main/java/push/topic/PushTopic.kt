/*
 * Stores one push topic per push_topic row; rows with the same groupId are shown together, group
 * rows as submenus and the rest as subscription switches.
 */
package push.topic

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_topic")
data class PushTopic(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "isGroup") val isGroup: Boolean,
    @ColumnInfo(name = "groupId") val groupId: String?,
    @ColumnInfo(name = "orderInGroup") val orderInGroup: Int?,
    @ColumnInfo(name = "isSubscribed") val isSubscribed: Boolean
)
