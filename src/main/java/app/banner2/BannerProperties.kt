/*
 * Groups every setting a banner needs, with data-class equality, copy and destructuring over all
 * thirteen properties.
 */
package app.banner2

import app.ads.AdClickCallback

data class BannerProperties(
    val inventoryCode: String,
    val adLevel: String,
    val memberId: Int,
    val displayAdInfoView: Boolean,
    val adHeight: Int,
    val clickHandler: AdClickCallback,
    val format: AdFormat,
    val isCustomer: Boolean,
    val contentUrl: String,
    val keywords: String,
    val index: Int,
    val gdprApplies: Boolean,
    val publisherId: Int
)
