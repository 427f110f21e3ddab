/*
 * Extends Quality with the frame rate and pixel dimensions of a video rendition. equals requires a
 * VideoQuality and the inherited match on id, label, bitrate and codec, and only then compares
 * width, height and frame rate. hashCode folds the same three extra fields onto the parent hash,
 * so the two methods stay consistent.
 */
package com.bitmovin.player.config.quality;

import androidx.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public class VideoQuality extends Quality {

    public float frameRate;
    public int height;
    public int width;

    /**
     * @hide
     */
    public VideoQuality(String id,
                        String label,
                        int bitrate,
                        @Nullable String codec,
                        float frameRate,
                        int width,
                        int height) {
        super(id, label, bitrate, codec);
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof VideoQuality)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        VideoQuality that = (VideoQuality) o;
        if (width != that.width) {
            return false;
        }

        if (height != that.height) {
            return false;
        }

        // Float.compare is used instead of ==, so NaN equals NaN here, and 0.0f and -0.0f count as
        // different.
        return Float.compare(frameRate, that.frameRate) == 0;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        // The != test is false for both +0.0f and -0.0f, so both add 0. Equal objects still hash
        // alike, even though equals tells those two zeros apart.
        result = 31 * result + (frameRate != +0.0f ? Float.floatToIntBits(frameRate) : 0);
        return result;
    }
}
