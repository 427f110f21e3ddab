/*
 * Room access to the dm_jobs table. Inserts and updates replace rows on conflict, and queryByTags
 * returns rows whose primary key tag appears in the given array.
 */
package app.download2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DownloadJobDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertJob(job: Job)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateJob(job: Job)

    @Delete
    fun deleteJob(job: Job)

    @Query("SELECT * FROM dm_jobs")
    fun getAll(): List<Job>

    @Query("SELECT * FROM dm_jobs WHERE tag IN (:tags)")
    fun queryByTags(tags: Array<String>): List<Job>
}
