package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AudioChangedEvent;

/**
 * The audio track has been changed.
 */
public interface OnAudioChangedListener extends EventListener<AudioChangedEvent> {

    /**
     * Sole abstract method, so it can be supplied as a lambda.
     */
    void onAudioChanged(AudioChangedEvent event);
}
