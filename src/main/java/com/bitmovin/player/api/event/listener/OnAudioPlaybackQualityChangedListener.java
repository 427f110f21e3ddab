/*
 * Single-method callback type binding EventListener to AudioPlaybackQualityChangedEvent.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AudioPlaybackQualityChangedEvent;

/**
 * The audio quality has been changed.
 */
public interface OnAudioPlaybackQualityChangedListener extends EventListener<AudioPlaybackQualityChangedEvent> {

    /**
     * Implementers get the event object whose type parameterizes this interface.
     */
    void onAudioPlaybackQualityChanged(AudioPlaybackQualityChangedEvent event);
}
