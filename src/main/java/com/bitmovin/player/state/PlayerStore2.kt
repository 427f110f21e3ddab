/*
 * Holds player setting states (volumes, buffer levels, thresholds, remote connection, background
 * and destroyed flags) and changes them only through dispatched PlayerSettingCommand values.
 * States are typed read-only, and dispatch casts each one with asMutable before updating, so any
 * state passed in must be a MutableState2 at runtime. fromConfig builds a store from PlayerConfig
 * and sends buffer and threshold values through dispatch, so they pass the same clamping. Order
 * matters: the forward buffer level must be set before the startup and restart thresholds, because
 * both are capped at that level minus half a second.
 */
package com.bitmovin.player.state

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.model.ConnectionState
import com.bitmovin.player.model.Volume

/**
 * Defaults are volume 100 unmuted on both sides, forward buffer 50 s, backward 0 s, startup 2.5 s,
 * restart 5 s, disconnected and not in background.
 */
class PlayerStore2(
    val localVolume: ReadOnlyState<Volume> = MutableStateImpl(Volume(volume = 100, muted = false)),
    val remoteVolume: ReadOnlyState<Volume> = MutableStateImpl(Volume(volume = 100, muted = false)),
    val forwardTargetBufferLevel: ReadOnlyState<Double> = MutableStateImpl(DEFAULT_FORWARD_TARGET_BUFFER_LEVEL),
    val backwardTargetBufferLevel: ReadOnlyState<Double> = MutableStateImpl(DEFAULT_BACKWARD_TARGET_BUFFER_LEVEL),
    val startupThreshold: ReadOnlyState<Double> = MutableStateImpl(DEFAULT_STARTUP_THRESHOLD_SECONDS),
    val restartThreshold: ReadOnlyState<Double> = MutableStateImpl(DEFAULT_RESTART_THRESHOLD_SECONDS),
    val remoteConnection: ReadOnlyState<ConnectionState> = MutableStateImpl(ConnectionState.Disconnected),
    val isAppInBackground: ReadOnlyState<Boolean> = MutableStateImpl(false),
    private val isDestroyed: ReadOnlyState<Boolean> = MutableStateImpl(false),
) : Store<PlayerSettingCommand>() {

    companion object {
        /**
         * Subtracted from the forward target buffer level to get the ceiling for both thresholds;
         * a forward level of 10 gives a ceiling of 9.5.
         */
        private const val MIN_BUFFER_LENGTH_IN_SECONDS = 0.5
        private const val DEFAULT_FORWARD_TARGET_BUFFER_LEVEL = 50.0
        private const val DEFAULT_BACKWARD_TARGET_BUFFER_LEVEL = 0.0
        private const val DEFAULT_STARTUP_THRESHOLD_SECONDS = 2.5
        private const val DEFAULT_RESTART_THRESHOLD_SECONDS = 5.0
        /**
         * Used instead of the buffer config whenever low latency is on.
         */
        private const val LOW_LATENCY_TARGET_BUFFER_LEVEL = 10.0
        private const val LOW_LATENCY_STARTUP_THRESHOLD = 0.0
        private const val LOW_LATENCY_RESTART_THRESHOLD = 0.0

        internal fun fromConfig(config: PlayerConfig): PlayerStore2 {
            // Any non-null lowLatencyConfig replaces the forward level and both thresholds; the
            // backward level is not taken from config here.
            val isLowLatency = config.liveConfig.lowLatencyConfig != null
            val forwardTargetBufferLevel =
                if (isLowLatency) LOW_LATENCY_TARGET_BUFFER_LEVEL else config.bufferConfig.audioAndVideo.forwardDuration
            val startupThreshold = if (isLowLatency) LOW_LATENCY_STARTUP_THRESHOLD else config.bufferConfig.startupThreshold
            val restartThreshold = if (isLowLatency) LOW_LATENCY_RESTART_THRESHOLD else config.bufferConfig.restartThreshold
            // Only local volume comes from config: muted follows playbackConfig.isMuted and the
            // level starts at 100.
            val store = PlayerStore2(
                localVolume = MutableStateImpl(
                    Volume(
                        volume = 100,
                        muted = config.playbackConfig.isMuted,
                    ),
                ),
            )

            // With low latency this sets level 10, then thresholds 0 and 0 within 0..9.5. A
            // non-positive forward duration is ignored, so the default 50 remains and the
            // thresholds are clamped against 49.5.
            store.dispatchAll(
                PlayerSettingCommand.SetForwardTargetBufferLevel(forwardTargetBufferLevel),
                PlayerSettingCommand.SetStartupThreshold(startupThreshold),
                PlayerSettingCommand.SetRestartThreshold(restartThreshold),
            )

            return store
        }
    }

    /**
     * Never negative, which keeps the coerceIn ranges below valid; 50 gives 49.5, and 0.3 gives 0.
     */
    private val clampedForwardTargetBufferLevel: Double
        get() = (forwardTargetBufferLevel.value - MIN_BUFFER_LENGTH_IN_SECONDS).coerceAtLeast(0.0)

    /**
     * Volumes and thresholds are clamped into range, while an out-of-range buffer level is dropped
     * and leaves every state unchanged.
     */
    override fun dispatch(action: PlayerSettingCommand) {
        when (action) {
            is PlayerSettingCommand.SetLocalVolume -> {
                // A positive volume on a muted local volume also unmutes it. Zero or a negative
                // value keeps the muted flag. The level is clamped to 0..100, so 150 becomes 100
                // and -5 becomes 0.
                if (localVolume.value.muted && action.volume > 0) {
                    // Unmute player if setting volume to greater number
                    localVolume.asMutable().update {
                        it.copy(
                            volume = action.volume.coerceIn(0..100),
                            muted = false,
                        )
                    }
                } else {
                    localVolume.asMutable().update {
                        it.copy(volume = action.volume.coerceIn(0..100))
                    }
                }
            }
            is PlayerSettingCommand.SetRemoteVolume -> {
                // Same rule as local volume, applied only to remote volume.
                if (remoteVolume.value.muted && action.volume > 0) {
                    // Unmute player if setting volume to greater number
                    remoteVolume.asMutable().update {
                        it.copy(
                            volume = action.volume.coerceIn(0..100),
                            muted = false,
                        )
                    }
                } else {
                    remoteVolume.asMutable().update {
                        it.copy(volume = action.volume.coerceIn(0..100))
                    }
                }
            }
            is PlayerSettingCommand.StopCommand -> {
                // Mutes local volume but keeps its stored level, so a later ResetCommand brings
                // back the same level.
                localVolume.asMutable().update { it.copy(muted = true) }
            }
            is PlayerSettingCommand.PauseCommand -> {
                // Mutes remote volume only, keeping its level for StartCommand.
                remoteVolume.asMutable().update { it.copy(muted = true) }
            }
            is PlayerSettingCommand.ResetCommand -> {
                // Clears only the local muted flag; the level is untouched.
                localVolume.asMutable().update { it.copy(muted = false) }
            }
            is PlayerSettingCommand.StartCommand -> {
                // Clears only the remote muted flag; the level is untouched.
                remoteVolume.asMutable().update { it.copy(muted = false) }
            }
            is PlayerSettingCommand.SetForwardTargetBufferLevel -> {
                // Zero or a negative level is ignored entirely, thresholds included.
                if (action.level > 0.0) {
                    forwardTargetBufferLevel.asMutable().update { action.level }

                    // Thresholds above the new ceiling are lowered, but they are never raised when
                    // the ceiling grows. For example, a level of 2 gives a ceiling of 1.5, so a
                    // startup threshold of 2.5 drops to 1.5.
                    if (startupThreshold.value > clampedForwardTargetBufferLevel) {
                        startupThreshold.asMutable().update { clampedForwardTargetBufferLevel }
                    }
                    if (restartThreshold.value > clampedForwardTargetBufferLevel) {
                        restartThreshold.asMutable().update { clampedForwardTargetBufferLevel }
                    }
                }
            }
            is PlayerSettingCommand.SetStartupThreshold -> {
                startupThreshold.asMutable().update {
                    // With a forward level of 2, a threshold of 3 becomes 1.5 and -1 becomes 0.
                    action.threshold.coerceIn(0.0, clampedForwardTargetBufferLevel)
                }
            }
            is PlayerSettingCommand.SetRestartThreshold -> {
                restartThreshold.asMutable().update {
                    // Clamped like the startup threshold, against the same ceiling.
                    action.threshold.coerceIn(0.0, clampedForwardTargetBufferLevel)
                }
            }
            is PlayerSettingCommand.SetBackwardTargetBufferLevel -> {
                // Zero is accepted here, unlike the forward level; a negative level is dropped.
                if (action.level >= 0.0) {
                    backwardTargetBufferLevel.asMutable().update { action.level }
                }
            }
            is PlayerSettingCommand.SetAppInBackground -> {
                // Overwrites the flag with no validation.
                isAppInBackground.asMutable().update { action.isAppInBackground }
            }
            is PlayerSettingCommand.SetRemoteConnection -> {
                // Overwrites the connection; localOrRemoteVolume reads it to choose a volume.
                remoteConnection.asMutable().update { action.remoteConnection }
            }
            is PlayerSettingCommand.ResumeCommand -> {
                // Sets the private isDestroyed flag; no command in this dispatch sets it back to
                // false.
                isDestroyed.asMutable().update { true }
            }
        }
    }
}
