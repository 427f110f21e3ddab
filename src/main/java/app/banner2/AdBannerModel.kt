/*
 * Holds one ad slot's settings and derives displayAdInfo from whether adFormat is in mrecFormats.
 * The constructor logs the model through toString, and isValid accepts every instance.
 */
package app.banner2

import logging.Logger
import de.callemex.android.data.lean.model.BaseModel

class AdBannerModel(
    val adFormat: AdFormat,
    val adLevel: String,
    val userIsCustomer: Boolean,
    val contentUrl: String,
    val keywords: String,
    val index: Int,
    val adPublisherId: Int
) : BaseModel {
    // Runs before displayAdInfo is assigned, so the log shows its default value.
    init {
        Logger.log(toString())
    }

    /**
     * For example, MREC_BTF gives true and BANNER gives false.
     */
    val displayAdInfo = mrecFormats.contains(adFormat)

    override fun isValid(): Boolean = true

    override fun toString(): String {
        return "AdBannerModel(adFormat=$adFormat, adLevel='$adLevel', userIsCustomer=$userIsCustomer, contentUrl='$contentUrl', displayAdInfo=$displayAdInfo, publisherId= $adPublisherId)"
    }
}
