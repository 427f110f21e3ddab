/*
 * Payload-free event that listeners can tell apart from other events only by its type.
 */
package com.bitmovin.player.api.event.data;

public class StallEndedEvent extends BitmovinPlayerEvent {
}
