/*
 * Routes low-latency reads to the cast receiver while casting and to the local player otherwise,
 * and writes configs to both. activeApi is recomputed on every access, so reads follow casting as
 * it starts or stops. Target latency differs: it reaches the remote only while casting, but always
 * reaches the local player.
 */
package com.bitmovin.player.lowlatency

import com.bitmovin.player.ads.PlayerApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.cast.CastControlApi
import com.bitmovin.player.core.CastPlayerAdapter
import com.bitmovin.player.core.PlayerImpl

/**
 * Cast-aware LowLatencyApi that reads from the remote player while casting and applies changes to the local player
 * as well as the remote player.
 */
internal class CastAwareLowLatencyApi(private val localPlayer: PlayerImpl, private val remotePlayer: CastPlayerAdapter?, private val remoteControlApi: CastControlApi?) : LowLatencyApi {

    /**
     * Needs both a remote player and active casting. A null control API counts as not casting,
     * because null == true is false.
     */
    private val activeApi: PlayerApi
        get() = if (remotePlayer != null && (remoteControlApi?.isCasting() == true)) remotePlayer else localPlayer

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = activeApi.lowLatency.fallbackConfig
        set(fallbackConfig) {
            // With no remote player, the ?. call skips the remote write and only the local config
            // changes.
            remotePlayer?.lowLatency?.fallbackConfig = fallbackConfig
            localPlayer.lowLatency.fallbackConfig = fallbackConfig
        }

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = activeApi.lowLatency.catchupConfig
        set(catchupConfig) {
            remotePlayer?.lowLatency?.catchupConfig = catchupConfig
            localPlayer.lowLatency.catchupConfig = catchupConfig
        }

    override var targetLatency: Double
        get() = activeApi.lowLatency.targetLatency
        set(targetLatency) {
            // For example, with a remote present but not casting, only the local target changes,
            // so once casting begins reads return the remote's earlier value.
            if (remotePlayer != null && (remoteControlApi?.isCasting() == true)) {
                remotePlayer.lowLatency.targetLatency = targetLatency
            }
            localPlayer.lowLatency.targetLatency = targetLatency
        }

    override val latency: Double
        get() = activeApi.lowLatency.latency
}
