// Stand-in for Twitter Kit's GuestAuthToken: an app bearer token with the guest token beside it.
package com.twitter.sdk.android.core.internal.oauth;

import com.twitter.sdk.android.core.AuthToken;

public class GuestAuthToken extends AuthToken {
    private final String tokenType;
    private final String accessToken;
    private final String guestToken;

    public GuestAuthToken(String tokenType, String accessToken, String guestToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.guestToken = guestToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getGuestToken() {
        return guestToken;
    }
}
