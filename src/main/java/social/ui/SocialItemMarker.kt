package social.ui

import app.teaser2.ViewItem

/**
 * A special type of [ViewItem] that can be identified in the code
 */
interface SocialItemMarker: ViewItem
