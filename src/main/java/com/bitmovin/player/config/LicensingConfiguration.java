package com.bitmovin.player.config;

import android.os.Parcel;

/**
 * A configuration for licensing specific settings.
 */

public class LicensingConfiguration extends Configuration {
    public static final Creator<LicensingConfiguration> CREATOR = new Creator<LicensingConfiguration>() {
        @Override
        public LicensingConfiguration createFromParcel(Parcel parcel) {
            return new LicensingConfiguration(parcel);
        }

        @Override
        public LicensingConfiguration[] newArray(int size) {
            return new LicensingConfiguration[size];
        }
    };

    /**
     * Defaults to 0; no range check is applied in the setter or when reading from a parcel.
     */
    public int delay = 0;

    /**
     * Creates a new licensing configuration from a {@link Parcel}.
     *
     * @param parcel The source {@link Parcel}.
     */
    public LicensingConfiguration(Parcel parcel) {
        super(parcel);
        // Reads the single int written by writeToParcel; both sides must stay in step if fields
        // are added.
        delay = parcel.readInt();
    }

    /**
     * Creates a new licensing configuration.
     */
    public LicensingConfiguration() {
        super();
    }

    /**
     * Returns the delay set by setDelay or read from the parcel.
     */
    public int getDelay () {
        return delay;
    }

    /**
     * Sets the licensing delay.
     *
     * @param delay The delay.
     */
    public void setDelay (int delay) {
        this.delay = delay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(delay);
    }
}
