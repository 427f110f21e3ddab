/*
 * A region model whose defaults are empty strings, so a default instance fails isValid, which
 * needs a non-empty id and name and a url accepted by URLUtil.isNetworkUrl.
 */
package app.epaper4

import android.webkit.URLUtil

data class RegionEntity(
    override val id: String = "",
    val url: String = "",
    val name: String = "",
    val club: String = "",
    override val issues: List<DocumentHolder> = emptyList()
) : Region {

    override fun isValid(): Boolean = id.isNotEmpty() && name.isNotEmpty() && URLUtil.isNetworkUrl(url)
}
