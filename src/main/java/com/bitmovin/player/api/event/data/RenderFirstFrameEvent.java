package com.bitmovin.player.api.event.data;

/**
 * This event is fired when the rendered first frame is visible on the screen (e.g. on the surface).
 */
public class RenderFirstFrameEvent extends BitmovinPlayerEvent {
    /**
     * No payload; the event type alone marks the first visible frame.
     */
    public RenderFirstFrameEvent() { }
}
