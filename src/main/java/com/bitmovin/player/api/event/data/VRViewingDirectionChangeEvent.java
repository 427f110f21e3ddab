package com.bitmovin.player.api.event.data;

/**
 * Event that's triggered during VR viewing direction changes.
 */
public class VRViewingDirectionChangeEvent extends BitmovinPlayerEvent {
}
