// Stand-in for Twitter Kit's TwitterApiClient: the REST services for one session (Retrofit on the
// REST API).
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;
import com.twitter.sdk.android.core.services.FavoriteService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    static final String API_BASE_URL = "https://api.twitter.com/";

    private final TwitterSession session;
    protected final Retrofit retrofit;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
        // Requests go out unsigned, since the session is not used; Twitter Kit's client signs each
        // with the session's OAuth token.
        retrofit = new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public AccountService getAccountService() {
        return retrofit.create(AccountService.class);
    }

    /** The favorites (likes) service. */
    public FavoriteService getFavoriteService() {
        return retrofit.create(FavoriteService.class);
    }
}
