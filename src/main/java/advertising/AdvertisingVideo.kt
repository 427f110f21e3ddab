package advertising

import app.gallery.ImageContent
import link.LinkItem
import torbetix.StageItemAccessor

/**
 * Represents an advertising video.
 */
interface AdvertisingVideo : LinkItem, StageItemAccessor {
    /**
     * Advertising settings for this ad.
     */
    val adsSettings: ImageContent?
}
