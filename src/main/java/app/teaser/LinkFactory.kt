/*
 * Turns a nullable Link into a navigation destination by matching its target against the LinkTypes
 * values. Links lacking a non-blank id or target fall back to the menu. Recognised targets yield a
 * destination carrying either the link id or the link URL, and unknown targets become an
 * unsupported destination.
 */
package app.teaser

import de.callemex.android.core.model.Link
import link2.LinkTypes
import navigation.NavDestination
import navigation.NavDestination.*

class LinkFactory {

    fun create(link: Link?): NavDestination {
        // A missing link or missing fields become empty strings, so the blank checks below also
        // cover a null link.
        val linkId = link?.id.orEmpty()
        val linkTarget = link?.target.orEmpty()
        val linkUrl = link?.url.orEmpty()

        return when {
            // Both id and target must be non-blank even for URL-based targets; e.g. a push link
            // with a URL but a blank id still yields MenuDestination.
            linkId.isNotBlank() && linkTarget.isNotBlank() -> {
                // The target is lowercased before comparing, while the fallback below reports it
                // with its original casing.
                link?.target?.lowercase().let {
                    when (it) {
                        LinkTypes.pushType.value -> PushDestination(linkUrl)
                        LinkTypes.homeType.value -> HomeUrlDestination(linkUrl)
                        LinkTypes.stageType.value -> StageDestination(linkId)
                        LinkTypes.videoType.value -> VideoDestination(linkId)
                        // pdfZeitungType and epaperType both resolve to DismissDestination, which
                        // carries no data.
                        LinkTypes.pdfZeitungType.value -> DismissDestination
                        LinkTypes.epaperType.value -> DismissDestination
                        LinkTypes.imageType.value -> ImageDestination(linkId)
                        LinkTypes.loginType.value -> LoginDestination(linkUrl)
                        LinkTypes.imprintType.value -> HomeDestination
                        LinkTypes.settingsType.value -> SettingsDestination
                        LinkTypes.licensesType.value -> InfoDestination
                        LinkTypes.dataPrivacyType.value -> CancelDestination
                        LinkTypes.articleType.value -> ArticleDestination(linkId)
                        LinkTypes.btoLinkType.value -> BtoLinkDestination(linkUrl)
                        LinkTypes.feedbackType.value -> FeedbackDestination(linkUrl)
                        LinkTypes.meinKontoType.value -> MeinKontoDestination(linkUrl)
                        LinkTypes.myAccountType.value -> MeinKontoDestination(linkUrl)
                        LinkTypes.offerPageType.value -> OfferPageDestination(linkUrl)
                        LinkTypes.internalLinkType.value -> LinkInternDestination(linkUrl)
                        LinkTypes.slotMachineType.value -> SlotmachineDestination(linkUrl)
                        LinkTypes.registrationType.value -> RegistrationDestination(linkUrl)
                        LinkTypes.personalisationType.value -> PersonalisationDestination(linkUrl)
                        LinkTypes.personalisationAddType.value -> PersonalisationAddDestination(linkUrl)
                        else -> UnsupportedDestination(linkTarget)
                    }
                }
            }

            else -> MenuDestination
        }
    }
}
