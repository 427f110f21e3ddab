/*
 * Marker event that carries no data of its own; only its class identifies it.
 */
package com.bitmovin.player.api.event.data;

public class SourceUnloadedEvent extends BitmovinPlayerEvent {
}
