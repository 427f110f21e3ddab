package push

import app.pushchannel.PushChannel
import app.util2.ResultWrapper
import io.reactivex.Flowable

/**
 * Channel lists here may hold null entries, unlike the lists in PushLocalDataStore.
 */
interface PushRepository {

    var isVibrationEnabled: Boolean
    var isSoundEnabled: Boolean
    var isLightEnabled: Boolean

    fun observeTokenRegistered(): Flowable<Boolean>

    fun observeSubscriptions(parentId: String, groupId: String): Flowable<List<PushChannel?>>

    fun observeGroupChannels(groupId: String): Flowable<List<PushChannel?>>

    suspend fun getRegistrationToken(): String

    suspend fun fetchChannels(): ResultWrapper<List<PushChannel?>>

    fun registerToken(newToken: String): Flowable<Boolean>

    fun disableAllChannels(): Flowable<Boolean>

    fun toggleChannel(channel: PushChannel): Flowable<Boolean>

    fun updateSubscriptions(parentId: String, groupId: String): Flowable<Boolean>

    fun clearChangedChannels()
}
