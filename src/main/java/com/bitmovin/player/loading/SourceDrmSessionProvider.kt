/*
 * Supplies the DRM session manager for one source, looked up by sourceId. When the
 * useDrmSessionForClearSources tweak is on and the source has no DRM config, it first asks for the
 * session of the source right before it in the playback state's source list, and emits an info
 * event when that yields a manager. Otherwise, or when that lookup returns null, the
 * DrmSessionManagerFactory builds the source's own manager. The MediaItem given to get is not
 * used.
 */
package com.bitmovin.player.loading

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.drm3.DrmSessionManagerFactory
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.state.PlaybackStateStore
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager

internal class SourceDrmSessionProvider(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val playbackSessionStore: PlaybackStateStore,
    private val sourceProvider: SourceStore,
    private val drmSessionManagerProvider: DrmSessionManagerFactory,
    private val eventEmitter: SourceEmitter,
) : DrmSessionManagerProvider {
    override fun get(mediaItem: MediaItem): DrmSessionManager? {
        return acquireDrmSession()
    }

    override fun acquireDrmSession(): DrmSessionManager? {
        return resolveDrmSession(sourceProvider.getSourceById(sourceId)) {
            // With source ids [a, b, c] and sourceId c, the pairs (a, b) and (b, c) map to null
            // and b, so b's provider is asked. For the first source, or an id that is not in the
            // list, the chain ends in null.
            playbackSessionStore.getPlaybackState().sourceIds.value
                // id of the source placed directly before the current one
                .zipWithNext { previous, current -> previous.takeIf { current == sourceId } }
                .firstOrNull { it != null }
                ?.let { sourceProvider.getSourceById(it).drmSessionManagerProvider }
                ?.acquireDrmSession()
        }
    }

    private fun resolveDrmSession(source: PlayerSource, lookup: () -> DrmSessionManager?) =
        lookup.takeIf { shouldUseDrmSession(source) }?.invoke()?.also {
            eventEmitter.emit(
                SourceEvent.Info("Reusing DRM session from previous source for current clear source.")
            )
        } ?: drmSessionManagerProvider.getDrmSessionManager(source)

    private fun shouldUseDrmSession(source: PlayerSource): Boolean {
        return playerConfig.tweaksConfig.useDrmSessionForClearSources && source.config.drmConfig == null
    }
}
