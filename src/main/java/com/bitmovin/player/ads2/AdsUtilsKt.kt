/*
 * Helpers shared by the IMA code: a lazily created logger, an event reporting that an ad item's
 * manifest is loading, and conversion of player settings into IMA rendering settings and companion
 * ad slots.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.CompanionAdContainer
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.scope.MimeType
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger by lazy { LoggerFactory.getLogger(ImaAdsController::class.java) }

internal fun imaLogger(): Logger = logger

internal fun notifyManifestLoad(adItem: AdItemController, eventEmitter: PlayerEventEmitter) {
    // The item's config is replaced before the event reads it, so AdManifestLoad carries this new
    // config with a null tag type and no break.
    adItem.adConfig = DefaultImaAdBreakConfig(adItem, null)
    eventEmitter.emit(PlayerEvent.AdManifestLoad(adItem.adConfig, null))
}

internal fun applyRenderingSettings(settings: AdsRenderingSettings, adUiElements: List<ImaUiElement>?) {
    // The accepted MIME types are always overwritten with these seven formats.
    settings.mimeTypes = listOf(
        MimeType.Dash.mimeType,
        MimeType.Hls.mimeType,
        MimeType.VideoMimeType.Mp4.mimeType,
        MimeType.VideoMimeType.WebM.mimeType,
        MimeType.VideoMimeType.H263.mimeType,
        MimeType.AudioMimeType.Mp4.mimeType,
        MimeType.AudioMimeType.Mpeg.mimeType,
    )
    // When no UI elements are configured, the existing UI elements in the settings are left as
    // they are.
    adUiElements?.let {
        settings.uiElements = it.map(::toUiElement).toSet()
    }
}

internal fun List<CompanionAdContainer>.toCompanionSlots() =
    mapNotNull { ImaSdkFactory.getInstance().createCompanionAdSlot()?.apply {
        container = it.container
        setSize(it.width, it.height)
    }}
