/*
 * Room entity for the dm_jobs table, holding one saved download per tag: its url, save name and
 * path, range flag, current and total sizes, and an integer status flag.
 */
package app.download2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dm_jobs")
data class Job(
    @PrimaryKey @ColumnInfo(name = "tag") val tag: String,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "save_name") val name: String,
    @ColumnInfo(name = "save_path") val path: String,
    @ColumnInfo(name = "range_flag") val range: Boolean,
    @ColumnInfo(name = "current_size") val currentSize: Long,
    @ColumnInfo(name = "total_size") val totalSize: Long,
    @ColumnInfo(name = "status_flag") val status: Int
)
