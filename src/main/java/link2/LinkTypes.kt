/*
 * Shared LinkType constants, each built once from a fixed lowercase key. They live in a companion
 * object, so callers read them without creating an instance, and the same object is returned on
 * every access.
 */
package link2

import de.callemex.android.core.link.LinkType

class LinkTypes {
    companion object {
        val pushType = LinkType("push")
        val homeType = LinkType("home")
        val stageType = LinkType("stage")
        val videoType = LinkType("video")
        val imageType = LinkType("image")
        val loginType = LinkType("login")
        val tickerType = LinkType("ticker")
        /**
         * pdfZeitungType and epaperType are separate constants with different keys.
         */
        val pdfZeitungType = LinkType("pdfzeitung")
        val epaperType = LinkType("epaper")
        val articleType = LinkType("article")
        val btoLinkType = LinkType("btolink")
        val imprintType = LinkType("imprint")
        val licensesType = LinkType("licenses")
        val settingsType = LinkType("settings")
        val feedbackType = LinkType("feedback")
        val offerPageType = LinkType("offerpage")
        /**
         * meinKontoType and myAccountType are two distinct constants, each with its own key.
         */
        val meinKontoType = LinkType("meinkonto")
        val myAccountType = LinkType("myaccount")
        /**
         * Here the key differs from the property name.
         */
        val internalLinkType = LinkType("linkintern")
        val slotMachineType = LinkType("slotmachine")
        val dataPrivacyType = LinkType("dataprivacy")
        val registrationType = LinkType("registration")
        val imageGalleryType = LinkType("imagegallery")
        val personalisationType = LinkType("personalisation")
        /**
         * Keys with underscores, like this one, are passed unchanged.
         */
        val personalisationAddType = LinkType("personalisation_add")
        val offerPageConversionArticleType = LinkType("offerpage_conversion_article")
    }

}
