/*
 * Passes saves and lookups straight to StageConfigurationDao: saveConfiguration suspends and
 * overwrites an existing row, while findConfiguration is a plain call.
 */
package app.stageconfig

class StageConfigurationRepository(
    private val stageConfigurationDao: StageConfigurationDao) {

    suspend fun saveConfiguration(stageConfiguration: StageConfigurationEntity) {
        stageConfigurationDao.insert(stageConfiguration)
    }

    fun findConfiguration(stageId: Long): StageConfigurationEntity? =
        stageConfigurationDao.findByStageId(stageId)

}
