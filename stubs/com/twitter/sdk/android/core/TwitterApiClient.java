// Stand-in for Twitter Kit's TwitterApiClient: the REST services for one session.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;
import com.twitter.sdk.android.core.services.FavoriteService;

public class TwitterApiClient extends e_2 {
    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return retrofit.create(AccountService.class);
    }

    /** The favorites (likes) service. */
    public FavoriteService e() {
        return retrofit.create(FavoriteService.class);
    }
}
