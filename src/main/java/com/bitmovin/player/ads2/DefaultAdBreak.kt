/*
 * An immutable ad break with an id, a schedule time, its ads and an optional replaced content
 * duration.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak

public data class DefaultAdBreak(
    public override val id: String,
    public override val scheduleTime: Double,
    public override val ads: List<Ad>,
    public override val replaceContentDuration: Double?,
) : AdBreak
