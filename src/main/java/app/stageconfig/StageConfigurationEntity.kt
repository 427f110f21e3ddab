/*
 * Room row of stage_configuration keyed by stage_id, holding the inactive item names as a set that
 * ItemNameConverter turns into a comma-joined string.
 */
package app.stageconfig

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stage_configuration")
data class StageConfigurationEntity(
    @PrimaryKey
    @ColumnInfo(name = "stage_id")
    var id: Int,
    @ColumnInfo(name = "inactive_item_names")
    val inactiveItemNames: ItemNameSet = ItemNameSet()) {

    override fun toString(): String {
        return "StageConfigurationEntity(id=$id, inactiveItemNames=$inactiveItemNames)"
    }

}
