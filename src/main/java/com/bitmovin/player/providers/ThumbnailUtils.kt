package com.bitmovin.player.providers

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.scope.toUri
import com.bitmovin.player.utils.toSeconds
import webvtt.WebvttCueInfo
import java.util.Locale

internal fun WebvttCueInfo.createThumbnail(trackUri: String): Thumbnail? = buildThumbnail(trackUri)

private fun WebvttCueInfo.buildThumbnail(trackUri: String): Thumbnail? {
    val thumbnailText = a.h
    // Blank cue text yields no thumbnail.
    if (thumbnailText.isNullOrBlank()) return null
    val thumbnailTextString = thumbnailText.toString()
    // Cue text is "<url>" or "<url>#<fragment>"; an empty fragment is appended when none is present
    val (url, fragment) = thumbnailTextString.split("#", limit = 2) + listOf("")
    var xPos = -1
    var yPos = -1
    var width = -1
    var height = -1
    // Fragment keys are single characters matched in order to comma separated values, e.g. "xywh=0,0,160,90"
    if (fragment.contains("=")) {
        val (key, values) = fragment.split("=", limit = 2)
        key
            .lowercase(Locale.getDefault())
            .toCharArray()
            .zip(values.split(","))
            .filter { it.second.toIntOrNull() != null }
            .forEach {
                when (it.first) {
                    'x' -> xPos = it.second.toInt()
                    'y' -> yPos = it.second.toInt()
                    'w' -> width = it.second.toInt()
                    'h' -> height = it.second.toInt()
                }
            }
    }
    val startTime = b.toSeconds()
    val endTime = c.toSeconds()
    val uri = url.toUri()
    // For a track at ".../t/thumbs.vtt", "a.jpg" resolves to ".../t/a.jpg".
    val resolvedUri = uri.resolveUri(trackUri.substringBeforeLast("/").toUri())

    return Thumbnail(
        startTime,
        endTime,
        xPos,
        yPos,
        width,
        height,
        resolvedUri,
        thumbnailTextString,
    )
}

// Relative thumbnail URLs are appended to the directory of the track
private fun Uri.resolveUri(baseUri: Uri): Uri {
    // Absolute URLs are returned unchanged.
    if (isAbsolute) return this

    return baseUri.buildUpon().appendEncodedPath(this@resolveUri.toString()).build()
}
