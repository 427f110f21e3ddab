/*
 * Wraps the ways of building an ExoPlayer DownloadHelper for one source. Two of the functions
 * build a MediaItem from a URI and MIME type first; the other takes a prepared MediaItem and
 * optional MediaSource and passes them to the constructor unchanged.
 */
package com.bitmovin.player.offline3

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource

@Suppress("FunctionName")
internal fun createHelperForMediaItem(
  mediaItem: MediaItem,
  mediaSource: MediaSource?,
  trackSelectorParameters: DefaultTrackSelector.Parameters,
  rendererCapabilities: Array<RendererCapabilities>,
) = DownloadHelper(mediaItem, mediaSource, trackSelectorParameters, rendererCapabilities)

@Suppress("FunctionName")
internal fun createHelperWithDataSourceFactory(
  sourceUri: Uri,
  downloadType: String,
  context: Context,
  dataSourceFactory: DataSource.Factory,
): DownloadHelper {
  // Uses the caller's data source factory to load the manifest, and gives no DRM session manager
  // (the final null).
  return DownloadHelper.forMediaItem(
    MediaItem.Builder()
      .setUri(sourceUri)
      .setMimeType(downloadType)
      .build(),
    DownloadHelper.o,
    DefaultRenderersFactory(context),
    dataSourceFactory,
    null,
  )
}

@Suppress("FunctionName")
internal fun createHelper(
  sourceUri: Uri,
  downloadType: String,
  context: Context,
): DownloadHelper {
  // Only a context is passed with the item, so track-selection parameters and the other settings
  // are left to the library's defaults.
  return DownloadHelper.forMediaItem(
    context, MediaItem.Builder()
      .setUri(sourceUri)
      .setMimeType(downloadType)
      .build(),
  )
}
