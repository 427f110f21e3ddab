/*
 * Contract for managing offline content: attaching a nullable listener, building download requests
 * and DRM license URLs from options, reporting download or suspend state, and release.
 */
package com.bitmovin.player.download2;

import androidx.annotation.Nullable;

import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import com.google.android.exoplayer2.offline.DownloadRequest;

import java.util.List;

public interface OfflineManager {

    /**
     * Passing null is allowed by the annotation, for example to detach a listener.
     */
    void setListener(@Nullable OfflineListener offlineListener);

    List<DownloadRequest> createDownloadRequests(OfflineContentOptions options);

    boolean isDownloading();

    boolean isSuspended();

    List<String> getDrmLicenseUrls(OfflineContentOptions options);

    OfflineContentOptions getOptions();

    void release();
}
