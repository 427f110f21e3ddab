/*
 * Forwards every low-latency read and write directly to the LowLatencyController with no caching
 * or conversion. Values and units are therefore whatever the controller uses, and changes made
 * elsewhere on the controller show up here at once.
 */
package com.bitmovin.player.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.time.LowLatencyController

/**
 * LowLatencyApi that delegates all calls to the time service.
 */
internal class TimeServiceLowLatencyApi(private val timeService: LowLatencyController) : LowLatencyApi {

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = timeService.fallbackConfig
        set(value) {
            timeService.fallbackConfig = value
        }

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = timeService.catchupConfig
        set(value) {
            timeService.catchupConfig = value
        }

    /**
     * Read-only here and re-read from the controller on each access.
     */
    override val latency: Double
        get() = timeService.latency

    override var targetLatency: Double
        get() = timeService.targetLatency
        set(value) {
            timeService.targetLatency = value
        }
}
