/*
 * Single-method callback type; implementers receive each CastPlaybackFinishedEvent through
 * onCastPlaybackFinished.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastPlaybackFinishedEvent;

public interface OnCastPlaybackFinishedListener extends EventListener<CastPlaybackFinishedEvent> {

    void onCastPlaybackFinished(CastPlaybackFinishedEvent event);
}
