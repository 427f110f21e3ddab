package com.bitmovin.player.offline;

import com.bitmovin.player.api.event.data.ErrorEvent;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.offline.options.OfflineContentOptions;

/**
 * Listener for offline content events.
 */
public interface OfflineContentManagerListener {

    /**
     * Called when the download of content has been suspended.
     */
    void onSuspended(SourceItem sourceItem);

    /**
     * Called when the download of content has been resumed.
     */
    void onResumed(SourceItem sourceItem);

    /**
     * Called when the offline content options are available.
     *
     * @param sourceItem SourceItem for which the offline content has been processed
     * @param offlineContentOptions processed offline content options
     */
    void onOptionsAvailable(SourceItem sourceItem, OfflineContentOptions offlineContentOptions);

    /**
     * Reports the progress of a download.
     *
     * @param progress progress of the download
     */
    void onProgress(SourceItem sourceItem, float progress);

    /**
     * Called when the download has completed.
     *
     * @param sourceItem           SourceItem for which the offline content has been processed
     * @param completedOptions the completed offline content options
     */
    void onCompleted(SourceItem sourceItem, OfflineContentOptions completedOptions);

    /**
     * Returns an error if something went wrong.
     *
     * @param sourceItem SourceItem for which the offline content has been processed
     * @param errorEvent error data
     */
    void onError(SourceItem sourceItem, ErrorEvent errorEvent);

    /**
     * Called when the DRM license for the given content item was updated.
     *
     * @param sourceItem SourceItem for which the offline content has been processed
     */
    void onDrmLicenseUpdated(SourceItem sourceItem);
}
