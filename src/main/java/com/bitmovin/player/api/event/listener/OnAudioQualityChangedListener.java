package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AudioQualityChangedEvent;

/**
 * The audio quality has been changed.
 */
public interface OnAudioQualityChangedListener extends EventListener<AudioQualityChangedEvent> {

    /**
     * Event type differs from the playback-quality listener despite the identical description.
     */
    void onAudioQualityChanged(AudioQualityChangedEvent event);
}
