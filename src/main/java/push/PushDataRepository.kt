/*
 * Coordinates push channel data between a local store, a remote store and a topic repository.
 * Settings and observed channel lists come from the local store. Fetching pulls channels from the
 * remote store using the stored registration token, caches them locally and saves flattened topic
 * models. Subscription changes go to the remote store, while the topic repository is updated in
 * coroutines launched on the provided scope without waiting for them. Observed channel lists are
 * computed on the io scheduler and delivered on the Android main thread.
 */
package push

import app.dispatch.ScopeProvider
import schedulers.SchedulerProvider
import logging.Logger
import app.pushchannel.PushChannel
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import push.topic.PushTopic
import push.topic.PushTopicRepository
import push.topic.PushTopicSubscription

class PushDataRepository(
    private val storeFactory: PushStoreFactory,
    private val pushTopicRepository: PushTopicRepository,
    private val scopeProvider: ScopeProvider
) : PushRepository {

    /**
     * Both stores are built from the factory on first access and then reused for the life of this
     * repository.
     */
    private val remoteStore: PushRemoteDataStore by lazy {
        storeFactory.createRemoteStore()
    }
    private val localStore: PushLocalDataStore by lazy {
        storeFactory.createLocalStore()
    }

    private fun PushChannel.toTopic(): PushTopicSubscription {
        return PushTopicSubscription(this.id, this.isSubscribedRecursively())
    }

    /**
     * Group status comes from having a non-empty sub channel list, and position is the index
     * within the channel's own list, so order is relative to its siblings.
     */
    private fun PushChannel.toChannelModel(
        position: Int,
        parentId: String? = null
    ): PushTopic {
        return PushTopic(
            id = this.id,
            title = this.titleOrEmpty,
            description = this.description,
            isGroup = getSubChannels()?.isNotEmpty() ?: false,
            groupId = parentId,
            orderInGroup = position,
            isSubscribed = isSubscribedRecursively()
        )
    }

    /**
     * Flattens the channel tree into topic models: first the top level channels, then the
     * sub channels of the groups and then the sub channels of the nested groups.
     */
    private fun List<PushChannel>.toChannelModels(): List<PushTopic> {
        // Example: for [A, G] where G holds [B, H] and H holds [C], this yields A(0) and G(1),
        // then B(0, G) and H(1, G), then C(0, H); anything deeper than a third level is not
        // flattened.
        val levelOneModels = this.mapIndexed { index, pushChannel ->
            pushChannel.toChannelModel(position = index)
        }

        // First level sub channels
        val levelTwoSubChannels = this.filter { it.isGroup() }.flatMap {
            it.getSubChannels() ?: emptyList()
        }
        val levelTwoSubChannelModels = this.filter { it.isGroup() }.flatMap {
            it.getSubChannels()?.mapIndexed { index, nestedPushChannel ->
                nestedPushChannel.toChannelModel(position = index, parentId = it.id)
            } ?: emptyList()
        }

        // Second level sub channels
        val levelThreeSubChannelModels = levelTwoSubChannels.filter { it.isGroup() }.flatMap {
            it.getSubChannels()?.mapIndexed { index, nestedPushChannel ->
                nestedPushChannel.toChannelModel(position = index, parentId = it.id)
            } ?: emptyList()
        }

        return levelOneModels + levelTwoSubChannelModels + levelThreeSubChannelModels
    }

    /**
     * Returns an empty list when no top level channel has the given id.
     */
    private fun findGroupChannels(groupId: String, channels: List<PushChannel>): List<PushChannel> {
        return channels.find { it.id() == groupId }?.getSubChannelsOrEmpty()
            ?: ArrayList()
    }

    /**
     * Walks two levels down: the group by id, then the sub group inside it, returning an empty
     * list if either lookup fails.
     */
    private fun findSubGroupChannels(groupId: String, subGroupId: String, channels: List<PushChannel>): List<PushChannel> {
        return channels.find { it.id() == groupId }?.getSubChannelsOrEmpty()?.find {
            it.id() == subGroupId
        }?.getSubChannelsOrEmpty() ?: ArrayList()
    }

    /**
     * Clears the changed set before sending, then starts the topic update in the background; the
     * returned flow carries the remote store's result for the same channels.
     */
    private fun storeUpdatedSubscriptions(channels: List<PushChannel>): Flowable<List<PushChannel>> {
        localStore.clearChangedChannels()
        scopeProvider.scope.launch {
            pushTopicRepository.updateSubscriptions(channels.map { it.toTopic() })
        }
        return remoteStore.subscribeChannels(localStore.registrationToken, channels)
    }

    override fun isLightEnabled(): Boolean {
        return localStore.isLightEnabled
    }

    override fun clearChangedChannels() {
        localStore.clearChangedChannels()
    }

    override fun toggleChannel(channel: PushChannel): Flowable<Boolean> {
        return localStore.toggleChannel(channel)
    }

    override fun isSoundEnabled(): Boolean {
        return localStore.isSoundEnabled
    }

    /**
     * Each emission of the local channel list is re-searched, so the result tracks local changes
     * to the sub group.
     */
    override fun observeSubscriptions(parentId: String, groupId: String): Flowable<List<PushChannel>> {
        return localStore.observeChannels().map {
            findSubGroupChannels(parentId, groupId, it)
        }.subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setLightEnabled(enabled: Boolean) {
        localStore.isLightEnabled = enabled
    }

    override fun disableAllChannels(): Flowable<Boolean> {
        // The topic repository is cleared in a coroutine that is not awaited, independently of the
        // local store's result.
        scopeProvider.scope.launch {
            pushTopicRepository.unsubscribeAll()
        }
        return localStore.disableAllChannels()
    }

    override fun setSoundEnabled(enabled: Boolean) {
        localStore.isSoundEnabled = enabled
    }

    override fun observeGroupChannels(groupId: String): Flowable<List<PushChannel>> {
        return localStore.observeChannels().map {
            findGroupChannels(groupId, it)
        }.subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun registerToken(token: String): Flowable<Boolean> {
        // The stored token emitted by the local store is passed to the remote call together with
        // the new token.
        return localStore.observeRegistrationToken().flatMap {
            remoteStore.registerToken(token, it)
        }.doOnNext {
            // The new token is saved only on a successful registration, but the registered flag is
            // written on every result, including false.
            if (it) {
                val savedToken = localStore.updateRegistrationToken(token)
                Logger.log("Push registration token saved: $savedToken")
            }

            localStore.isTokenRegistered = it
        }
    }

    override suspend fun fetchChannels(): ResultWrapper<List<PushChannel>> {
        // Without a stored token no network call is made and a failure is returned.
        if (localStore.registrationToken.isEmpty()) {
            return Failure(Throwable("Error fetching push channels due to missing Push Token"))
        }

        val response = remoteStore.fetchChannels(localStore.registrationToken)

        // On failure nothing is cached; the response is returned unchanged in both cases.
        if (response is Success) {
            localStore.replaceChannels(response.value)

            val models = response.value.toChannelModels()
            pushTopicRepository.saveTopics(models)
        }

        return response
    }

    override fun updateSubscriptions(parentId: String, groupId: String): Flowable<Boolean> {
        // Each non-empty change set is sent remotely and the remote result is then applied to the
        // local sub group identified by parentId and groupId.
        return localStore.observeChangedChannels()
            .filter { it.isNotEmpty() } // Only send the subscription to backend if there is a subscription change
            .flatMap {
                storeUpdatedSubscriptions(it)
            }.map {
                localStore.updateSubscriptions(parentId, groupId, it)
            }.map { true }
        .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override suspend fun getRegistrationToken(): String {
        return localStore.registrationToken
    }

    override fun migrateToV2() {
        scopeProvider.scope.launch {
            // Channels are fetched only when no subscriptions exist yet in the topic repository.
            val subscriptions = pushTopicRepository.getSubscriptions()
            if (subscriptions.isEmpty()) {
                fetchChannels()
            }
        }
    }

    override fun isVibrationEnabled(): Boolean {
        return localStore.isVibrationEnabled
    }

    override fun setVibrationEnabled(enabled: Boolean) {
        localStore.isVibrationEnabled = enabled
    }

    override fun observeTokenRegistered(): Flowable<Boolean> {
        // The flag is read once, when this is called, so later changes are not emitted.
        return Flowable.just(localStore.isTokenRegistered)
    }
}
