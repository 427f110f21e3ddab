/*
 * Payload-free event with no fields; only its type distinguishes it from others.
 */
package com.bitmovin.player.api.event.data;

public class TimeShiftedEvent extends BitmovinPlayerEvent {
}
