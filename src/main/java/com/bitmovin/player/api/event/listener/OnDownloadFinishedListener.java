package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.DownloadFinishedEvent;

/**
 * Invoked when a download is finished.
 */
public interface OnDownloadFinishedListener extends EventListener<DownloadFinishedEvent> {

    /**
     * Lambda-compatible, since EventListener itself declares no methods.
     */
    void onDownloadFinished(DownloadFinishedEvent event);
}
