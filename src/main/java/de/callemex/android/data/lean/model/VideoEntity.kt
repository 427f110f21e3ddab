/*
 * Holds one video teaser's fields, each defaulting to null or false, derives a display duration,
 * and treats the teaser as valid only when it carries at least one video URL.
 */
package de.callemex.android.data.lean.model

import model.TeaserModel
import app.util2.TimeUtils

data class VideoEntity(override val id: String? = null,
                       override val autoplay: Boolean? = null,
                       override val duration: String? = null,
                       override val isLive: Boolean = false,
                       override val headline: String? = null,
                       override val keywords: String? = null,
                       override val kicker: String? = null,
                       override val premium: Boolean? = null,
                       override val source: String? = null,
                       override val text: String? = null,
                       override val stage: String? = null,
                       override val date: Long? = null,
                       override val rendered: Boolean? = null,
                       override val image: TeaserImageEntity = TeaserImageEntity(),
                       override val link: LinkEntity? = null,
                       override val videoUrl: Map<String, String>? = null,
                       override val isAdEnabled: Boolean? = null,
                       override val adLevels: String? = null,
                       override val isBuliHighlight: Boolean = false) : BaseTeaserEntity(), TeaserModel, BaseModel {

    /**
     * The duration string must parse as an integer and must not be exactly "0": for example "95"
     * becomes 95 and goes to TimeUtils.formatDuration, while "0", "abc" or a null duration yield
     * null.
     */
    override val formattedDuration: String?
        get() = duration?.toIntOrNull()?.takeIf { duration != "0" }?.let { TimeUtils.formatDuration(it) }


    override fun isValid(): Boolean {
        // A null or empty videoUrl map makes the entity invalid, and no other field is checked.
        return this.videoUrl?.isNotEmpty() ?: false
    }

    companion object
}
