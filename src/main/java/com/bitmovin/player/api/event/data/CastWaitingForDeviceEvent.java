package com.bitmovin.player.api.event.data;

/**
 * Occurs when the cast session is waiting for the cast device to get ready
 * meaning the player instance on the device is not ready yet, but we want to reconnect
 * to the last running session.
 */
public class CastWaitingForDeviceEvent extends BitmovinPlayerEvent {

    public CastPayload castPayload;

    /**
     * The timestamp is read from getTimestamp() once, here, and copied into the payload as a long.
     */
    public CastWaitingForDeviceEvent(String deviceName, double currentTime) {
        castPayload = new CastPayload(getTimestamp(), currentTime, deviceName);
    }

    /**
     * The object which holds the payload of the current state (the last running session)
     */
    public CastPayload getCastPayload() {
        return castPayload;
    }

    public static class CastPayload {
        public double currentTime;
        public String deviceName;
        public long timestamp;
        /**
         * Always "cast"; getType returns this fixed value for every payload.
         */
        public final String type = "cast";

        /**
         * Parameter order differs from the outer constructor: timestamp, then time, then device
         * name.
         */
        public CastPayload(long timestamp, double currentTime, String deviceName) {
            this.currentTime = currentTime;
            this.deviceName = deviceName;
            this.timestamp = timestamp;
        }

        /**
         * @return the current time of the player (playback position)
         */
        public double getCurrentTime() {
            return currentTime;
        }

        /**
         * @return the name of the cast device (last used)
         */
        public String getDeviceName() {
            return deviceName;
        }

        /**
         * @return the timestamp of the event
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * @return the type of reconnecting event
         */
        public String getType() {
            return type;
        }
    }
}
