package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when the playback has finished.
 */
public class PlaybackFinishedEvent extends BitmovinPlayerEvent {
    /**
     * No payload; the event type alone signals the end.
     */
    public PlaybackFinishedEvent() {
        super();
    }
}
