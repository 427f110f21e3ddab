// Stand-in for Twitter Kit's TwitterConfig: the settings Twitter.initialize() takes.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    final Context context;
    final boolean debug;
    final TwitterAuthConfig authConfig;

    private TwitterConfig(Context context, boolean debug, TwitterAuthConfig authConfig) {
        this.context = context;
        this.debug = debug;
        this.authConfig = authConfig;
    }

    public static class Builder {
        private final Context context;
        private boolean debug;
        private TwitterAuthConfig authConfig;

        public Builder(Context context) {
            // A null context fails here with NullPointerException rather than Twitter Kit's
            // IllegalArgumentException.
            this.context = context.getApplicationContext();
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(context, debug, authConfig);
        }
    }
}
