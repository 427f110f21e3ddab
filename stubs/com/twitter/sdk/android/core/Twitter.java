// Stand-in for Twitter Kit's Twitter entry point (com.twitter.sdk.android.core.Twitter): keeps the
// configuration that initialize() is given and hands out its context and logger.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private static volatile Twitter instance;

    private final TwitterConfig config;
    private final Logger logger;

    private Twitter(TwitterConfig config) {
        this.config = config;
        this.logger = new DefaultLogger(config.debug);
    }

    public static void initialize(TwitterConfig config) {
        synchronized (Twitter.class) {
            if (instance == null) {
                instance = new Twitter(config);
            }
        }
    }

    public static Twitter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    public static Logger getLogger() {
        return instance == null ? new DefaultLogger(false) : instance.logger;
    }

    public TwitterAuthConfig getTwitterAuthConfig() {
        return config.authConfig;
    }

    /**
     * The component is ignored and the stored application context comes back as is; Twitter Kit
     * returns a per-component context wrapper.
     */
    public Context getContext(String component) {
        return config.context;
    }

    static class DefaultLogger implements Logger {
        private final boolean debug;

        DefaultLogger(boolean debug) {
            this.debug = debug;
        }

        @Override
        public void d(String tag, String text, Throwable throwable) {
            if (debug) {
                android.util.Log.d(tag, text, throwable);
            }
        }
    }
}
