/*
 * Maps the type of a stream element in an SsManifest to an HTTP request type, reading
 * streamElements directly by index.
 */
package com.bitmovin.player.smoothstreaming

import com.bitmovin.player.loading.toHttpRequestType
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest

internal fun SsManifest.getRequestType(streamElementIndex: Int) =
    getRequestTypeAt(streamElementIndex)

private fun SsManifest.getRequestTypeAt(index: Int) =
    getStreamType(index).toHttpRequestType()

private fun SsManifest.getStreamType(index: Int) =
    streamElements[index].type
