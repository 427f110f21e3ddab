/*
 * Passes each progress callback from the cast framework's RemoteMediaClient straight to the
 * progressListener of the CastPlayerController given at construction, with position and duration
 * unchanged.
 */
package com.bitmovin.player.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastProgressListener implements RemoteMediaClient.ProgressListener {
    public final CastPlayerController sender;

    public CastProgressListener(CastPlayerController castPlayerController) {
        this.sender = castPlayerController;
    }

    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
        sender.progressListener.onProgressUpdated(progressMs, durationMs);
    }
}
