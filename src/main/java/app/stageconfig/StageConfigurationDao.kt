/*
 * Room access to stage_configuration: findByStageId returns null when no row matches, and insert
 * replaces any row with the same stage_id.
 */
package app.stageconfig

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StageConfigurationDao {

    @Query("SELECT * FROM stage_configuration WHERE stage_id=:stageId")
    fun findByStageId(stageId: Long): StageConfigurationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(configuration: StageConfigurationEntity)
}
