/*
 * Single-method callback type; implementers receive each DroppedVideoFramesEvent through
 * onDroppedVideoFrames.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.DroppedVideoFramesEvent;

public interface OnDroppedVideoFramesListener extends EventListener<DroppedVideoFramesEvent> {

    void onDroppedVideoFrames(DroppedVideoFramesEvent event);
}
