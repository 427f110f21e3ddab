package com.bitmovin.player.api.event.data;

import androidx.annotation.Nullable;

import com.bitmovin.player.config.network.HttpRequestType;

/**
 * This event is fired when a download has finished.
 */
public class DownloadFinishedEvent extends BitmovinPlayerEvent {

    public HttpRequestType downloadType;
    public String url;
    public String lastRedirectLocation;
    /**
     * Seconds, as a double: 0.25 means a quarter-second download.
     */
    public double downloadTime;
    public int httpStatus;
    /**
     * Bytes, held in a long, so sizes above 2 GiB fit.
     */
    public long size;
    /**
     * Passed in separately; it is not derived from httpStatus here.
     */
    public boolean success;

    /**
     * Only lastRedirectLocation is marked nullable; the other references are not checked either.
     */
    public DownloadFinishedEvent(HttpRequestType type, String url, @Nullable String lastRedirectLocation, double downloadTime, int
        httpStatus, long size, boolean success) {
        this.downloadType = type;
        this.url = url;
        this.lastRedirectLocation = lastRedirectLocation;
        this.downloadTime = downloadTime;
        this.httpStatus = httpStatus;
        this.size = size;
        this.success = success;
    }

    /**
     * Total time the download took in seconds.
     */
    public double getDownloadTime() {
        return downloadTime;
    }

    /**
     * Type of the download.
     */
    public HttpRequestType getDownloadType() {
        return downloadType;
    }

    /**
     * HTTP status of the download (200, 206, 404, 403 ...).
     */
    public int getHttpStatus() {
        return httpStatus;
    }

    /**
     * The last redirect location.
     */
    @Nullable
    public String getLastRedirectLocation() {
        return lastRedirectLocation;
    }

    /**
     * Size of the download in byte.
     */
    public long getSize() {
        return size;
    }

    /**
     * URL of the download.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The success of the download.
     */
    public boolean isSuccess() { return success; }
}
