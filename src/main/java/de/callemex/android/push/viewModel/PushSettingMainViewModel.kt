/*
 * Backs the main push settings screen. It loads the channel list from PushRepository in a
 * coroutine and binds three observable switches to the repository's sound, light and vibration
 * flags. One change callback is shared by all three switches and writes each new value straight
 * back to the repository. The callback is attached in init and detached in onCleared, which then
 * pushes the subscription changes.
 */
package de.callemex.android.push.viewModel

import android.annotation.SuppressLint
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.Success
import push.PushRepository
import app.pushchannel.PushChannel
import viewmodel.ListViewModel
import viewmodel.LoadState

class PushSettingMainViewModel(netUtils: ConnectivityChecker, val pushRepository: PushRepository) : ListViewModel<PushChannel>(netUtils){

    val systemSetting = ObservableBoolean(false)
    val generalSetting = ObservableBoolean(false)
    val topicSetting = ObservableBoolean(false)


    private val propertyChangedCallback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            Logger.debug("Push setting change %s",observable)
            // The branch depends on which switch fired: systemSetting writes sound, generalSetting
            // writes light and topicSetting writes vibration.
            if(observable == systemSetting) {
                pushRepository.setSoundEnabled(systemSetting.get())
            } else if(observable == generalSetting) {
                pushRepository.setLightEnabled(generalSetting.get())
            } else if(observable == topicSetting) {
                pushRepository.setVibrationEnabled(topicSetting.get())
            }
        }
    }

    init {
        systemSetting.addOnPropertyChangedCallback(propertyChangedCallback)
        generalSetting.addOnPropertyChangedCallback(propertyChangedCallback)
        topicSetting.addOnPropertyChangedCallback(propertyChangedCallback)

    }
    override fun loadData() {
        // If items are already present, it only reports LOADED. It then skips both the fetch and
        // the refresh of the switches from the repository.
        if(this.items.isNotEmpty()) {
            setState(LoadState.LOADED)
            return
        }
        load()

        // These reads run right after load() launches its coroutine, not after the fetch finishes.
        // Because the callback is attached, a value that differs from the current one is written
        // back to the repository.
        systemSetting.set(pushRepository.isSoundEnabled())
        generalSetting.set(pushRepository.isLightEnabled())
        topicSetting.set(pushRepository.isVibrationEnabled())

    }

    override fun load() {
        // Drops a call made while a fetch is still running, so fetches never overlap.
        if(stateField.get() === LoadState.LOADING) return
        setState(LoadState.LOADING)
        viewModelScope.launch {
            when(val result = pushRepository.fetchChannels()) {
                is Success -> {
                    Logger.info("Subscriptions loaded")

                    // The list is cleared first, so it mirrors only the latest successful fetch.
                    items.clear()
                    items.addAll(result.value)
                    setState(LoadState.LOADED)
                }
                is Failure -> {
                    // On failure the previous items are kept, and the error goes to onError.
                    onError(result.error)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The callbacks are removed so that switch changes no longer reach the repository once the
        // ViewModel is cleared.
        systemSetting.removeOnPropertyChangedCallback(propertyChangedCallback)
        generalSetting.removeOnPropertyChangedCallback(propertyChangedCallback)
        topicSetting.removeOnPropertyChangedCallback(propertyChangedCallback)
        saveSubscriptions()
    }

    @SuppressLint("CheckResult")
    fun saveSubscriptions() {
        // No disposable is kept for this stream, so it is not cancelled with the ViewModel. Only
        // its outcome is logged.
        this.pushRepository.updateSubscriptions("", "")
            .subscribe(
                { Logger.info("Updated push channel subscriptions") },
                { Logger.error(it, "Failed to save push channel subscriptions changes") }
            )
    }
}
