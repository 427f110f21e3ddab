package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AudioDownloadQualityChangedEvent;

/**
 * The audio download quality has been changed.
 */
public interface OnAudioDownloadQualityChangedListener extends EventListener<AudioDownloadQualityChangedEvent> {

    /**
     * Separate from the playback-quality listener; each receives only its own event type.
     */
    void onAudioDownloadQualityChanged(AudioDownloadQualityChangedEvent event);
}
