package com.bitmovin.player.config.vr;

import android.os.Parcel;
import android.os.Parcelable;

import com.bitmovin.player.config.Configuration;
import com.google.gson.annotations.SerializedName;

/**
 * Yaw and pitch limits in degrees. The defaults cover the whole sphere: yaw 0 to 360 and pitch -90
 * to 90. The setters take any value, and nothing here keeps min at or below max.
 */
@SuppressWarnings("WeakerAccess")
public class VRViewingWindowConfiguration extends Configuration {

    public static final Parcelable.Creator<VRViewingWindowConfiguration> CREATOR =
            new Parcelable.Creator<VRViewingWindowConfiguration>() {
                public VRViewingWindowConfiguration createFromParcel(Parcel in) {
                    return new VRViewingWindowConfiguration(in);
                }

                public VRViewingWindowConfiguration[] newArray(int size) {
                    return new VRViewingWindowConfiguration[size];
                }
            };

    @SerializedName("maxPitch")
    public double maxPitch = 90.0;

    @SerializedName("maxYaw")
    public double maxYaw = 360.0;

    @SerializedName("minPitch")
    public double minPitch = -90.0;

    @SerializedName("minYaw")
    public double minYaw = 0.0;

    /**
     * Max pitch in degrees (the angle above the horizon).
     */
    public double getMaxPitch() {
        return maxPitch;
    }

    /**
     * Max yaw in degrees (default is full 360-degree viewing window).
     */
    public double getMaxYaw() {
        return maxYaw;
    }

    /**
     * Min pitch in degrees (the angle below the horizon).
     */
    public double getMinPitch() {
        return minPitch;
    }

    /**
     * Min yaw in degrees.
     */
    public double getMinYaw() {
        return minYaw;
    }

    /**
     * Max pitch in degrees (the angle above the horizon).
     */
    public void setMaxPitch(double maxPitch) {
        this.maxPitch = maxPitch;
    }

    /**
     * Max yaw in degrees (default is full 360-degree viewing window).
     */
    public void setMaxYaw(double maxYaw) {
        this.maxYaw = maxYaw;
    }

    /**
     * Min pitch in degrees (the angle below the horizon).
     */
    public void setMinPitch(double minPitch) {
        this.minPitch = minPitch;
    }

    /**
     * Min yaw in degrees.
     */
    public void setMinYaw(double minYaw) {
        this.minYaw = minYaw;
    }

    /**
     * @hide
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field order here must match the read order in the Parcel constructor: maxPitch, maxYaw,
        // minPitch, minYaw.
        parcel.writeDouble(maxPitch);
        parcel.writeDouble(maxYaw);
        parcel.writeDouble(minPitch);
        parcel.writeDouble(minYaw);
    }

    public VRViewingWindowConfiguration() {
    }

    public VRViewingWindowConfiguration(Parcel in) {
        super(in);
        maxPitch = in.readDouble();
        maxYaw = in.readDouble();
        minPitch = in.readDouble();
        minYaw = in.readDouble();
    }
}
