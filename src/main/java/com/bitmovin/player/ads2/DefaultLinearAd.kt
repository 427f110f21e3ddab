/*
 * Value holder for a linear ad's size, duration, skip offset, URLs and data, with equals and
 * hashCode written out by hand over the same fields.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.LinearAd

/**
 * Only duration must be given: width and height default to 0, and isLinear defaults to true.
 */
internal data class DefaultLinearAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val duration: Double,
    override val isLinear: Boolean = true,
    override val id: String? = null,
    override val skippableAfter: Double? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
) : LinearAd {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultLinearAd) return false

        return width == other.width &&
            height == other.height &&
            duration.compareTo(other.duration) == 0 &&
            isLinear == other.isLinear &&
            id == other.id &&
            skippableAfter == other.skippableAfter &&
            mediaFileUrl == other.mediaFileUrl &&
            clickThroughUrl == other.clickThroughUrl &&
            data == other.data
    }

    override fun hashCode(): Int {
        // Folds each field in with the usual multiplier of 31, in the order equals checks them.
        // Null fields add 0, and isLinear adds 1 or 0.
        var result = width
        result = 31 * result + height
        result = 31 * result + duration.hashCode()
        result = 31 * result + (if (isLinear) 1 else 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (skippableAfter?.hashCode() ?: 0)
        result = 31 * result + (mediaFileUrl?.hashCode() ?: 0)
        result = 31 * result + (clickThroughUrl?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
