package com.bitmovin.player.api;

/**
 * Cast control. castVideo and castStop start and stop casting; isCastAvailable and isCasting query
 * state.
 */
public interface RemoteControlAPI {
    /**
     * Gets a boolean that describes if a cast device is reachable or not.
     *
     */
    boolean isCastAvailable();

    /**
     * Gets a boolean that describes if player is casting to a cast device or not.
     *
     */
    boolean isCasting();

    /**
     * Stops casting.
     */
    void castStop();

    /**
     * Triggers player to cast the video.
     */
    void castVideo();

}
