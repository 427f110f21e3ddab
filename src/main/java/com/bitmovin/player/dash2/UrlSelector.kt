package com.bitmovin.player.dash2

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl

/**
 * Choose one url from multiple choices.
 */
internal fun interface UrlSelector {
    /**
     * Returns the chosen URL as a plain string, never null.
     */
    fun selectUrl(urls: List<BaseUrl>): String
}
