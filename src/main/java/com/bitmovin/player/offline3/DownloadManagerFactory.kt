package com.bitmovin.player.offline3

import android.content.Context
import com.google.android.exoplayer2.offline.DownloaderFactory
import com.google.android.exoplayer2.offline.WritableDownloadIndex
import java.io.File

/**
 * Creates a new [OfflineDownloadManager].
 */
@Suppress("FunctionName")
internal fun createDownloadManager(
  context: Context,
  downloadIndex: WritableDownloadIndex,
  downloaderFactory: DownloaderFactory,
  downloadStateFile: File,
  completedTaskCountFile: File,
  completedTaskWeightFile: File
): OfflineDownloadManager = OfflineDownloadManager(
  context,
  downloadIndex,
  downloaderFactory,
  downloadStateFile,
  completedTaskCountFile,
  completedTaskWeightFile
)
