/*
 * Suspending stage data access: fetch a configuration, fetch content with or without the cache,
 * and save a personalisation item.
 */
package app.stage

import app.util2.ResultWrapper
import app.stage2.Stage
import torbetix.StageConfiguration
import torbetix.TorbeTixItem

interface StageRepository  {
    suspend fun fetchStage(stageId: Int): ResultWrapper<StageConfiguration?>
    suspend fun fetchStageContent(stageId: Int, useCache: Boolean): ResultWrapper<out Stage?>
    suspend fun savePersonalisation(torbeTixItem: TorbeTixItem): Unit
}
