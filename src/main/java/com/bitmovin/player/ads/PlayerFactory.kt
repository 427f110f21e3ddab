/*
 * Builds a PlayerWrapper around a player that LicenseKeyProvider creates from the given context
 * and config.
 */
package com.bitmovin.player.ads

import android.content.Context

import com.bitmovin.player.api.PlayerConfig

internal object PlayerFactory {
    fun create(context: Context, playerConfig: PlayerConfig): PlayerWrapper =
        PlayerWrapper(LicenseKeyProvider.createPlayer(context, playerConfig, true))
}
