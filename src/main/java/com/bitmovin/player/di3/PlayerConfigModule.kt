/*
 * Turns a player configuration into a store by delegating to the store's own factory method,
 * without adding logic.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.state.PlayerStore2

abstract class PlayerConfigModule {
    companion object {
        fun createPlayerConfig(playerConfig: PlayerConfig): PlayerStore2 {
            return PlayerStore2.create(playerConfig)
        }
    }
}
