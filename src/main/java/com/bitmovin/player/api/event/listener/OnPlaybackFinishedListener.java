/*
 * Single-method callback type binding EventListener to PlaybackFinishedEvent via
 * onPlaybackFinished.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PlaybackFinishedEvent;

public interface OnPlaybackFinishedListener extends EventListener<PlaybackFinishedEvent> {

    void onPlaybackFinished(PlaybackFinishedEvent event);
}
