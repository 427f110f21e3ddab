/*
 * Abstract base for a selectable media quality, described by id, label, bitrate and an optional
 * codec. equals and hashCode use the same four fields, so qualities that are equal by value also
 * hash alike. equals checks bitrate first, because an int comparison is the cheapest, and then
 * compares id, codec and label through NullSafeEquals.
 */
package com.bitmovin.player.config.quality;

import androidx.annotation.Nullable;

import com.bitmovin.player.util.compare.NullSafeEquals;

@SuppressWarnings("WeakerAccess")
public abstract class Quality {

    public int bitrate;

    @Nullable
    public String codec;

    public String id;

    public String label;

    /**
     * @hide
     */
    public Quality(String id, String label, int bitrate, @Nullable String codec) {
        this.id = id;
        this.label = label;
        this.bitrate = bitrate;
        this.codec = codec;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Quality)) {
            return false;
        }

        Quality quality = (Quality) o;
        if (bitrate != quality.bitrate) {
            return false;
        }

        if (!NullSafeEquals.areEqual(id, quality.id)) {
            return false;
        }

        if (!NullSafeEquals.areEqual(codec, quality.codec)) {
            return false;
        }

        return NullSafeEquals.areEqual(label, quality.label);
    }

    public int getBitrate() {
        return bitrate;
    }

    @Nullable
    public String getCodec() {
        return codec;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, and each step multiplies the running result by 31 before
        // adding the next field. For example, all-null strings with bitrate 500 give
        // 31*(31*(31*0+0)+0)+500 = 500.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (codec != null ? codec.hashCode() : 0);
        result = 31 * result + bitrate;
        return result;
    }
}
