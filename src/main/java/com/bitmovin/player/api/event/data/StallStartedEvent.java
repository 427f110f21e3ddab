/*
 * Payload-free event with no fields, identified solely by its class, like StallEndedEvent.
 */
package com.bitmovin.player.api.event.data;

public class StallStartedEvent extends BitmovinPlayerEvent {
}
