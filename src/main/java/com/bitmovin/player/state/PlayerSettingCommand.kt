/*
 * Lists the commands that can be dispatched as actions to change player settings: objects for
 * commands without arguments, and data classes carrying the level, threshold, volume, background
 * flag or connection state to apply.
 */
package com.bitmovin.player.state

import com.bitmovin.player.remote.ConnectionState

internal sealed class PlayerSettingCommand: Action() {
    object StartCommand: PlayerSettingCommand()
    object StopCommand: PlayerSettingCommand()
    object PauseCommand: PlayerSettingCommand()
    object ResumeCommand: PlayerSettingCommand()
    object ResetCommand: PlayerSettingCommand()
    data class SetBackwardTargetBufferLevel(val level: Double): PlayerSettingCommand()
    data class SetForwardTargetBufferLevel(val level: Double): PlayerSettingCommand()
    data class SetStartupThreshold(val threshold: Double): PlayerSettingCommand()
    data class SetRestartThreshold(val threshold: Double): PlayerSettingCommand()
    /**
     * No range is checked on the volume here; being a data class, two commands with the same
     * volume compare equal.
     */
    data class SetRemoteVolume(val volume: Int): PlayerSettingCommand()
    data class SetLocalVolume(val volume: Int): PlayerSettingCommand()
    data class SetAppInBackground(val isAppInBackground: Boolean): PlayerSettingCommand()
    data class SetRemoteConnection(val remoteConnection: ConnectionState): PlayerSettingCommand()
}
