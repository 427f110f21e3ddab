package com.bitmovin.player.api.event.data;

/**
 * This event is fired when the player is muted.
 */
public class MutedEvent extends BitmovinPlayerEvent {
}
