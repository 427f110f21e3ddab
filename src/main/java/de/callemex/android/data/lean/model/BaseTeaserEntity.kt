/*
 * Separate polymorphic root for teaser-like nodes, mapping "teaser" and "video" to the same
 * classes as BaseModel so they can be decoded where a teaser is expected. Its abstract members
 * restate the TeaserInfo properties, leaving each subclass to supply them and its own isValid.
 */
package de.callemex.android.data.lean.model

import model.TeaserImages
import model.TeaserInfo
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import de.callemex.android.core.model.Link

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(
    JsonSubTypes.Type(name = "teaser", value = TeaserEntity::class),
    JsonSubTypes.Type(name = "video", value = VideoEntity::class)
)
/**
 * Writes the type discriminator before other properties when serialized.
 */
@JsonPropertyOrder("type")
abstract class BaseTeaserEntity : TeaserInfo {
    abstract override fun isValid(): Boolean
    abstract override val date: Long?
    abstract override val headline: String?
    abstract override val image: TeaserImages?
    abstract override val link: Link?
    abstract override val kicker: String?
    abstract override val text: String?
    abstract override val stage: String?
    abstract override val premium: Boolean?
    abstract override val rendered: Boolean?
}
