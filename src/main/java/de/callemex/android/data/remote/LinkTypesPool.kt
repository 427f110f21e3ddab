package de.callemex.android.data.remote

import de.callemex.android.core.link.LinkType

/**
 * Pool of LinkTypes, so that the same instance of an Object
 * is used for the LinkTypes with the same name
 */
internal class LinkTypesPool {
    /**
     * Each getter returns the same instance on every call, so every caller shares one LinkType
     * object per name.
     */
    companion object {

        // region Values

        private val BTO_LINK = LinkType("BTOLink")
        /**
         * The names are used exactly as written, with mixed case ("BTOLink", "LinkIntern" against
         * lower-case others); editing one changes which LinkType it stands for.
         */
        private val IMAGE = LinkType("image")
        private val VIDEO = LinkType("video")
        private val LINK_INTERN = LinkType("LinkIntern")
        private val LINK = LinkType("link")
        private val PDF_ZEITUNG = LinkType("pdfzeitung")
        private val LICENCES = LinkType("licences")
        private val HEADLINES = LinkType("headlines")
        // endregion Values

        // region Getter

        @JvmStatic
        fun getBtoLink(): LinkType {
            return BTO_LINK
        }

        @JvmStatic
        fun getLink(): LinkType {
            return LINK
        }

        @JvmStatic
        fun getHeadlines(): LinkType {
            return HEADLINES
        }

        @JvmStatic
        fun getImage(): LinkType {
            return IMAGE
        }

        @JvmStatic
        fun getLinkIntern(): LinkType {
            return LINK_INTERN
        }

        @JvmStatic
        fun getLicences(): LinkType = LICENCES

        @JvmStatic
        fun getPdfZeitung(): LinkType = PDF_ZEITUNG

        @JvmStatic
        fun getVideo(): LinkType {
            return VIDEO
        }

        // endregion Getter
    }
}
