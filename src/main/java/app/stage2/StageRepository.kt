/*
 * Fetches stage data through the injected use case and maps it to a LeanStage. A Failure from the
 * use case passes through unchanged. Mapping fails when the stage id is empty or when no UI models
 * result.
 */
package app.stage2

import model.StageData
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import contentui.UiMapper
import app.setutils.d0_2

class StageRepository(
    private val getStageUseCase: suspend (String) -> ResultWrapper<StageData>,
    private val stageUiFactory: UiMapper,
) {

    fun mapStage(networkStage: StageData): ResultWrapper<LeanStage> {
        val stageId = networkStage.id
        val stageHeader = networkStage.metaData
        // Missing metadata or a missing title becomes an empty title, and that alone does not fail
        // validation.
        val stageTitle = stageHeader?.title ?: ""
        // Null nodes give an empty list, which yields no models and so a Failure.
        val networkModelList = networkStage.nodes?.let { d0_2.l0(it) } ?: emptyList()
        val stageModels = stageUiFactory.mapModels(networkModelList)

        val isStageValid =
            stageId.isNotEmpty()
                    && stageModels.isNotEmpty()

        return if (isStageValid) {
            Success(
                LeanStage(
                    id = stageId,
                    title = stageTitle,
                    contents = stageModels,
                )
            )
        } else {
            Failure(IllegalArgumentException("Invalid stage payload for id: $stageId"))
        }
    }

    suspend fun loadStage(stageId: String): ResultWrapper<LeanStage> {
        val stageResult = getStageUseCase(stageId)
        return when (stageResult) {
            is Failure -> stageResult

            is Success -> mapStage(stageResult.getValue())
        }
    }
}
