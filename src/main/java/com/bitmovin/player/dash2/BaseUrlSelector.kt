/*
 * Picks a URL from DASH base URLs: the exclusion list's choice, else the first entry.
 */
package com.bitmovin.player.dash2

import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl

internal class BaseUrlSelector(
    private val baseUrlExclusionList: BaseUrlExclusionList,
) : UrlSelector {
    /**
     * If nothing is selected, an empty list makes first() throw.
     */
    override fun selectUrl(urls: List<BaseUrl>): String =
        baseUrlExclusionList.selectBaseUrl(urls)?.url
            ?: urls.first().url
}
