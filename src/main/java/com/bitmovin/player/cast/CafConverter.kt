/*
 * Turns a source config and its remote-control settings into the pieces a Google Cast receiver is
 * given: the content URL, a MediaMetadata with title, subtitle and poster, and a custom-data
 * object holding DRM settings, source metadata and credential flags. The custom data is modelled
 * as a serializable class and only turned into an org.json JSONObject on request, through the
 * nullable json property. DRM settings are matched to a content protection system by ExoPlayer
 * UUID, and ClearKey keys travel inside the license URL field as a base64 data URI. All functions
 * are stateless and can be called in any order.
 */
package com.bitmovin.player.cast

import android.net.Uri
import com.bitmovin.player.api.casting.GoogleCastMediaType
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.casting.data.caf.CafDrmConfig
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.casting.data.caf.MediaInfoCustomData
import com.bitmovin.player.drm3.ContentProtectionSystem
import com.bitmovin.player.json.JsonProvider
import com.bitmovin.player.scope.encodeBase64
import com.bitmovin.player.scope.toJwk
import com.google.android.exoplayer2.C
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import org.json.JSONObject

internal fun sourceUrl(
    config: SourceConfig,
): String {
    return config.extractUrl()
}

private fun SourceConfig.extractUrl(): String = url

/**
 * @returns CAF [MediaInfo] CustomData
 */
internal fun SourceConfig.toMediaInfoCustomData(
    remoteControlConfig: RemoteControlConfig,
): MediaInfoCustomData {
    return buildCustomData(
        remoteControlConfig = remoteControlConfig,
    )
}

/**
 * @returns CAF [MediaInfo] CustomData [JSONObject] or null if the [MediaInfoCustomData] is null.
 */
internal val MediaInfoCustomData?.json: JSONObject?
    get() {
        // A null receiver maps to null, so callers can pass optional custom data straight through.
        if (this == null) return null

        // The kotlinx serializer writes a string that is parsed again, because the result must be
        // an org.json object rather than a kotlinx JsonElement.
        val data = JsonProvider.json.encodeToString(this)
        return JSONObject(data)
    }

internal fun SourceConfig.toMediaMetadata(
    googleCastMediaType: GoogleCastMediaType,
): MediaMetadata = buildMediaMetadata(
    sourceConfig = this,
    mediaType = googleCastMediaType,
)

private fun SourceConfig.buildCustomData(
    remoteControlConfig: RemoteControlConfig,
): MediaInfoCustomData {
    // A source without DRM yields a null drmConfig, while the three credential flags are always
    // copied from the remote-control config.
    return MediaInfoCustomData(
        drmConfig = drmConfig?.toCafDrmConfig(
            shouldSendCredentials = remoteControlConfig.sendDrmLicenseRequestsWithCredentials,
        ),
        metadata = metadata,
        options = CafSourceOptions(
            shouldSendCredentialsWithSegmentRequests = remoteControlConfig.sendSegmentRequestsWithCredentials,
            shouldSendCredentialsWithManifestRequest = remoteControlConfig.sendManifestRequestsWithCredentials,
        ),
    )
}

private fun buildMediaMetadata(
    sourceConfig: SourceConfig,
    mediaType: GoogleCastMediaType,
): MediaMetadata {
    // Each GoogleCastMediaType maps to its Cast constant through the code property below.
    return MediaMetadata(mediaType.code).apply {
        // A missing title or description is stored as an empty string rather than being left out.
        putString(MediaMetadata.KEY_TITLE, sourceConfig.title.orEmpty())
        putString(MediaMetadata.KEY_SUBTITLE, sourceConfig.description.orEmpty())

        // Add poster as WebImage.
        sourceConfig.posterSource?.let { url ->
            addImage(WebImage(Uri.parse(url)))
        }
    }
}

/**
 * Builds {"keys":[...]} with one JWK per ClearKey entry, so two entries give a two-element array,
 * then base64-encodes it after the data-URI prefix.
 */
private fun toDataUri(clearKeyConfig: ClearKeyConfig): String {
    // clearkey config is passed as a data URI in place of the license URL
    val json = buildJsonObject {
        putJsonArray("keys") {
            clearKeyConfig.entries.forEach { entry ->
                add(entry.toJwk(keysPrefix = ""))
            }
        }
    }

    // toByteArray with no argument encodes as UTF-8.
    val base64EncodedValue = json.toString().toByteArray().encodeBase64()
    return "data:application/json;base64,$base64EncodedValue"
}

private fun DrmConfig.toCafDrmConfig(shouldSendCredentials: Boolean): CafDrmConfig {
    // A UUID other than Widevine, ClearKey or PlayReady throws, and this exception escapes
    // toMediaInfoCustomData.
    val contentProtectionSystem = when (uuid) {
        C.WIDEVINE_UUID -> ContentProtectionSystem.Widevine
        C.CLEARKEY_UUID -> ContentProtectionSystem.Clearkey
        C.PLAYREADY_UUID -> ContentProtectionSystem.Playready
        else -> throw IllegalArgumentException("Unknown DRM system: ${this.uuid}")
    }

    // Null header keys are dropped and null header values become empty strings, so the receiver
    // only sees non-null pairs.
    return CafDrmConfig(
        drmSystem = contentProtectionSystem,
        licenseUrl = when (this) {
            is ClearKeyConfig -> toDataUri(this)
            else -> licenseUrl ?: ""
        },
        headers = httpHeaders
            ?.filterKeys { it != null }
            ?.mapValues { it.value ?: "" }
            ?: emptyMap(),
        shouldSendCredentialsInLicenseRequest = shouldSendCredentials,
    )
}

/**
 * The when has no else branch, so a new enum value must get a mapping here before the code
 * compiles.
 */
private val GoogleCastMediaType.code: Int
    get() = when (this) {
        GoogleCastMediaType.Generic ->
            MediaMetadata.MEDIA_TYPE_GENERIC
        GoogleCastMediaType.Movie ->
            MediaMetadata.MEDIA_TYPE_MOVIE
        GoogleCastMediaType.TvShow ->
            MediaMetadata.MEDIA_TYPE_TV_SHOW
        GoogleCastMediaType.MusicTrack ->
            MediaMetadata.MEDIA_TYPE_MUSIC_TRACK
    }
