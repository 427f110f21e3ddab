/*
 * Single-method callback type binding EventListener to AudioAddedEvent via onAudioAdded.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AudioAddedEvent;

public interface OnAudioAddedListener extends EventListener<AudioAddedEvent> {

    void onAudioAdded(AudioAddedEvent event);
}
