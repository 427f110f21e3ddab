package app.di3

import de.callemex.android.core.link.LinkType
import de.callemex.android.core.teaser.video.Video
import app.article3.TeaserData
import app.content2.Subscribable
import app.gallery.ImageContent
import app.stage2.Stage
import share.Article

/**
 * Holds fixed link types keyed by their string identifiers; the constants are private and
 * reachable only through the getters below.
 */
class LinkTypes {
    companion object {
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

        /**
         * Each getter returns the same shared instance on every call, so identity comparison with
         * these values holds.
         */
        fun getRegistration(): LinkType {
            return REGISTRATION
        }

        /**
         * @return Returns the sport e-paper link type.
         */
        fun getSportEpaper(): LinkType {
            return SPORT_EPAPER
        }

        fun getFeedback(): LinkType {
            return FEEDBACK
        }

        fun getMeinKonto(): LinkType {
            return MEIN_KONTO
        }

        fun getHome(): LinkType {
            return HOME
        }

        fun getPush(): LinkType {
            return PUSH
        }

        fun getSettings(): LinkType {
            return SETTINGS
        }

        fun getLinkIntern(): LinkType {
            return LINK_INTERN
        }

        /**
         * @return Returns the football e-paper link type.
         */
        fun getFootballEpaper(): LinkType {
            return FOOTBALL_EPAPER
        }

        fun getPersonalization(): LinkType {
            return PERSONALIZATION
        }

        fun getPersonalizationAdd(): LinkType {
            return PERSONALIZATION_ADD
        }

        fun getLink(): LinkType {
            return LINK
        }

        fun getBtoLink(): LinkType {
            return BTO_LINK
        }

        fun getLicences(): LinkType {
            return LICENCES
        }

        fun getPrivacy(): LinkType {
            return PRIVACY
        }

        fun getImprint(): LinkType {
            return IMPRINT
        }

        fun getHeadlines(): LinkType {
            return HEADLINES
        }

        fun getSlotMachine(): LinkType {
            return SLOT_MACHINE
        }

        /**
         * Article, stage and video types come from app.link2.LinkTypes, not this class; image and
         * gallery types are not listed even though resolveLinkType can return them.
         */
        val shareableTypes: List<LinkType> =
            listOf(app.link2.LinkTypes.getArticleType(), app.link2.LinkTypes.getStageType(), app.link2.LinkTypes.getVideoType())

        /**
         * The first matching branch wins, so order matters for content implementing more than one
         * of these types. Content of any other type maps to HOME instead of failing.
         */
        fun resolveLinkType(content: Subscribable): LinkType {
            return when (content) {
                is Article -> app.link2.LinkTypes.getArticleType()
                is Stage -> app.link2.LinkTypes.getStageType()
                is ImageContent -> app.link2.LinkTypes.getImageType()
                is Video -> app.link2.LinkTypes.getVideoType()
                is TeaserData -> app.link2.LinkTypes.getImageGalleryType()
                else -> getHome()
            }
        }
    }
}
