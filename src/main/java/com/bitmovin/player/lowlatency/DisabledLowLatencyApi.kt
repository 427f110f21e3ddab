/*
 * Implements LowLatencyApi with no backing state. Reads return fixed values, and each write is
 * dropped after a warning naming the setter is reported through the event emitter.
 */
package com.bitmovin.player.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.diagnostics.warnNoActiveSession
import com.bitmovin.player.events.PlayerEventEmitter

/**
 * Disabled LowLatencyApi: getters return fixed values and setters only report the call through the event emitter.
 */
internal class DisabledLowLatencyApi(private val eventEmitter: PlayerEventEmitter) : LowLatencyApi {

    /**
     * Fixed at construction, so it compares below any finite latency.
     */
    override val latency: Double = Double.NEGATIVE_INFINITY

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            warnNoActiveSession(eventEmitter, "setFallbackConfig")
        }

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            warnNoActiveSession(eventEmitter, "setCatchupConfig")
        }

    /**
     * The setter discards its value, so a read after a write still gives -1.0.
     */
    override var targetLatency: Double
        get() = -1.0
        set(value) {
            warnNoActiveSession(eventEmitter, "setTargetLatency")
        }
}
