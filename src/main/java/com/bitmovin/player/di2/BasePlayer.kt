/*
 * Describes a holder that exposes a Player and a Playlist.Factory; its own factory builds one from
 * a context, player configuration and license key.
 */
package com.bitmovin.player.di2

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.LicenseKey

internal interface BasePlayer {
    val playlistFactory: Playlist.Factory
    val player: Player

    interface Factory {
        fun create(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKey: LicenseKey
        ): BasePlayer
    }
}
