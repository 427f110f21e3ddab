/*
 * Builds the Gson instance used to read remote content. Only @Expose fields are read or written,
 * and four type adapter factories are registered on it. The polymorphic factory picks a concrete
 * ContentEntity subclass from each JSON object's "__nodeType__" label. The two factories passed in
 * come from the caller, while the post-processing one is created fresh on each call. createGson is
 * the entry point; the other two methods only build factories and keep no state.
 */
package de.callemex.android.data.remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import de.callemex.android.data.remote.typeadapter.AdStatusProcessableTypeAdapterFactory
import de.callemex.android.data.remote.typeadapter.PostProcessableTypeAdapterFactory
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import de.callemex.android.data.remote.typeadapter.SubscriptionProcessableTypeAdapterFactory

class GsonModule {



    fun createPostProcessableFactory(): TypeAdapterFactory {
        return PostProcessableTypeAdapterFactory()
    }

    /**
     * Gson asks factories registered later first, so the ad status factory is consulted before the
     * post-processing, subscription and runtime type factories. Reordering these calls changes
     * which factory sees a type first.
     */
    fun createGson(subscriptionProcessableTypeAdapterFactory: SubscriptionProcessableTypeAdapterFactory,
                   adStatusProcessableTypeAdapterFactory: AdStatusProcessableTypeAdapterFactory): Gson {
        return GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapterFactory(createRuntimeTypeAdapterFactory())
                .registerTypeAdapterFactory(subscriptionProcessableTypeAdapterFactory)
                .registerTypeAdapterFactory(createPostProcessableFactory())
                .registerTypeAdapterFactory(adStatusProcessableTypeAdapterFactory)
                .create()
    }

    /**
     * Every label must be unique and map to one class, or registerSubtype throws
     * IllegalArgumentException. A JSON object whose "__nodeType__" value is missing or not listed
     * here fails with a JsonParseException. Labels are matched case-sensitively, so "CDATA" or
     * "aTeasers" must match the payload exactly.
     */
    fun createRuntimeTypeAdapterFactory(): RuntimeTypeAdapterFactory<*> {
        // add here all the tags
        return RuntimeTypeAdapterFactory
                .of(ContentEntity::class.java, "__nodeType__")
                .registerSubtype(NavigationEntity::class.java, "navigation")
                .registerSubtype(VideoTeaserEntity::class.java, "video")
                .registerSubtype(ArticleEntity::class.java, "article")
                .registerSubtype(StageEntity::class.java, "stage")
                .registerSubtype(RubricEntity::class.java, "rubrik")
                .registerSubtype(BannerEntity::class.java, "banner")
                .registerSubtype(LandeRixEntity::class.java, "landeRix")
                .registerSubtype(BreakingNewsEntity::class.java, "feedBreakingNews")
                .registerSubtype(TeaserEntity::class.java, "teaser")
                .registerSubtype(ATeaserEntity::class.java, "aTeaser")
                .registerSubtype(ATeaserWrapperEntity::class.java, "aTeasers")
                .registerSubtype(RemoteImagesEntity::class.java, "images")
                .registerSubtype(ImageEntity::class.java, "image")
                .registerSubtype(ImageGalleryEntity::class.java, "imageGallery")
                .registerSubtype(CharacterDataEntity::class.java, "CDATA")
                .registerSubtype(InfoElementEntity::class.java, "infoElement")
                .registerSubtype(ShortTextEntity::class.java, "shortText")
                .registerSubtype(LiveMessageEntity::class.java, "liveMessage")
                .registerSubtype(TeleTextEntity::class.java, "teletext")
                .registerSubtype(LegacyRecommendationContainerEntity::class.java, "outbrain")
                .registerSubtype(ImageArrayEntity::class.java, "multiImage")
                .registerSubtype(UnsupportedContentEntity::class.java, "UNSUPPORTED_CONTENT")
                .registerSubtype(SocialElementEntity::class.java, "socialElement")
                .registerSubtype(PlaceholderEntity::class.java, "placeholder")
                .registerSubtype(TableEntity::class.java, "table")
                .registerSubtype(TableHeaderCellEntity::class.java, "head")
                .registerSubtype(TableBodyEntity::class.java, "body")
                .registerSubtype(ParagraphEntity::class.java, "paragraph")
    }
}
