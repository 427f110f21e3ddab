/*
 * Sends one licensing impression per playback session to a fixed endpoint and stores failed
 * attempts as timestamps for later resending. Player events (playing, ad start, cast stop,
 * playlist change) call trySendImpression, where the atomic `sending` flag lets only the first
 * trigger through until playback finishes or the playlist transitions. Each request runs in a
 * main-thread coroutine and then takes one of two paths. On success it emits an Impression event
 * (live sends only) and resends every stored timestamp. On failure it adds a timestamp to the
 * "timestamps" string set in SharedPreferences.
 */
package com.bitmovin.player.impression

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import com.bitmovin.player.connection.PlayerStateUtils
import com.bitmovin.player.core.ContentType
import com.bitmovin.player.core.HttpClient
import com.bitmovin.player.core.LicenseKey
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.core.PostResult
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.json.JsonProvider
import com.bitmovin.player.playback.PlayerState
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.scope.Clock
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackStateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

internal class DefaultImpressionService(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val licenseKeyHolder: LicenseKey,
    private val configService: PlayerEnvironment,
    private val sharedPreferences: SharedPreferences,
    private val httpService: HttpClient,
    private val timeProvider: Clock
) : ImpressionSource {
    /**
     * Each event handler and onImpressionSent return early once this is true, so late request
     * results emit nothing and trigger no resends.
     */
    private var disposed = false
    private val scope: CoroutineScope = scopeProvider.createMainScope()
    /**
     * Stays true even when the request fails; only onPlaybackFinished and onPlaylistTransition
     * clear it.
     */
    private val sending: AtomicBoolean = AtomicBoolean(false)

    init {
        with(eventEmitter) {
            on<PlayerEvent.Playing>(::onPlaying)
            on<PlayerEvent.CastStopped>(::onCastStopped)
            on<PlayerEvent.AdStarted>(::onAdStarted)
            on<PlayerEvent.PlaybackFinished>(::onPlaybackFinished)
            on<PlayerEvent.PlaylistTransition>(::onPlaylistTransition)
        }
    }

    override fun dispose() {
        // Cancelling first stops request coroutines that have not yet completed.
        scope.cancel()
        with(eventEmitter) {
            off<PlayerEvent.Playing>(::onPlaying)
            off<PlayerEvent.CastStopped>(::onCastStopped)
            off<PlayerEvent.AdStarted>(::onAdStarted)
            off<PlayerEvent.PlaybackFinished>(::onPlaybackFinished)
            off<PlayerEvent.PlaylistTransition>(::onPlaylistTransition)
        }
        disposed = true
    }

    private fun trySendImpression() {
        // Only the caller that flips false to true sends; concurrent or repeated triggers return
        // until the flag is reset.
        if (!sending.compareAndSet(false, true)) {
            return
        }

        // A null timestamp marks a live impression; storeTimestampFor substitutes the current time
        // if it fails.
        sendImpression(null, false)
    }

    @Synchronized
    private fun resendStoredImpressions() {
        val timeStamps: Set<String> = sharedPreferences.getStringSet("timestamps", HashSet())!!
        // The key is removed before resending, so entries that fail again are written back one by
        // one by saveTimestamp. For example, with {"1000","2000"} stored and only 2000 failing,
        // the set becomes {"2000"}.
        sharedPreferences.edit().remove("timestamps").apply()

        for (timeStamp in timeStamps) {
            // Each successful resend reenters onImpressionSent and so rereads the set, which by
            // then holds only entries stored since the removal.
            sendImpression(timeStamp.toLong(), true)
        }
    }

    private fun onImpressionSent(data: ImpressionCallData) {
        if (disposed) return

        // Resent stored impressions emit no event; only the live send is reported.
        if (!data.isStored) {
            eventEmitter.emit(
                PlayerEvent.Impression(
                    ImpressionData(
                        version = data.version,
                        domain = data.domain,
                        key = data.key,
                        platform = data.platform
                    )
                )
            )
        }

        resendStoredImpressions()
    }

    private fun sendImpression(timestamp: Long?, isStoredImpression: Boolean) {
        val impressionCallData = ImpressionCallData(
            version = configService.version,
            domain = configService.packageName,
            key = licenseKeyHolder.key,
            timestamp = timestamp,
            userAgent = configService.userAgent,
            platform = getPlatformTag(configService),
            isStored = isStoredImpression
        )
        scope.launch {
            // Exceptions become a Failure, so a thrown error also stores a timestamp instead of
            // escaping the coroutine.
            val result = try {
                httpService.post(
                    URL("https://licensing.example/impression"),
                    ContentType.Json,
                    body = JsonProvider.instance.defaultJson.encodeToString<ImpressionCallData>(impressionCallData),
                )
            } catch (t: Throwable) {
                logger.debug("Could not send impression request. Cause: $t")
                PostResult.Failure()
            }
            when (result) {
                is PostResult.Success -> onImpressionSent(data = impressionCallData)
                is PostResult.Failure -> storeTimestampFor(data = impressionCallData)
            }
        }
    }

    private fun storeTimestampFor(data: ImpressionCallData) {
        // Null or non-positive timestamps are replaced by the clock: a live send failing at 5000
        // stores 5000, while a resend of 1500 that fails keeps 1500.
        val timestamp = data.timestamp?.takeIf { timestamp -> timestamp > 0 }
            ?: timeProvider.currentTime
        saveTimestamp(timestamp)
    }

    // Synchronized: Prevents saving timestamps in different threads at the same time.
    @SuppressLint("ApplySharedPref")
    @Synchronized
    private fun saveTimestamp(timestamp: Long) {
        val timeStamps: MutableSet<String> = sharedPreferences.getStringSet(
            "timestamps",
            HashSet()
        )!!

        // The `+` builds a new set, so the instance returned by getStringSet is left unmodified;
        // commit writes before the lock is released.
        val updatedTimestamps = timeStamps + timestamp.toString()
        sharedPreferences.edit()
            .putStringSet("timestamps", updatedTimestamps)
            .commit()
    }

    private fun onPlaying(playing: PlayerEvent.Playing) {
        if (disposed) return

        // While a cast session is connected, local playback sends nothing; onCastStopped sends
        // once the cast ends if playback is stalled or playing.
        if (PlayerStateUtils.isConnected(store.castState.connectionState.value)) return

        trySendImpression()
    }

    private fun onCastStopped(stopped: PlayerEvent.CastStopped) {
        if (disposed) return

        if (store.playbackState.stateFlow.value in arrayOf<PlayerState>(PlayerState.Stalled, PlayerState.Playing)) {
            trySendImpression()
        }
    }

    private fun onAdStarted(started: PlayerEvent.AdStarted) {
        if (disposed) return

        trySendImpression()
    }

    private fun onPlaybackFinished(finished: PlayerEvent.PlaybackFinished) {
        if (disposed) return

        // Reset so the next Playing or AdStarted sends a fresh impression.
        sending.set(false)
    }

    private fun onPlaylistTransition(transition: PlayerEvent.PlaylistTransition) {
        if (disposed) return

        // Cleared before the check, so an active player sends a new impression for the new
        // playlist item immediately.
        sending.set(false)
        if (store.playbackState.stateFlow.value.isActive) {
            trySendImpression()
        }
    }
}
