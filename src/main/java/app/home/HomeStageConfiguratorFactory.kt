/*
 * Builds a HomeStageConfigurator from the given stage id, repository and preferences, passing them
 * through unchanged.
 */
package app.home

import app.stage2.StageRepository

class HomeStageConfiguratorFactory {

    fun create(homeStageId: String, stageRepository: StageRepository, homeStagePreferences: HomeStagePreferences): HomeStageConfigurator {
        return HomeStageConfigurator(homeStageId, stageRepository, homeStagePreferences)
    }
}
