/*
 * Serves stage content and applies the user's per-stage choice of which personalisation items are
 * switched off. Both read paths fetch content by id, then look up the stored inactive label set
 * for that stage id, and a missing record counts as empty. savePersonalisation updates that set,
 * keying the record by the item's position.
 */
package app.personalisation.repo

import repository.ContentRepository
import app.dispatch.DispatcherProvider
import app.error.InvalidContentTypeException
import app.stage.StageRepository
import app.stageconfig.ItemNameSet
import app.stageconfig.StageConfigurationEntity
import app.stageconfig.StageConfigurationRepository
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import de.callemex.android.personalisation.db.PersonalisationDatabase
import app.stage2.Stage
import kotlinx.coroutines.withContext
import torbetix.StageConfiguration
import torbetix.TorbeTixItem

class PersonalisationRepo(
  private val contentRepository: ContentRepository,
  private val dispatcherProvider: DispatcherProvider,
  database: PersonalisationDatabase
) : StageRepository {

  /**
   * Persistence for the inactive label sets, built on the database's DAO.
   */
  private val stageStorage = StageConfigurationRepository(database.getDao())

  override suspend fun fetchStage(stageId: Int): ResultWrapper<StageConfiguration?> {
    // The stored configuration is a blocking Room read, which Room refuses on the main thread.
    return withContext(dispatcherProvider.io) {
      // Non-preview fetch; a value that is not a Stage, or has no content, yields a configuration
      // with no items.
      when (val result = contentRepository.byId(stageId, false)) {
        is Success -> Success(applyActivationToItems(stageId, (result.value as? Stage)?.content()?.filterIsInstance<TorbeTixItem>() ?: emptyList()))
        is Failure -> result
      }
    }
  }

  override suspend fun fetchStageContent(stageId: Int, preview: Boolean): ResultWrapper<Stage?> =
      // As in fetchStage, the configuration read runs off the main thread.
      withContext(dispatcherProvider.io) {
        // Unlike fetchStage, a non-Stage value here becomes a Failure carrying its class name.
        when (val result = contentRepository.byId(stageId, preview)) {
          is Success -> {
            val content = result.value
            if (content is Stage) {
              Success(applyActivationToStage(content))
            } else {
              Failure(InvalidContentTypeException("javaClass", content.javaClass.simpleName))
            }
          }
          is Failure -> result
        }
      }
  
  override suspend fun savePersonalisation(item: TorbeTixItem) {
    // With no stored record, a fresh entity for this position starts the set.
    val storedConfig = stageStorage.findConfiguration(item.position.toLong()) ?: StageConfigurationEntity(item.position)
    storedConfig.inactiveItemNames.apply {
      // Activating removes the label and any other state adds it, so the set holds only
      // switched-off labels.
      if (item.state == TorbeTixItem.ItemState.ACTIVATED) remove(item.label)
      else add(item.label)
    }
    stageStorage.saveConfiguration(storedConfig)
  }
  
  private fun applyActivationToItems(stageId: Int, items: List<TorbeTixItem>): StageConfiguration {
    val inactiveLabels = getInactiveLabels(stageId)
    return StageConfiguration(
        items.map {
          // Items are changed in place and the same instances are returned; with inactive labels
          // {A}, items A and B become DEACTIVATED and ACTIVATED.
          it.apply {
            state = if (inactiveLabels.contains(label)) TorbeTixItem.ItemState.DEACTIVATED else TorbeTixItem.ItemState.ACTIVATED
          }
        })
  }
  
  private fun getInactiveLabels(stageId: Int): ItemNameSet = stageStorage.findConfiguration(stageId.toLong())?.inactiveItemNames ?: ItemNameSet()
  
  // Drops the personalisation items the user has deactivated from the stage content.
  private fun applyActivationToStage(stage: Stage): Stage = stage.also { s ->
    val inactiveLabels = getInactiveLabels(s.id())
    (s.content() as MutableList).removeAll { it is TorbeTixItem && inactiveLabels.contains(it.label) }
  }
}
