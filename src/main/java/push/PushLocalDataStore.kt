/*
 * Keeps push settings in SharedPreferences and the channel tree in memory. The token, the
 * registration flag and the sound, vibration and light switches go straight to preferences.
 * Channels live in one list that replaceChannels fills and updateSubscriptions edits, and each
 * edit is pushed to observers through a BehaviorSubject. Pending toggles are kept apart:
 * toggleChannel and disableAllChannels set each channel's updatedSubscription and record it in
 * changedChannels. observeChangedChannels turns those into copies carrying the new state, and
 * clearChangedChannels empties the record.
 */
package push

import android.content.SharedPreferences
import app.pushchannel.PushChannel
import app.pushchannel.PushChannelEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class PushLocalDataStore(
    private val preferences: SharedPreferences) {

    /**
     * Channels with a pending subscription change, filled only by markChannelChanged, with at most
     * one entry per equal channel and the most recently changed last.
     */
    private val changedChannels = ArrayList<PushChannel>()
    private val channels = ArrayList<PushChannel>()
    /**
     * Holds the last emitted list, so each new subscriber gets the current channels at once.
     */
    private val subject = BehaviorSubject.create<List<PushChannel>>()

    //registration
    val registrationToken: String
        get() = getStringPref(KEY_PUSH_REGISTRATION_TOKEN)

    /**
     * Moves the stored token into the previous slot before writing the new one, in a single apply.
     * For example, stored "a" then update("b") leaves previous "a" and current "b".
     */
    fun updateRegistrationToken(token: String): String {
        val previous = getStringPref(KEY_PUSH_REGISTRATION_TOKEN)
        preferences.edit()
            .putString(KEY_PUSH_REGISTRATION_TOKEN_PREVIOUS, previous)
            .putString(KEY_PUSH_REGISTRATION_TOKEN, token)
            .apply()
        return token
    }

    /**
     * Reads the token once, when called, so later updates are not emitted.
     */
    fun observeRegistrationToken(): Flowable<String> {
        return Flowable.just(registrationToken)
    }

    var isTokenRegistered: Boolean
        get() = getBooleanPref(KEY_PUSH_TOKEN_REGISTERED)
        set(status) {
            preferences.edit().putBoolean(KEY_PUSH_TOKEN_REGISTERED, status).apply()
        }

    //notifications
    var isSoundEnabled: Boolean
        get() = getBooleanPref(KEY_PUSH_NOTIFICATION_SOUND)
        set(soundEnabled) {
            putBooleanPref(KEY_PUSH_NOTIFICATION_SOUND, soundEnabled)
        }

    var isVibrationEnabled: Boolean
        get() = getBooleanPref(KEY_PUSH_NOTIFICATION_VIBRATION)
        set(vibrationEnabled) {
            putBooleanPref(KEY_PUSH_NOTIFICATION_VIBRATION, vibrationEnabled)
        }

    var isLightEnabled: Boolean
        get() = getBooleanPref(KEY_PUSH_NOTIFICATION_LIGHT)
        set(lightEnabled) {
            putBooleanPref(KEY_PUSH_NOTIFICATION_LIGHT, lightEnabled)
        }

    //channels
    fun observeChannels(): Flowable<List<PushChannel>> {
        // Re-emits the current list on every call, so existing subscribers receive it again.
        // LATEST drops older lists that a slow consumer has not yet taken.
        subject.onNext(channels)
        return subject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun observeChangedChannels(): Flowable<List<PushChannel>> {
        // The list reference is captured now but filtered at subscription. When no change differs
        // from the stored state, the stream completes without an item.
        return Flowable.just(changedChannels)
                .map { getChangedChannels(it) }
                .filter { it.isNotEmpty() }
    }

    fun clearChangedChannels() {
        changedChannels.clear()
    }

    fun updateSubscriptions(parentId: String, groupId: String, updatedSubscriptions: List<PushChannel>) {
        //find the list of channels to edit
        val parentChildren = when {
            // With parentId the target is the group under that parent; with only groupId it is
            // that top-level group's children; with both empty it is the top level itself.
            parentId.isNotEmpty() -> channels.find { parent -> parent.id == parentId }
                    ?.subChannelsOrEmpty
                    ?.find { channel -> channel.id == groupId }
                    ?.subChannelsOrEmpty!!

            groupId.isNotEmpty() -> channels.find { channel -> channel.id == groupId }
                    ?.subChannelsOrEmpty!!

            else -> channels
        }

        //update every channel in that list
        parentChildren.forEachIndexed { i, old ->
            val updatedChannel = updatedSubscriptions.find { new -> old.id == new.id }
            // Writes only when the target list is an ArrayList; any other list is left unchanged.
            if (updatedChannel != null && parentChildren is ArrayList) {
                (parentChildren as ArrayList<PushChannel>)[i] =
                        (parentChildren[i] as PushChannelEntity).copy(subscribed = updatedChannel.isSubscribedRecursively)
            }
        }

        //subscription status of the edited list
        val status = parentChildren.any { channel -> channel.isSubscribedRecursively }
        // The status pref reflects only the edited list, not the whole tree: it is true when any
        // entry in that list is still subscribed.
        putBooleanPref(KEY_APP_PUSH_STATUS, status)
        subject.onNext(channels)
    }

    fun replaceChannels(remoteChannels: List<PushChannel>) {
        // Clearing, refilling and recomputing the status happen under the lock on channels; the
        // emit below runs after the lock is released.
        synchronized(channels) {
            channels.clear()
            channels.addAll(remoteChannels)

            val status = channels.any { channel -> channel.isSubscribedRecursively }
            putBooleanPref(KEY_APP_PUSH_STATUS, status)
        }

        subject.onNext(channels)
    }

    fun disableAllChannels(): Flowable<Boolean> {
        // The sequence is lazy and forEach drives it. The status pref is set to false only when at
        // least one top-level channel is subscribed; otherwise nothing is written.
        channels.asSequence()
                .filter { it.isSubscribedRecursively }
                .map { channel ->
                    putBooleanPref(KEY_APP_PUSH_STATUS, false)

                    val unsubscribe = mutableListOf<PushChannel>()
                    // A group is expanded to its subscribed leaves; a plain channel is taken as it
                    // is.
                    if (channel.isGroup) {
                        unsubscribe.addAll(flattenEnabledChannels(channel.subChannelsOrEmpty)
                                .filter { it.isSubscribedRecursively })
                    } else {
                        unsubscribe.add(channel)
                    }

                    unsubscribe
                }
                .forEach { unsubscribe ->
                    unsubscribe.forEach { channel ->
                        channel.updatedSubscription = false
                        markChannelChanged(channel)
                    }
                }

        return Flowable.just(true)
    }

    fun toggleChannel(pushChannel: PushChannel): Flowable<Boolean> {
        //flip the pending subscription state in memory
        pushChannel.updatedSubscription = !(pushChannel.updatedSubscription ?: pushChannel.isSubscribed)

        markChannelChanged(pushChannel)
        return Flowable.just(true)
    }

    private fun markChannelChanged(channel: PushChannel) {
        // Removing first moves a repeated channel to the end instead of adding a second entry.
        if (changedChannels.contains(channel)) changedChannels.remove(channel)
        changedChannels.add(channel)
    }

    /**
     * Descends only into subscribed groups and keeps subscribed leaves. For example, a subscribed
     * group holding subscribed A and unsubscribed B gives [A], and an unsubscribed group yields
     * nothing.
     */
    private fun flattenEnabledChannels(subscriptions: List<PushChannel>): List<PushChannel> {
        return subscriptions.flatMap { subscription ->
            when {
                subscription.isGroup && subscription.isSubscribedRecursively -> {
                    flattenEnabledChannels(subscription.subChannelsOrEmpty)
                }

                subscription.isSubscribedRecursively -> {
                    listOf(subscription)
                }

                else -> emptyList<PushChannel>()
            }
        }
    }

    private fun getChangedChannels(channels: List<PushChannel>): List<PushChannel> {
        // Keeps channels whose pending state differs from the stored one and returns copies with
        // the pending state as subscribed; the originals are not changed. For example, stored true
        // with pending false gives a copy with subscribed false.
        return channels.filter { channel -> channel.isSubscribed != channel.updatedSubscription }
                .map { channel -> (channel as PushChannelEntity).copy(subscribed = channel.getUpdatedSubscription()!!) }
    }


    private fun getStringPref(key: String): String {
        return preferences.getString(key, "") ?: ""
    }

    private fun getBooleanPref(key: String): Boolean {
        // Missing keys read as false, so every switch and flag starts off.
        return preferences.getBoolean(key, false)
    }

    private fun putBooleanPref(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val KEY_PUSH_REGISTRATION_TOKEN = "key_push_registration_token_current"
        private const val KEY_PUSH_REGISTRATION_TOKEN_PREVIOUS = "key_push_registration_token_previous"
        private const val KEY_PUSH_TOKEN_REGISTERED = "key_push_token_registered"
        private const val KEY_PUSH_NOTIFICATION_SOUND = "key_push_notification_sound"
        private const val KEY_PUSH_NOTIFICATION_VIBRATION = "key_push_notification_vibration"
        private const val KEY_PUSH_NOTIFICATION_LIGHT = "key_push_notification_light"
        private const val KEY_APP_PUSH_STATUS = "key_app_settings_push_status"
    }
}
