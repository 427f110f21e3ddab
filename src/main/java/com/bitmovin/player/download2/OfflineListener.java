/*
 * Callback contract for an offline download: start, float progress, completion, suspension,
 * resumption, and errors with a code plus optional message and exception.
 */
package com.bitmovin.player.download2;

import androidx.annotation.Nullable;

import com.bitmovin.player.api.deficiency.OfflineErrorCode;

public interface OfflineListener {

    void onStarted();

    void onError(OfflineErrorCode offlineErrorCode, @Nullable String message, @Nullable Exception exception);

    void onProgress(float progress);

    void onCompleted();

    void onSuspended();

    void onResumed();
}
