/*
 * A view model for one banner slot.
 */
package app.banner2

import advertising.AdvertisingService
import app.consent2.ConsentService
import app.factory.CacheFactory
import viewmodel.BaseModelViewModel

open class BannerAdPresenter(
    private val adFactory: AdvertisingService,
    val memberId: Int,
    val adHolder: AdViewHolder,
    val consentManager: ConsentService,
    val adMediationWrapper: CacheFactory
) : BaseModelViewModel<AdBannerModel>() {
    var displayAdInfo = false
    var adUnitCode: String = ""
    /**
     * This is read once, when the presenter is built.
     */
    val defaultTag: String = adFactory.getAdLevel()

    /**
     * When a model arrives, this resolves the ad unit code from the ad level and inventory id,
     * then copies the displayAdInfo flag.
     */
    override fun setModel(element: AdBannerModel) {
        adUnitCode = adFactory.getAdUrl(element.adLevel, element.adFormat.inventoryId)
        displayAdInfo = element.displayAdInfo
        // The fields are set before the base setModel runs, so they are already current when it
        // handles the model.
        super.setModel(element)
    }
}
