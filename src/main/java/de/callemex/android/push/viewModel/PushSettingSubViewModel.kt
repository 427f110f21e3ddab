/*
 * Loads the channels of one push group, or of one sub-group within it, as an RxJava Flowable from
 * PushRepository. It replaces the list on every emission. Callers set groupId and subGroupId
 * before loadData, because fetchSubscriptions chooses its source from them. onCleared later sends
 * the subscription update for the same ids.
 */
package de.callemex.android.push.viewModel

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import app.util2.ConnectivityChecker
import push.PushRepository
import app.pushchannel.PushChannel
import viewmodel.ListViewModel
import viewmodel.LoadState

class PushSettingSubViewModel(netUtils: ConnectivityChecker, val pushRepository: PushRepository) : ListViewModel<PushChannel>(netUtils){

    var groupId = ""

    var subGroupId = ""

    override fun loadData() {
        // Subscribes only when the list is empty. Later emissions keep arriving through the
        // existing subscription.
        if(items.isEmpty()) load()
    }

    override fun load() {
        if(stateField.get() === LoadState.LOADING) return
        setState(LoadState.LOADING)
        // Added to disposables so that it is disposed together with the base class's other
        // subscriptions.
        disposables.add(
            fetchSubscriptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Logger.info("Subscriptions loaded")

                        items.clear()
                        items.addAll(it)
                        setState(LoadState.LOADED)
                    },
                    { onError(it) }
                )
        )
    }

    @SuppressLint("CheckResult")
    override fun onCleared() {
        super.onCleared()
        this.pushRepository.updateSubscriptions(subGroupId, groupId)
            .subscribe(
                { Logger.info("Updated push channel subscriptions") },
                { Logger.error(it, "Failed to save push channel subscriptions changes") }
            )
    }

    protected fun fetchSubscriptions(): io.reactivex.Flowable<List<PushChannel>> {
        // An empty subGroupId selects the channels of the whole group. Otherwise the sub-group's
        // subscriptions within groupId are used.
        return if(this.subGroupId.isEmpty()) {
            this.pushRepository.observeGroupChannels(this.groupId)
        } else {
            this.pushRepository.observeSubscriptions(this.subGroupId, this.groupId)
        }
    }

    /**
     * Adds a warning that names the group after the base handling.
     */
    override fun onError(error: Any) {
        super.onError(error)
        Logger.warn("Failed to load Subscriptions for groupId(%s)", groupId)
    }
}
