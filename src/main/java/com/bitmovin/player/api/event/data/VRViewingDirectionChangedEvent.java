package com.bitmovin.player.api.event.data;

/**
 * Event that's triggered when the VR viewing direction changed.
 */
public class VRViewingDirectionChangedEvent extends BitmovinPlayerEvent {
}
