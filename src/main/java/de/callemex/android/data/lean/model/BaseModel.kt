/*
 * Root type for the content nodes decoded from JSON with Jackson: the "type" property names the
 * entity class to build, so fields such as an article's children can be read as List<BaseModel>
 * and still hold videos, paragraphs, tables and so on. Every implementer must supply isValid, so
 * each node reports whether its required fields are present.
 */
package de.callemex.android.data.lean.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonSubTypes.Type
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeInfo.As
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id
import model.Validatable

/**
 * Unknown JSON fields are skipped rather than failing decoding, so extra fields on any node do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "type")
@JsonSubTypes(
    Type(name = "video", value = VideoEntity::class),
    Type(name = "teaser", value = TeaserEntity::class),
    Type(name = "quote", value = QuoteEntity::class),
    Type(name = "stage", value = StageEntity::class),
    Type(name = "adBanner", value = AdvertisementEntity::class),
    Type(name = "banner", value = BannerEntity::class),
    Type(name = "kicker", value = KickerEntity::class),
    Type(name = "layout", value = LayoutEntity::class),
    Type(name = "headline", value = HeadlineEntity::class),
    Type(name = "brandStory", value = BrandStoryEntity::class),
    Type(name = "crossHeading", value = CrossHeadingEntity::class),
    Type(name = "breaking", value = BreakingNewsEntity::class),
    Type(name = "header", value = SectionHeaderEntity::class),
    Type(name = "premiumMarker", value = PremiumMarkerEntity::class),
    Type(name = "imageContainer", value = ImageContainerEntity::class),
    Type(name = "articleMetaData", value = ArticleMetaDataEntity::class),
    Type(name = "stageMetaData", value = StageMetaDataEntity::class),
    Type(name = "subheadline", value = ArticleSubHeadlineEntity::class),
    Type(name = "editorialInfo", value = EditorialInfoEntity::class),
    Type(name = "image", value = ImageEntity::class),
    Type(name = "images", value = TeaserImageEntity::class),
    Type(name = "paragraph", value = ParagraphEntity::class),
    Type(name = "textList", value = ListElementEntity::class),
    Type(name = "textBox", value = TextBoxEntity::class),
    Type(name = "table", value = TableEntity::class),
    Type(name = "infoElement", value = InfoElementEntity::class),
    Type(name = "article", value = ArticleEntity::class),
    Type(name = "liveHeader", value = LiveHeaderEntity::class),
    Type(name = "liveFooter", value = LiveFooterEntity::class),
    Type(name = "liveMessage", value = LiveMessageEntity::class),
    Type(name = "liveMessageHeadline", value = LiveMessageHeadlineEntity::class),
    Type(name = "liveticker", value = LiveTickerEntity::class),
    Type(name = "outbrain", value = RecommendationEntity::class),
    Type(name = "newsticker", value = NewstickerEntity::class),
    Type(name = "headlineTicker", value = HeadlineTickerEntity::class),
    Type(name = "social", value = SocialElementEntity::class)
)
/**
 * On serialization the type property is written first, keeping the discriminator ahead of the
 * other fields.
 */
@JsonPropertyOrder("type")
interface BaseModel: Validatable {
    // Redeclared so every JSON node type exposes the validity check.
    override fun isValid(): Boolean
}
