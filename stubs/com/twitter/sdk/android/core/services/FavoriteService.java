// Stand-in for Twitter Kit's FavoriteService: likes and unlikes a tweet.
package com.twitter.sdk.android.core.services;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import com.twitter.sdk.android.core.models.Tweet;

public interface FavoriteService {
    @FormUrlEncoded
    @POST("/1.1/favorites/create.json")
    Call<Tweet> create(@Field("id") Long id, @Field("include_entities") Boolean includeEntities);

    @FormUrlEncoded
    @POST("/1.1/favorites/destroy.json")
    Call<Tweet> destroy(@Field("id") Long id, @Field("include_entities") Boolean includeEntities);
}
