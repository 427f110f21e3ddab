/*
 * Mutable record of one HTTP request, filled in step by step by the code that runs it. A new
 * record counts as successful until setSuccess(false), starts with zero bytes and response code 0,
 * and has no end time.
 */
package com.bitmovin.player.datasource;

import com.bitmovin.player.api.network.HttpRequestType;

public class RequestMetrics {

    private HttpRequestType requestType;
    private String url;
    private String contentType;
    private int responseCode;
    private long startTimeMs;
    private long endTimeMs;
    private long bytesTransferred;
    private boolean success;

    public RequestMetrics(HttpRequestType requestType, String url, long startTimeMs) {
        this.requestType = requestType;
        this.url = url;
        this.startTimeMs = startTimeMs;
        this.success = true;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getContentType() {
        return contentType;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public HttpRequestType getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEndTimeMs(long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    /**
     * Only meaningful after setEndTimeMs. Before that, endTimeMs is 0, so a start of 1000 gives
     * -1000.
     */
    public long getDurationMs() {
        return this.endTimeMs - this.startTimeMs;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    /**
     * Adds to the running total; for example, 100 and then 50 gives 150.
     */
    public void addBytesTransferred(int bytesTransferred) {
        this.bytesTransferred += bytesTransferred;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
