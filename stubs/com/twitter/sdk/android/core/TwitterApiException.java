// Stand-in for Twitter Kit's TwitterApiException: the API answered with an error status;
// getErrorCode() is the API's error code read from the body ({"errors":[{"code":n}]}), 0 when the
// body has none.
package com.twitter.sdk.android.core;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class TwitterApiException extends TwitterException {
    private final int errorCode;
    private final Response<?> response;

    public TwitterApiException(Response<?> response) {
        super("HTTP request failed, Status: " + response.code());
        this.response = response;
        this.errorCode = readErrorCode(response);
    }

    /** The API error code. */
    public int getErrorCode() {
        return errorCode;
    }

    public int getStatusCode() {
        return response.code();
    }

    private static int readErrorCode(Response<?> response) {
        try {
            if (response.errorBody() == null) {
                return 0;
            }
            JSONArray errors = new JSONObject(response.errorBody().string()).optJSONArray("errors");
            return errors == null || errors.length() == 0 ? 0 : errors.getJSONObject(0).optInt("code");
        } catch (Exception e) {
            return 0;
        }
    }
}
