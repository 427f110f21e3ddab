package com.bitmovin.player.api.event.data;

/**
 * This event is fired when the dvr window starts to exceed and segments get removed. This means that seeking in
 * certain ranges is not possible anymore.
 */
public class DvrWindowExceededEvent extends BitmovinPlayerEvent {
    /**
     * No payload; the range that became unseekable is not reported.
     */
    public DvrWindowExceededEvent() { }
}
