// Stand-in for the Amazon ads SDK's AdError: why a bid request failed.
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
