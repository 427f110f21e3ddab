/*
 * Supplies the player's environment values: most are fixed or computed once at construction, while
 * version, packageName and liveTimeShiftDepth are getters read on every access.
 */
package com.bitmovin.player.core

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistOptions
import com.bitmovin.player.scope.getOsVersion
import com.bitmovin.player.scope.hasReactNativePlayerView
import com.bitmovin.player.scope.hasReactNativeRootView

internal class DefaultPlayerEnvironment(
    private val context: Context,
    override val playerConfig: PlayerConfig,
) : PlayerEnvironment {
    /**
     * Built once from getDeviceType and getOsVersion joined by a colon, so a television UI mode
     * yields "tv:" followed by the OS version text.
     */
    override val userAgent: String = getDeviceType() + ":" + getOsVersion()

    override var playlistOptions: PlaylistOptions = PlaylistOptions()

    override val platform: String = "android"

    override val version: String
        get() = "3.34.0"

    /**
     * Checked in order, so a detected React Native player view wins over a root view; null when
     * neither is found.
     */
    override val framework =
        when {
            hasReactNativePlayerView() -> "react-native-vendor"
            hasReactNativeRootView() -> "react-native-other"
            else -> null
        }

    override val licenseUrl = "https://licensing.vendor.example/licensing"
    override val packageName: String
        get() = context.applicationContext.packageName

    override val liveWindowSeconds: Double = 30.0
    override val liveTimeShiftDepth: Double
        get() = playerConfig.liveConfig.minTimeShiftBufferDepth

    override val bufferSize: Int = 40000
    override val timeoutSeconds: Double = 10.0

    /**
     * The hardware feature check wins over the UI mode; a null UiModeManager, or any mode besides
     * television, car or watch, gives "generic".
     */
    fun getDeviceType(): String {
        if (context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
            return "firetv"
        }
        return when (
            (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?)?.currentModeType
        ) {
            Configuration.UI_MODE_TYPE_TELEVISION -> "tv"
            Configuration.UI_MODE_TYPE_CAR -> "car"
            Configuration.UI_MODE_TYPE_WATCH -> "watch"
            else -> "generic"
        }
    }
}
