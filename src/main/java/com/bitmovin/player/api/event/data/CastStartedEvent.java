package com.bitmovin.player.api.event.data;

/**
 * Occurs when the cast session is started.
 */
public class CastStartedEvent extends BitmovinPlayerEvent {
    /**
     * Stored as given; null or empty names are not rejected.
     */
    public String deviceName;

    public CastStartedEvent(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The name of the cast device connected
     */
    public String getDeviceName() {
        return deviceName;
    }
}
