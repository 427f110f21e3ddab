/*
 * Fetches one stage configuration by the id saved under the personalisation key and shows it as a
 * list. The list starts with the top-news holder item, followed by the configuration's states.
 * loadData fetches only while the list is empty, and load ignores calls while a fetch is still
 * running.
 */
package de.callemex.android.app.personalisation.stage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import de.callemex.android.data.lean.model.BaseModel
import app.stage.StageRepository
import app.topnews.TopNewsHolder
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import app.util3.noId
import kotlinx.coroutines.launch
import torbetix.StageConfiguration
import viewmodel.ListViewModel
import viewmodel.LoadState

class HomeStageConfigurationViewModel(
    netUtils: ConnectivityChecker,
    private val personalisationRepository: StageRepository,
    savedStateHandle: SavedStateHandle
) : ListViewModel<StageConfiguration>(netUtils) {

    /**
     * This is the same key PersonalisationActivity writes into its launch intent. If the key is
     * absent, Int.noId is passed to fetchStage as it is.
     */
    val stageId: Int = savedStateHandle.get("_personalisation_stage_id_key") ?: Int.noId

    override fun loadData() {
        if (itemsLiveData.value.isNullOrEmpty()) load()
    }

    override fun load() {
        // Both the state and the job are checked, so a second call during a fetch starts no
        // parallel request.
        if (stateField.get() == LoadState.LOADING || job?.isActive == true) return

        setState(LoadState.LOADING)
        job = viewModelScope.launch {
            when (val result = personalisationRepository.fetchStage(stageId)) {
                is Success -> {
                    // A successful result with no value still ends loading and leaves the current
                    // items as they are.
                    result.value?.let { setModel(it) } ?: setState(LoadState.LOADED)
                }
                is Failure -> {
                    onError(result.error)
                }
            }
        }
    }

    /**
     * PersonalisationActivity uses this to choose its result code. It is false while no model is
     * set.
     */
    val isLastPage: Boolean
        get() = model?.hasActivatedState() == true

    override fun setModel(element: StageConfiguration) {
        updateItems(element)
        setState(LoadState.LOADED)

        disposables.clear()
        super.setModel(element)
    }

    fun updateItems(element: StageConfiguration) {
        // For example, a configuration with three states gives four items, with the holder at
        // index 0.
        itemsLiveData.value = arrayListOf<BaseModel>().apply {
            add(TopNewsHolder.item)
            addAll(element.states)
        }
    }
}
