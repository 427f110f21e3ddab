/*
 * Reads PlayerView attributes from layout XML and copies them onto an existing PlayerConfig, and
 * separately reports whether the view should create a player. Both entry points obtain a
 * TypedArray from the same styleable and recycle it in a finally block, so it is returned even
 * when a read throws. Playback flags fall back to their current config values. Style strings are
 * only written when the attribute is set. As a result, XML attributes that are not set leave the
 * config unchanged.
 */
package com.bitmovin.player.scope

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.core.R

/**
 * Configures player attributes from layout XML
 */
fun applyAttributes(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    playerConfig: PlayerConfig
) {
    // defStyle is passed as the default style attribute, and 0 as the default style resource,
    // meaning none.
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.PlayerView, defStyle, 0)

    try {
        applyPlaybackAttributes(attributes, playerConfig.playbackConfig)
        applyStyleAttributes(attributes, playerConfig.styleConfig)
    } finally {
        attributes.recycle()
    }
}

private fun applyStyleAttributes(attributes: TypedArray, styleConfig: StyleConfig) {
    val playerUiCss = attributes.getString(R.styleable.PlayerView_style_playerUiCss)
    val playerUiJs = attributes.getString(R.styleable.PlayerView_style_playerUiJs)
    val supplementalPlayerUiCss = attributes.getString(R.styleable.PlayerView_style_supplementalPlayerUiCss)

    if (playerUiCss != null) { styleConfig.playerUiCss = playerUiCss }
    if (playerUiJs != null) { styleConfig.playerUiJs = playerUiJs }
    if (supplementalPlayerUiCss != null) { styleConfig.supplementalPlayerUiCss = supplementalPlayerUiCss }
}

private fun applyPlaybackAttributes(attributes: TypedArray, playbackConfig: PlaybackConfig) {
    playbackConfig.isAutoplayEnabled = attributes.getBoolean(
        R.styleable.PlayerView_playback_isAutoPlay,
        playbackConfig.isAutoplayEnabled
    )
    playbackConfig.isTimeShiftEnabled = attributes.getBoolean(
        R.styleable.PlayerView_playback_isTimeShiftEnabled,
        playbackConfig.isTimeShiftEnabled
    )
    playbackConfig.isMuted = attributes.getBoolean(
        R.styleable.PlayerView_playback_isMuted,
        playbackConfig.isMuted
    )
}

fun shouldInitializePlayer(context: Context, attrs: AttributeSet?, defStyle: Int): Boolean {
    val attributes: TypedArray = context.obtainStyledAttributes(
        attrs,
        R.styleable.PlayerView,
        defStyle,
        0
    )

    try {
        // The player is initialized unless the layout sets initialize_player to false.
        return attributes.getBoolean(R.styleable.PlayerView_initialize_player, true)
    } finally {
        attributes.recycle()
    }
}
