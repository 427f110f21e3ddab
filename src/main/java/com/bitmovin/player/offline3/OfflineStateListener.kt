package com.bitmovin.player.offline3

/**
 * Listener for changes to offline state.
 */
internal interface OfflineStateListener {
  /**
   * Called when the download manager has been suspended after pauseDownloads.
   */
  fun onSuspended()

  /**
   * Called when the download manager has been resumed after resumeDownloads.
   */
  fun onResumed()
}
