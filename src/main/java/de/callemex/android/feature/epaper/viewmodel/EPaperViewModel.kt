/*
 * Exposes e-paper screen state as StateFlows built from the region repository and stored
 * preferences. The selected region filters the newspaper list, regionInput chooses which region's
 * issues load, and the repository's region stream also yields a deduplicated region list. Each
 * derived flow keeps its upstream running for five seconds after the last subscriber leaves, and
 * starts from a placeholder state.
 */
package de.callemex.android.feature.epaper.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.epaper3.EPaperPreferences
import app.epaper3.RegionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.epaper4.Region
import app.util2.Failure
import app.util2.Success
import app.state.DatesSuccess
import state.DistinctIssuesFailure
import app.state.Empty
import app.state.Idle
import state.IssuesFailure
import app.state.Loading
import state.NamesFailure
import app.state.NamesSuccess
import app.state.RegionsSuccess

class EPaperViewModel(
  ePaperRepository: RegionRepository,
  private val userPreferencesRepository: EPaperPreferences,
) : ViewModel() {
  /**
   * Until preferences emit, the selected region reads as "BU".
   */
  val region = userPreferencesRepository.observeSelectedRegionId().stateIn(
    viewModelScope,
    SharingStarted.WhileSubscribed(5000),
    "BU",
  )

  val showRegionSelectorOnStart = userPreferencesRepository.observeShowRegionSelectorOnStart().stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(5000),
    initialValue = true,
  )

  /**
   * Starts as null, so issues loads the fallback url "bild_bu_region" at once; setting an id loads
   * that region instead.
   */
  val regionInput = MutableStateFlow<String?>(null)

  // Categories state
  private val categoriesState = MutableStateFlow<Map<String, Any>>(emptyMap())

  val categories = categoriesState.stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(5000),
    initialValue = emptyMap<String, Any>(),
  )

  // Loading state
  private val loadingState = MutableStateFlow(false)

  val isLoading = loadingState.asStateFlow()

  /**
   * flatMapConcat collects each region's flow to completion before handling the next id, so a
   * later id waits until the current flow ends.
   */
  val issues: StateFlow<Any> = regionInput.flatMapConcat { regionId ->
    ePaperRepository.region(url = regionId ?: "bild_bu_region")
  }
    .map { result ->
      when (result) {
        is Failure ->
          IssuesFailure(result.error)
        is Success ->
          DatesSuccess(
            result.value.issues.map { it.document },
            result.value.issues,
          )
      }
    }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(5000),
      initialValue = Idle,
    )

  val newspapers: StateFlow<Any> = combine(
    ePaperRepository.observeRegions(),
    region,
    transform = { result, regionId ->
      when (result) {
        is Failure ->
          NamesFailure(result.error)
        is Success ->
          result.value.newspapers
            .filter { it.regions.any { it.id == regionId } }
            .let { NamesSuccess(it.map { it.name }, it) }
      }
    },
  ).stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(5000),
    initialValue = Loading,
  )

  // Derived state: the distinct regions of all newspapers
  val distinctRegions: StateFlow<Any> = ePaperRepository.observeRegions().map { result ->
    val regions = LinkedHashSet<Region>()
    when (result) {
      is Failure ->
        DistinctIssuesFailure(result.error)
      is Success -> {
        // The LinkedHashSet drops regions shared by several newspapers and keeps first-seen order.
        // Regions count as duplicates by Region's equals.
        for (newspaper in result.value.newspapers) {
          regions.addAll(newspaper.regions)
        }
        RegionsSuccess(regions.toList())
      }
    }
  }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(5000),
    initialValue = Empty,
  )
}
