/*
 * Declares the environment values the player core reads; DefaultPlayerEnvironment fills them from
 * a Context and a PlayerConfig.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistOptions

internal interface PlayerEnvironment {
    val userAgent: String
    val platform: String
    val version: String
    val framework: String?
    val licenseUrl: String
    val packageName: String
    /**
     * The only mutable member, so the playlist options can be replaced after creation.
     */
    var playlistOptions: PlaylistOptions
    val liveWindowSeconds: Double
    val liveTimeShiftDepth: Double
    val bufferSize: Int
    val timeoutSeconds: Double
    val playerConfig: PlayerConfig
}
