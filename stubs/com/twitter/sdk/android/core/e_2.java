// Stand-in for Twitter Kit's API client base (the tweet UI names it e_2): Retrofit on the REST API.
package com.twitter.sdk.android.core;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class e_2 {
    static final String API_BASE_URL = "https://api.twitter.com/";

    protected final Retrofit retrofit;

    protected e_2() {
        retrofit = new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
