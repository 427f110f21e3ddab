package com.bitmovin.player.config.vr;

import android.os.Parcel;
import android.os.Parcelable;

import com.bitmovin.player.config.Configuration;
import com.google.gson.annotations.SerializedName;

import external.common.util.checks.NullChecks;

/**
 * VR configuration
 */
@SuppressWarnings("WeakerAccess")
public class VRConfiguration extends Configuration {

    /**
     * @hide
     */
    public static final Parcelable.Creator<VRConfiguration> CREATOR = new Parcelable.Creator<VRConfiguration>() {
        public VRConfiguration createFromParcel(Parcel in) {
            return new VRConfiguration(in);
        }

        public VRConfiguration[] newArray(int size) {
            return new VRConfiguration[size];
        }
    };

    /**
     * These keys set the JSON field names. Renaming a Java field is harmless, but changing a key
     * changes the serialized format.
     */
    @SerializedName("contentType")
    public VRContentType vrContentType = VRContentType.NONE;

    @SerializedName("stereo")
    public boolean stereo = false;

    @SerializedName("startPosition")
    public double startPosition = 0.0;

    @SerializedName("viewingDirectionChangeEventInterval")
    public double viewingDirectionChangeEventInterval = 0.25;

    @SerializedName("viewingDirectionChangeThreshold")
    public double viewingDirectionChangeThreshold = 5.0;

    @SerializedName("viewingWindow")
    public VRViewingWindowConfiguration viewingWindow = new VRViewingWindowConfiguration();

    /**
     * Gets the start position when starting playback
     *
     * @return The start position
     */
    public double getStartPosition() {
        return startPosition;
    }

    /**
     * Gets the interval at which viewing direction change events are triggered.
     */
    public double getViewingDirectionChangeEventInterval() {
        return viewingDirectionChangeEventInterval;
    }

    /**
     * Gets the viewing direction change threshold.
     */
    public double getViewingDirectionChangeThreshold() {
        return viewingDirectionChangeThreshold;
    }

    /**
     * Gets the viewing window configuration
     *
     * @return the viewing window configuration
     */
    public VRViewingWindowConfiguration getViewingWindow() {
        return viewingWindow;
    }

    /**
     * Gets the VR type
     */
    public VRContentType getVrContentType() {
        return vrContentType;
    }

    /**
     * Indicates whether the stereo mode is enabled or not
     */
    public boolean isStereo() {
        return stereo;
    }

    /**
     * Sets the start position when starting playback
     */
    public void setStartPosition(double startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * Enables or disables the stereo mode
     */
    public void setStereo(boolean stereo) {
        this.stereo = stereo;
    }

    /**
     * Sets the interval at which viewing direction change events are triggered.
     */
    public void setViewingDirectionChangeEventInterval(double viewingDirectionChangeEventInterval) {
        this.viewingDirectionChangeEventInterval = viewingDirectionChangeEventInterval;
    }

    /**
     * Sets the viewing direction change threshold.
     */
    public void setViewingDirectionChangeThreshold(double viewingDirectionChangeThreshold) {
        this.viewingDirectionChangeThreshold = viewingDirectionChangeThreshold;
    }

    /**
     * Sets the viewing window configuration
     */
    public void setViewingWindow(VRViewingWindowConfiguration viewingWindow) {
        // Null is rejected here.
        NullChecks.checkNotNull(viewingWindow);
        this.viewingWindow = viewingWindow;
    }

    /**
     * Sets the VR type
     */
    public void setVrContentType(VRContentType vrContentType) {
        NullChecks.checkNotNull(vrContentType);
        this.vrContentType = vrContentType;
    }

    /**
     * @hide
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in VRConfiguration(Parcel). The stereo flag
        // goes as one byte, 1 or 0.
        dest.writeParcelable(vrContentType, flags);
        dest.writeByte((byte) (stereo ? 1 : 0));
        dest.writeDouble(startPosition);
        dest.writeDouble(viewingDirectionChangeEventInterval);
        dest.writeDouble(viewingDirectionChangeThreshold);
        dest.writeParcelable(viewingWindow, flags);
    }

    public VRConfiguration() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes; any byte other than 1 reads as false for
     * stereo.
     */
    public VRConfiguration(Parcel in) {
        super(in);
        vrContentType = in.readParcelable(VRContentType.class.getClassLoader());
        stereo = in.readByte() == 1;
        startPosition = in.readDouble();
        viewingDirectionChangeEventInterval = in.readDouble();
        viewingDirectionChangeThreshold = in.readDouble();
        viewingWindow = in.readParcelable(VRViewingWindowConfiguration.class.getClassLoader());
    }
}
