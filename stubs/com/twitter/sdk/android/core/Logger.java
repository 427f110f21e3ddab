// Stand-in for Twitter Kit's Logger: the debug log the tweet UI writes failures to.
package com.twitter.sdk.android.core;

public interface Logger {
    void d(String tag, String text, Throwable throwable);
}
