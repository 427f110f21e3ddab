package com.bitmovin.player.config.network;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.bitmovin.player.config.Configuration;

/**
 * Network configuration
 */
public class NetworkConfiguration extends Configuration {

    /**
     * @hide
     */
    public static final Parcelable.Creator<NetworkConfiguration> CREATOR = new Creator<NetworkConfiguration>() {
        // Reads nothing from the parcel, so a rebuilt instance always has no preprocessor
        // callback.
        public NetworkConfiguration createFromParcel(Parcel in) {
            return new NetworkConfiguration();
        }

        public NetworkConfiguration[] newArray(int size) {
            return new NetworkConfiguration[size];
        }
    };

    /**
     * Null means HTTP requests are sent without preprocessing.
     */
    public PreprocessHttpRequestCallback preprocessHttpRequestCallback = null;

    /**
     * Gets the preprocessor for HTTP requests.
     *
     * @return the preprocessor of HTTP requests, or null if none is set.
     */
    @Nullable
    public PreprocessHttpRequestCallback getPreprocessHttpRequestCallback() {
        return preprocessHttpRequestCallback;
    }

    /**
     * Sets a preprocessor for HTTP requests.
     */
    public void setPreprocessHttpRequestCallback(@Nullable PreprocessHttpRequestCallback preprocessHttpRequestCallback) {
        this.preprocessHttpRequestCallback = preprocessHttpRequestCallback;
    }

    /**
     * @hide
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
