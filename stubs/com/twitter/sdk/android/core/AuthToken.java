// Stand-in for Twitter Kit's AuthToken: the token a session carries.
package com.twitter.sdk.android.core;

public abstract class AuthToken {
    protected final long createdAt;

    protected AuthToken() {
        this.createdAt = System.currentTimeMillis();
    }
}
