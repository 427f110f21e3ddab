/*
 * Holds the app's fixed set of link types and maps content objects to a link type. Each type is
 * created once as a private constant and exposed through a read-only getter, so repeated reads
 * return the same instance. The article, stage, image, gallery and video types come from
 * link2.LinkTypes. resolveLinkType chooses among them by the runtime class of the content.
 */
package app.di3

import de.callemex.android.core.link.LinkType
import de.callemex.android.core.teaser.video.Video
import app.article3.TeaserData
import app.content2.Subscribable
import app.gallery.ImageContent
import app.stage2.Stage
import app.article.Article

class LinkTypes {
    companion object {
        /**
         * Every constant is built once when the companion object loads. The getters below return
         * these instances rather than new LinkType objects.
         */
        private val UNKNOWN = LinkType("unknown")
        private val REGISTRATION = LinkType("registration")
        private val FEEDBACK = LinkType("feedback")
        private val MEIN_KONTO = LinkType("meinkonto")
        private val HOME = LinkType("home")
        private val PUSH = LinkType("push")
        private val SETTINGS = LinkType("settings")
        private val LINK_INTERN = LinkType("linkintern")
        private val FOOTBALL_EPAPER = LinkType("fussballbildepaper")
        private val SPORT_EPAPER = LinkType("sportbildepaper")
        private val PERSONALIZATION = LinkType("personalization")
        private val PERSONALIZATION_ADD = LinkType("personalization_add")
        private val LINK = LinkType("link")
        private val BTO_LINK = LinkType("btolink")
        private val LICENCES = LinkType("licences")
        private val PRIVACY = LinkType("privacy")
        private val IMPRINT = LinkType("imprint")
        private val HEADLINES = LinkType("headlines")
        private val SLOT_MACHINE = LinkType("slotmachine")

        val registration: LinkType get() {
            return REGISTRATION
        }

        /**
         * @return Returns the sport e-paper link type.
         */
        val sportEpaper: LinkType get() {
            return SPORT_EPAPER
        }

        val feedback: LinkType get() {
            return FEEDBACK
        }

        val meinKonto: LinkType get() {
            return MEIN_KONTO
        }

        val home: LinkType get() {
            return HOME
        }

        val push: LinkType get() {
            return PUSH
        }

        val settings: LinkType get() {
            return SETTINGS
        }

        val linkIntern: LinkType get() {
            return LINK_INTERN
        }

        /**
         * @return Returns the football e-paper link type.
         */
        val footballEpaper: LinkType get() {
            return FOOTBALL_EPAPER
        }

        val personalization: LinkType get() {
            return PERSONALIZATION
        }

        val personalizationAdd: LinkType get() {
            return PERSONALIZATION_ADD
        }

        val link: LinkType get() {
            return LINK
        }

        val btoLink: LinkType get() {
            return BTO_LINK
        }

        val licences: LinkType get() {
            return LICENCES
        }

        val privacy: LinkType get() {
            return PRIVACY
        }

        val imprint: LinkType get() {
            return IMPRINT
        }

        val headlines: LinkType get() {
            return HEADLINES
        }

        val slotMachine: LinkType get() {
            return SLOT_MACHINE
        }

        /**
         * Only the article, stage and video types count as shareable. The image and gallery types
         * that resolveLinkType can return are not in this list.
         */
        val shareableTypes: List<LinkType> =
            listOf(link2.LinkTypes.articleType, link2.LinkTypes.stageType, link2.LinkTypes.videoType)

        /**
         * Branches are tested in order and the first match wins, so content that is both an
         * Article and a TeaserData maps to articleType. For example, a Video gives videoType. A
         * Subscribable that is none of the five listed types falls back to home.
         */
        fun resolveLinkType(content: Subscribable): LinkType {
            return when (content) {
                is Article -> link2.LinkTypes.articleType
                is Stage -> link2.LinkTypes.stageType
                is ImageContent -> link2.LinkTypes.imageType
                is Video -> link2.LinkTypes.videoType
                is TeaserData -> link2.LinkTypes.imageGalleryType
                else -> home
            }
        }
    }
}
