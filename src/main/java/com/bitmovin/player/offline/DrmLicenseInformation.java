package com.bitmovin.player.offline;

/**
 * Contains information about the DRM license.
 */
public class DrmLicenseInformation {
    /**
     * Both durations are stored exactly as passed in, with no unit conversion and no range or sign
     * check.
     */
    public long licenseDuration;
    public long playbackDuration;

    public DrmLicenseInformation(long licenseDuration, long playbackDuration) {
        this.licenseDuration = licenseDuration;
        this.playbackDuration = playbackDuration;
    }

    /**
     * The amount of time a DRM license is valid.
     *
     * @return the duration the DRM license is valid
     */
    public long getLicenseDuration() {
        return licenseDuration;
    }

    /**
     * The amount of time the content can be played back with the DRM license.
     *
     * @return the duration the content can be played back with the DRM license
     */
    public long getPlaybackDuration() {
        return playbackDuration;
    }
}
