/*
 * Extends BasePlayer without adding members; its factory builds one from a context, player
 * configuration and license key.
 */
package com.bitmovin.player.di2

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.LicenseKey

internal interface AdPlayer : BasePlayer {
    interface Factory {
        fun create(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKey: LicenseKey
        ): AdPlayer
    }
}
