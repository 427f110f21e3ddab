/*
 * Hides home stage sections whose stored enabled flag is false. filterItems builds entries from
 * the section headers among the given items, caches them, and keeps only items whose section is
 * enabled. getHomeStageSections returns that cache or, if it is unset, loads the stage from the
 * repository and caches the entries built from its contents.
 */
package app.home

import contentui.LayoutUi
import contentui.SectionHeaderUi
import app.stage2.StageRepository
import app.teaser.ClubsSectionUi
import app.teaser.MyRegionUi
import app.teaser.UiModel
import app.util2.Failure
import app.util2.Success

class HomeStageConfigurator(
    private val homeStageId: String,
    private val stageRepository: StageRepository,
    private val homeStagePreferences: HomeStagePreferences
) {
    private var homeStageSections: List<HomeStageEntry>? = null

    fun filterItems(items: List<UiModel>): List<UiModel> {
        homeStageSections = items.mapToSectionEntries()
        val enabledMap = homeStageSections!!.toEnabledMap()
        return items.filter {
            // Only these four item kinds carry a section id. Any other item maps to null, which is
            // never a key in the map, so the lookup falls back to true and the item is kept.
            val id = when (it) {
                is SectionHeaderUi -> it.sectionId
                is LayoutUi -> it.sectionId
                is MyRegionUi -> it.sectionId
                is ClubsSectionUi -> it.sectionId
                else -> null
            }
            // items without a known section stay visible
            enabledMap[id] ?: true
        }
    }

    suspend fun getHomeStageSections(): List<HomeStageEntry> {

            return homeStageSections ?: run {
                // A failed load returns an empty list and leaves the cache unset, so the next call
                // tries the repository again.
                when (val result = stageRepository.loadStage(homeStageId)) {
                    is Failure -> emptyList()
                    is Success -> result.value.contents.mapToSectionEntries().also { homeStageSections = it }
                }
            }

    }

    private fun List<HomeStageEntry>.toEnabledMap() = associate { it.id to it.isEnabled }

    private fun List<UiModel>.mapToSectionEntries() =
        filterIsInstance<SectionHeaderUi>().map {
            HomeStageEntry(
                it.title,
                it.sectionId,
                homeStagePreferences.isEntryEnabled(it.sectionId)
            )
        }
}
