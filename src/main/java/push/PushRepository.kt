/*
 * Combines synchronous getters and setters for the sound, vibration and light switches, Flowable
 * streams for token and channel state, and suspend calls for reading the token and fetching
 * channels.
 */
package push

import app.pushchannel.PushChannel
import app.util2.ResultWrapper
import io.reactivex.Flowable

/**
 * Push token, channel subscriptions and the legacy notification switches.
 */
interface PushRepository {

    fun isVibrationEnabled(): Boolean
    fun setVibrationEnabled(enabled: Boolean)
    fun isSoundEnabled(): Boolean
    fun setSoundEnabled(enabled: Boolean)
    fun isLightEnabled(): Boolean
    fun setLightEnabled(enabled: Boolean)

    fun observeTokenRegistered(): Flowable<Boolean>

    fun observeSubscriptions(parentId: String, groupId: String): Flowable<List<PushChannel>>

    fun observeGroupChannels(groupId: String): Flowable<List<PushChannel>>

    suspend fun getRegistrationToken(): String

    suspend fun fetchChannels(): ResultWrapper<List<PushChannel>>

    fun registerToken(token: String): Flowable<Boolean>

    fun disableAllChannels(): Flowable<Boolean>

    fun toggleChannel(channel: PushChannel): Flowable<Boolean>

    /**
     * Unlike the local store's method of the same name, this takes only the two ids and no list of
     * updated channels.
     */
    fun updateSubscriptions(parentId: String, groupId: String): Flowable<Boolean>

    fun clearChangedChannels()

    fun migrateToV2()
}
