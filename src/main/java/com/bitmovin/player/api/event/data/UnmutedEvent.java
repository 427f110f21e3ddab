/*
 * Marker event that carries no data; listeners react to its type alone.
 */
package com.bitmovin.player.api.event.data;

public class UnmutedEvent extends BitmovinPlayerEvent {
}
