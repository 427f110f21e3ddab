// Stand-in for Twitter Kit's TwitterAuthException: a call that needs a signed-in user had none.
package com.twitter.sdk.android.core;

public class TwitterAuthException extends TwitterException {
    public TwitterAuthException(String detailMessage) {
        super(detailMessage);
    }
}
