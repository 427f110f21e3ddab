// Stand-in for Twitter Kit's TwitterAuthConfig: the app's consumer key and secret.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        // Nulls pass here; Twitter Kit rejects them with IllegalArgumentException.
        this.consumerKey = consumerKey == null ? null : consumerKey.trim();
        this.consumerSecret = consumerSecret == null ? null : consumerSecret.trim();
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }
}
