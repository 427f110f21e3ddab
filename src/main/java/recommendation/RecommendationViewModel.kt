/*
 * Row view model for a recommendation. It republishes each set model as LiveData and opens organic
 * clicks through a deep-link handler, tagged with a fixed launch source.
 */
package recommendation

import advertising.VastMediaFile
import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import launch.LaunchSource
import viewmodel.LoadState
import viewmodel.BaseModelViewModel as RowViewModel

class RecommendationViewModel : RowViewModel<VastMediaFile>() {
    private val linkHandler = DeepLinkHandler(IntentFactory())
    val loadingState = ObservableField(LoadState.IDLE)
    val liveRecommendation = MutableLiveData<VastMediaFile?>()

    fun onOrganicRecommendationClicked(context: Context, url: String) {
        viewModelScope.launch {
            linkHandler.handleUrl(url, context, LaunchSource.OUTBRAIN.name)
        }
    }

    override fun setModel(element: VastMediaFile) {
        super.setModel(element)
        // postValue hands the update to the main thread, so only the latest of several quick
        // successive values may reach observers.
        liveRecommendation.postValue(element)
    }
}
